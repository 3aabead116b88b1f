package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * 图片处理Presenter
 */
public interface IPictureProcessingPresenter<T extends IView> extends IPresenter<T> {
    
    /**
     * 应用滤镜
     */
    void applyFilter();
    
    /**
     * 确认图片
     */
    void confirmPicture();
}
