/*
 * Channel list reply. list holds the channels and children a nested level, each entry a JSON map
 * with numbers read as Double. MainDaoTest expects child channels in list, with children left
 * null.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;
import java.util.Map;

public class ChannelListResult extends CommonResponse {
    public String id;
    public List<Map<String, Object>> list;
    public List<Map<String, Object>> children;

    public String getId() {
        return id;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }

    public List<Map<String, Object>> getChildren() {
        return children;
    }

    public void setChildren(List<Map<String, Object>> children) {
        this.children = children;
    }
}
