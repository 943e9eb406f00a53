/*
 * Turns JSON text into VersionUpdateResult or SplashADResult through one shared parse step that
 * never returns null.
 */
package com.solmelio.gansu.dao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

/** 静态文件不带成功标志：读得出即为成功 */
public class DataParser {
    private static final Gson GSON = new Gson();

    public static VersionUpdateResult getMockData(String json) {
        return parse(json, VersionUpdateResult.class);
    }

    public static SplashADResult getSplashMockData(String json) {
        return parse(json, SplashADResult.class);
    }

    private static <T extends CommonResponse> T parse(String json, Class<T> type) {
        try {
            T result = GSON.fromJson(json, type);
            // Gson gives null for null or empty text. Anything else that parses, even "{}", is
            // marked successful, overriding any _success in the text.
            if (result != null) {
                result.set_success(true);
                return result;
            }
        } catch (JsonParseException e) {
            LogUtils.error("DataParser " + e);
        }
        // Blank or malformed text ends here: a default object whose _success is false.
        return GSON.fromJson("{}", type);
    }
}
