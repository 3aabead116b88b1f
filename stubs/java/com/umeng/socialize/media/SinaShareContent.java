// Stand-in for Umeng social's SinaShareContent (its caller's names kept: d(text) sets the text,
// a(image) the image): what a share to Sina posts instead of the common content.
package com.umeng.socialize.media;

public class SinaShareContent implements UMediaObject {

    public String text;
    public UMImage image;

    public void d(String text) {
        this.text = text;
    }

    public void a(UMImage image) {
        this.image = image;
    }
}
