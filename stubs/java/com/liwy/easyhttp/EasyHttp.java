// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.liwy.easyhttp.callback.OnDownloadCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.liwy.easyhttp.common.EasyFile;
import com.liwy.easyhttp.common.EasyRequest;
import com.liwy.easyhttp.common.ProcessUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs EasyRequests asynchronously on one shared OkHttpClient and delivers every callback on the
 * main thread. The system property {@code easyhttp.base.url}, read per request, replaces the
 * scheme, host and port of every URL.
 */
public class EasyHttp {
    public static final String BASE_URL_PROPERTY = "easyhttp.base.url";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final EasyHttp INSTANCE = new EasyHttp();

    private final OkHttpClient client = new OkHttpClient();

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public static EasyRequest.Builder getBuilder() {
        return new EasyRequest.Builder();
    }

    public void get(EasyRequest request) {
        StringBuilder url = new StringBuilder(request.url);
        String sep = request.url.contains("?") ? "&" : "?";
        for (Map.Entry<String, ?> e : request.params.entrySet()) {
            url.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        send(request, url.toString(), null);
    }

    public void post(EasyRequest request) {
        RequestBody body = request.requestBody;
        if (body == null && "form".equals(request.mediaType)) {
            body = ProcessUtils.map2form(request.params);
            if (body == null) {
                body = new FormBody.Builder().build();
            }
        }
        if (body == null) {
            body = RequestBody.create(JSON, ProcessUtils.map2json(request.params));
        }
        send(request, request.url, body);
    }

    public void upload(EasyRequest request) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> e : request.params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (EasyFile f : request.files) {
            multipart.addFormDataPart(f.requestKey, f.file.getName(), RequestBody.create(OCTET, f.file));
        }
        RequestBody body;
        try {
            body = multipart.build();
        } catch (RuntimeException e) {
            error(request, e);
            return;
        }
        send(request, request.url, body);
    }

    public void download(EasyRequest request) {
        final OnDownloadCallback callback = request.onDownloadCallback;
        final File file = new File(request.saveDir, request.fileName);
        if (file.exists()) {
            main(() -> callback.onSuccess(file));
            return;
        }
        Request httpRequest;
        try {
            httpRequest = newRequest(request, request.url).build();
        } catch (RuntimeException e) {
            main(() -> callback.onError(e.getMessage()));
            return;
        }
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int percent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int now = total > 0 ? (int) (done * 100 / total) : 0;
                            if (now != percent) {
                                percent = now;
                                final int p = now;
                                main(() -> callback.onProgress(total, p));
                            }
                        }
                    }
                    main(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    failed(e.getMessage());
                }
            }

            private void failed(String message) {
                file.delete();
                main(() -> callback.onError(message));
            }
        });
    }

    private void send(EasyRequest request, String url, RequestBody body) {
        Request httpRequest;
        try {
            Request.Builder builder = newRequest(request, url);
            httpRequest = (body == null ? builder.get() : builder.post(body)).build();
        } catch (RuntimeException e) {
            error(request, e);
            return;
        }
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    error(request, e);
                    return;
                }
                deliver(request, text);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(EasyRequest request, String text) {
        final OnSuccessCallback callback = request.onSuccessCallback;
        if (callback == null) {
            return;
        }
        Type type = callback.mType;
        if (type == null || type == String.class) {
            main(() -> callback.success(text));
            return;
        }
        try {
            Object result = new Gson().fromJson(text, type);
            main(() -> callback.success(result));
        } catch (RuntimeException e) {
            error(request, e);
        }
    }

    private void error(EasyRequest request, Exception e) {
        if (request.onErrorCallback != null) {
            main(() -> request.onErrorCallback.error(e));
        }
    }

    private Request.Builder newRequest(EasyRequest request, String url) {
        Request.Builder builder = new Request.Builder().url(rebase(url));
        for (Map.Entry<String, String> h : request.headers.entrySet()) {
            if (h.getValue() != null) {
                builder.addHeader(h.getKey(), h.getValue());
            }
        }
        if (request.tag != null) {
            builder.tag(request.tag);
        }
        return builder;
    }

    /** The URL with scheme, host and port taken from {@code easyhttp.base.url} when that is set. */
    static String rebase(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl server = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (target == null || server == null) {
            return url;
        }
        return target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
