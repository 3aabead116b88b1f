package org.dralador.market.ui.module.storage.imagestorage;

import java.util.ArrayList;

/**
 * 队列上传进度回调
 */
public interface IImageQueueUploadCallback {

    /**
     * 上传进度
     * @param currentIndex 当前上传的图片序号(排序号)
     * @param progress 当前图片上传进度(百分比)
     */
    public void onProgress(int currentIndex, int progress);

    /**
     * 上传单张图片完成
     * @param index 排序号
     * @param url 图片的URL
     * @param ex 异常信息: 如果为空,则为正常结束,如果不为空,则为出现了异常(url为空)
     */
    public void onItemComplete(int index, String url, Exception ex);

    /**
     * 所有图片都上传完毕后
     * @param urls 图片的url队列
     */
    public void onAllComplete(ArrayList<String> urls);
}
