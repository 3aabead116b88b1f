/*
 * Two playVideo overloads, one for a parsed M3u8 and one for a plain path.
 */
package org.dralador.market.ui.view;

import org.dralador.market.support.video.M3u8;
import org.dralador.market.ui.base.IView;

/**
 * The video screen: a page to resolve, then a stream or an m3u8 list to play.
 */
public interface IVideoPlayView extends IView {
    void loadUrl(String netUrl);

    void playVideo(M3u8 data);

    void playVideo(String path);
}
