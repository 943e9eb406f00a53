/*
 * Shared DAO state: an Android Context, null in Example, and the RequestConfig holding the client
 * for requests.
 */
package com.solmelio.gansu.common.net.dao;

import android.content.Context;

import com.solmelio.gansu.common.net.client.RequestConfig;

public class BaseDao {
    protected final Context context;
    protected final RequestConfig config;

    public BaseDao(Context context, RequestConfig config) {
        this.context = context;
        this.config = config;
    }
}
