/*
 * App configuration reply; data holds the settings as a JSON map.
 */
package com.solmelio.gansu.dao.model.response.config;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.Map;

public class AppConfigBean extends CommonResponse {
    public Map<String, Object> data;
}
