// Replacement for the TakePhoto library (com.jph.takephoto), written from the app's callers.
package com.jph.takephoto.model;

/** One picked or taken image: the local path of the (compressed) file to use. */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
