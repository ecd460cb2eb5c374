// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp.callback;

public interface OnErrorCallback {
    void error(Exception exception);
}
