// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp.common;

import java.io.File;

/** One file of a multipart upload: sent as part {@code requestKey} with the file's own name. */
public class EasyFile {
    public final String requestKey;
    public final String fileName;
    public final String mediaType;
    public final File file;

    public EasyFile(String requestKey, String fileName, String mediaType, File file) {
        this.requestKey = requestKey;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.file = file;
    }
}
