// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit;

import java.util.LinkedHashMap;

public interface IExtensionClickListener {
    /** Keys are image uris (a uri string or a file path); sendOrigin asks for the full image. */
    void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean sendOrigin);
}
