package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 视频播放Presenter
 */
public interface IVideoPlayPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 加载视频
     * @param videoUrl 视频URL
     */
    void loadVideo(String videoUrl);
}
