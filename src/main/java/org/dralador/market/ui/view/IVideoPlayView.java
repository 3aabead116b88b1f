package org.dralador.market.ui.view;

import org.dralador.market.support.video.M3u8;
import org.dralador.market.ui.base.IView;

public interface IVideoPlayView extends IView {

    void loadUrl(String url);

    void playVideo(M3u8 data);

    void playVideo(String path);
}
