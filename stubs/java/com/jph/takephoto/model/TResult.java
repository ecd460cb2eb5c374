// Replacement for the TakePhoto library (com.jph.takephoto), written from the app's callers.
package com.jph.takephoto.model;

import java.util.ArrayList;

/** The images a take/pick produced. */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images == null ? new ArrayList<TImage>() : images;
    }

    /** A result of one image at {@code path}. */
    public static TResult of(String path) {
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(path));
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
