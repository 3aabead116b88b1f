// Stand-in for Umeng social's UMediaObject: something a share carries (an image, a platform's own content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
