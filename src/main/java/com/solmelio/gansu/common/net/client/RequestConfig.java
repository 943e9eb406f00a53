/*
 * Holds the OkHttpClient that every HttpRequest sends through; the no-argument constructor uses
 * default settings.
 */
package com.solmelio.gansu.common.net.client;

import okhttp3.OkHttpClient;

public class RequestConfig {
    public final OkHttpClient client;

    public RequestConfig() {
        this(new OkHttpClient());
    }

    public RequestConfig(OkHttpClient client) {
        this.client = client;
    }
}
