/*
 * Name and value pair; HttpRequest expects a File or a listener as value.
 */
package com.solmelio.gansu.common.net.client.param;

public class RequestParam {
    public final String name;
    public final Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
