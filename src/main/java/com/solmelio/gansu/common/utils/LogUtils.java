/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

public class LogUtils {
    public static void error(String message) {
        Log.e("gansu", message);
    }
}
