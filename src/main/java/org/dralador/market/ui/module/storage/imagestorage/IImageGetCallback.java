/*
 * Receives an image URL, or the exception that prevented getting it.
 */
package org.dralador.market.ui.module.storage.imagestorage;

public interface IImageGetCallback {

    public void onResult(String url, Exception ex);
}
