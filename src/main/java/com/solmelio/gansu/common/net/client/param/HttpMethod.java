/*
 * Chooses the body HttpRequest sends: POST form, POSTFILE multipart, others GET.
 */
package com.solmelio.gansu.common.net.client.param;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
