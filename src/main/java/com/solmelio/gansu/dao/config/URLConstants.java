/*
 * Base URL put in front of relative paths by HttpRequest; resetMainUrl restores the default.
 */
package com.solmelio.gansu.dao.config;

public class URLConstants {
    public static final String DEFAULT_MAIN_URL = "https://portal.example/";
    public static String mainUrl = DEFAULT_MAIN_URL;

    public static void resetMainUrl() {
        mainUrl = DEFAULT_MAIN_URL;
    }
}
