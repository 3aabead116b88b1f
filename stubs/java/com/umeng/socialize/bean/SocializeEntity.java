// Stand-in for Umeng social's SocializeEntity: what one share posted (platform, text, media).
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

public class SocializeEntity {

    public final SHARE_MEDIA platform;
    public final String text;
    public final UMediaObject media;

    public SocializeEntity(SHARE_MEDIA platform, String text, UMediaObject media) {
        this.platform = platform;
        this.text = text;
        this.media = media;
    }
}
