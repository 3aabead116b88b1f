/*
 * Reports upload progress as a whole percentage, then a result or exception.
 */
package org.dralador.market.ui.module.storage.imagestorage;

public interface IImageUploadCallback {

    public void onProgress(Integer progress);

    public void onComplete(String url, Exception ex);
}
