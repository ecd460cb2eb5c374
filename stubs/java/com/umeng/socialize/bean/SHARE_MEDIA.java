// Stand-in for the Umeng share platform enum: only the platforms the app names.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, ALIPAY, GENERIC;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
