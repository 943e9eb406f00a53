/*
 * Key-value request parameters. put stores a value and returns this, cast to whatever subtype the
 * caller assigns, so calls chain.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    private final Map<String, Object> map = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }

    @SuppressWarnings("unchecked")
    public <T extends CommonParams> T put(String key, Object value) {
        map.put(key, value);
        return (T) this;
    }
}
