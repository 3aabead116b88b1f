/*
 * Fetches an M3U8 playlist for a video URL and hands the parsed result to a DataCallback. The
 * request is executed as a String, the raw response is parsed with YoukuM3U8Utils, and the
 * requested URL is stored on the parsed object as its root before delivery with the response
 * cookie.
 */
package org.dralador.market.ui.model.impl;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.support.video.M3u8;
import org.dralador.market.support.video.YoukuM3U8Utils;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IVideoPlayModel;
import org.dralador.market.ui.model.request.v2.M3u8RequestBuilder;

public class VideoPlayModel implements IVideoPlayModel {

    @Override
    public void loadVideoUrl(final String url, final DataCallback callback) {
        M3u8RequestBuilder builder = new M3u8RequestBuilder(url);
        IRequest request = builder.build();
        request.execute(String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data, String rawData, String cookie, boolean fromCache) {
                // Parsing works on rawData, not the typed data argument, and no response code is
                // checked here, unlike the bean-based models.
                M3u8 m3u8 = YoukuM3U8Utils.parse(rawData);
                m3u8.setRootUrl(url);
                callback.onSuccess(m3u8, 1, cookie);
            }

            @Override
            public void onError(Exception e, String rawData, boolean fromCache) {
                callback.onError(-1, "解析地址错误");
            }
        });

    }
}
