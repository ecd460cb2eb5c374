// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp.common;

import com.liwy.easyhttp.callback.OnDownloadCallback;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/** An immutable request description, made by {@link Builder} and run by EasyHttp. */
public class EasyRequest {
    public final String url;
    public final Map<String, ?> params;
    public final Map<String, String> headers;
    public final String mediaType;
    public final RequestBody requestBody;
    public final List<EasyFile> files;
    public final String saveDir;
    public final String fileName;
    public final Object tag;
    public final OnSuccessCallback onSuccessCallback;
    public final OnErrorCallback onErrorCallback;
    public final OnDownloadCallback onDownloadCallback;

    private EasyRequest(Builder b) {
        url = b.url;
        params = b.params == null ? Collections.<String, Object>emptyMap() : b.params;
        headers = b.headers;
        mediaType = b.mediaType;
        requestBody = b.requestBody;
        files = b.files;
        saveDir = b.saveDir;
        fileName = b.fileName;
        tag = b.tag;
        onSuccessCallback = b.onSuccessCallback;
        onErrorCallback = b.onErrorCallback;
        onDownloadCallback = b.onDownloadCallback;
    }

    public static class Builder {
        private String url;
        private Map<String, ?> params;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String mediaType;
        private RequestBody requestBody;
        private final List<EasyFile> files = new ArrayList<>();
        private String saveDir;
        private String fileName;
        private Object tag;
        private OnSuccessCallback onSuccessCallback;
        private OnErrorCallback onErrorCallback;
        private OnDownloadCallback onDownloadCallback;

        public Builder setUrl(String url) { this.url = url; return this; }

        public Builder setParams(Map<String, ?> params) { this.params = params; return this; }

        public Builder setTag(Object tag) { this.tag = tag; return this; }

        public Builder addHeader(String name, String value) { headers.put(name, value); return this; }

        /** "json" or "form"; POST without a request body falls back to json. */
        public Builder setMediaType(String mediaType) { this.mediaType = mediaType; return this; }

        public Builder requestBody(RequestBody requestBody) { this.requestBody = requestBody; return this; }

        public Builder addUploadFile(EasyFile file) { files.add(file); return this; }

        public Builder setSaveDir(String saveDir) { this.saveDir = saveDir; return this; }

        public Builder setFileName(String fileName) { this.fileName = fileName; return this; }

        public Builder setOnSuccessCallback(OnSuccessCallback callback) { onSuccessCallback = callback; return this; }

        public Builder setOnErrorCallback(OnErrorCallback callback) { onErrorCallback = callback; return this; }

        public Builder setOnDownloadCallback(OnDownloadCallback callback) { onDownloadCallback = callback; return this; }

        public EasyRequest build() { return new EasyRequest(this); }
    }
}
