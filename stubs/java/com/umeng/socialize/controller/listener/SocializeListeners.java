// Stand-in for Umeng social's SocializeListeners (its callers' names kept). UMAuthListener:
// b(platform) start, a(values, platform) done, a(error, platform) failed, a(platform) cancelled.
// UMDataListener: b() start, a(status, info) done. SnsPostListener: a() start,
// a(platform, code, entity) done with code 200 posted, 40000 cancelled.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

    public interface UMAuthListener {
        void b(SHARE_MEDIA platform);

        void a(Bundle value, SHARE_MEDIA platform);

        void a(SocializeException e, SHARE_MEDIA platform);

        void a(SHARE_MEDIA platform);
    }

    public interface UMDataListener {
        void b();

        void a(int status, Map<String, Object> info);
    }

    public interface SnsPostListener {
        void a();

        void a(SHARE_MEDIA platform, int code, SocializeEntity entity);
    }
}
