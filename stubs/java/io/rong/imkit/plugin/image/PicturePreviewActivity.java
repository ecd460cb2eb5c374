// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.plugin.image;

import android.app.Activity;

/** Plain: shows nothing and returns no result. */
public class PicturePreviewActivity extends Activity {
}
