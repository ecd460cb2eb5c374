// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp.callback;

public interface OnDownloadCallback<T> {
    void onSuccess(T result);

    void onError(String message);

    void onProgress(long total, int progress);
}
