/*
 * Department choices for board messages, each given as a JSON map.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;
import java.util.Map;

public class BoradDeptResponse extends CommonResponse {
    public List<Map<String, Object>> list;
}
