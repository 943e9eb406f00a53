/*
 * Splash ad reply; list holds the ad file paths to download.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class SplashADResult extends CommonResponse {
    public List<String> list;
}
