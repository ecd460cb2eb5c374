// Replacement for the TakePhoto library (com.jph.takephoto), written from the app's callers.
package com.jph.takephoto.model;

/** One picked or taken image: its original local path and the (compressed) path to use. */
public class TImage {
    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
