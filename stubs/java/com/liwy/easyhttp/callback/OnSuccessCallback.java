// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Success callback; the anonymous subclass's type argument decides how the body is delivered. */
public abstract class OnSuccessCallback<T> {
    /** The captured T, or null when unknown (the raw body string is then delivered). */
    public Type mType;

    public OnSuccessCallback() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            mType = arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
        }
    }

    public abstract void success(T result);
}
