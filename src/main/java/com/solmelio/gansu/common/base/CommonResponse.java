/*
 * Success flag and message shared by every reply that Gson parses.
 */
package com.solmelio.gansu.common.base;

public class CommonResponse {
    public boolean _success;
    public String _message;

    public void set_success(boolean success) {
        _success = success;
    }
}
