/*
 * Sends one HTTP call through config.client and returns a parsed object, the raw body text or a
 * saved file. All three public paths go through call, which turns one parameter map into a query,
 * a form or a multipart body. Failures during the call are logged and returned as an empty object,
 * null or -1 rather than thrown.
 */
package com.solmelio.gansu.common.net.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.net.client.param.HttpMethod;
import com.solmelio.gansu.common.net.client.param.RequestParam;
import com.solmelio.gansu.common.net.download.DownloadManager.DownloadTask.ProgressListener;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.config.URLConstants;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.*;

public class HttpRequest {
    private static final Gson GSON = new Gson();
    private final String url;
    private final RequestConfig config;

    public HttpRequest(String url, RequestConfig config) {
        // A relative path gets URLConstants.mainUrl in front, read once here, so later changes to
        // mainUrl don't reach this instance.
        this.url = url.startsWith("http") ? url : URLConstants.mainUrl + url;
        this.config = config;
    }

    public RequestParam createParam(String name, Object value) {
        return new RequestParam(name, value);
    }

    /** 失败时返回 _success 为 false 的空结果 */
    public <T> T request(Class<T> type, HttpMethod method, Map<String, ?> params, RequestParam... parts) {
        T result = null;
        try {
            result = GSON.fromJson(text(url, method, params, parts), type);
        } catch (JsonParseException e) {
            LogUtils.error("HttpRequest " + url + " " + e);
        }
        // text gives null on any failure, and Gson returns null for null text. Parsing "{}" then
        // yields a default object with _success false, so callers never get null.
        return result != null ? result : GSON.fromJson("{}", type);
    }

    public String requestString(String path, HttpMethod method, RequestParam... params) {
        // Appends path to the base URL and returns the raw body, or null on failure.
        return text(url + path, method, null);
    }

    /** 成功返回 0；失败时不留下文件 */
    public int execute(String path, HttpMethod method, RequestParam... params) {
        // params must hold the target File first and the listener, possibly null, second. These
        // casts run before the try, so a bad entry throws to the caller.
        File file = (File) params[0].value;
        ProgressListener listener = (ProgressListener) params[1].value;
        try (Response response = call(url + path, method, null)) {
            if (!response.isSuccessful()) {
                // A non-2xx status joins the network-error path below.
                throw new IOException("HTTP " + response.code());
            }
            // The listener is called only once, after the whole body is copied, with the length
            // the server declared, which OkHttp gives as -1 when unknown.
            long read = Files.copy(response.body().byteStream(), file.toPath());
            if (listener != null) {
                listener.onProgress(read, response.body().contentLength(), true);
            }
            return 0;
        } catch (Exception e) {
            LogUtils.error("HttpRequest " + url + " " + e);
            file.delete();
            return -1;
        }
    }

    private String text(String address, HttpMethod method, Map<String, ?> params, RequestParam... parts) {
        try (Response response = call(address, method, params, parts)) {
            // Non-2xx answers give null, like exceptions; the response is closed only after its
            // body has been read into the string.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            LogUtils.error("HttpRequest " + address + " " + e);
            return null;
        }
    }

    private Response call(String address, HttpMethod method, Map<String, ?> params, RequestParam... parts) throws IOException {
        // One map feeds all three builders, and method picks one below. Values pass through
        // String.valueOf, so a null value is sent as "null".
        HttpUrl.Builder query = HttpUrl.get(address).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            params.forEach((key, value) -> {
                query.addQueryParameter(key, String.valueOf(value));
                form.add(key, String.valueOf(value));
                multipart.addFormDataPart(key, String.valueOf(value));
            });
        }
        for (RequestParam part : parts) {
            // Every part must carry a File, sent with its own file name and no media type; only
            // POSTFILE uses parts.
            multipart.addFormDataPart(part.name, ((File) part.value).getName(), RequestBody.create(null, (File) part.value));
        }
        // GET, DOWNLOAD and any other value send no body and go out as GET.
        RequestBody body = switch (method) {
            case POST -> form.build();
            case POSTFILE -> multipart.build();
            default -> null;
        };
        // With a body the bare address is used, so parameters travel only in the body. For
        // example, GET with {id=11} requests the address with ?id=11 added.
        Request.Builder request = new Request.Builder().url(body == null ? query.build() : HttpUrl.get(address));
        return config.client.newCall(request.method(body == null ? "GET" : "POST", body).build()).execute();
    }
}
