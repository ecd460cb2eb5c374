package com.haibin.spaceman.rongyun;

import io.rong.imkit.plugin.image.PictureSelectorActivity;

/**
 * The chat image picker that MyImagePlugin opens (request 23). PictureSelectorActivity already
 * answers RESULT_OK with "sendOrigin" and Intent.EXTRA_RETURN_RESULT as the plugin reads them.
 */
public class MyPictureSelectorActivity extends PictureSelectorActivity {
}
