/*
 * Uploads images for a user, either a single file or a queue, and reports through callbacks. The
 * private variant uploads with a separately requested token.
 */
package org.dralador.market.ui.module.storage.imagestorage;

import org.dralador.market.ui.module.storage.imagestorage.model.FileQueue;

public interface IImageStorageModule {

    public void uploadImage(String userId, String filePath, IImageUploadCallback uploadCallback);
    public void uploadImage(String userId, FileQueue imageQueue, IImageQueueUploadCallback uploadCallback);
    public void uploadImageToPrivateStorage(String userId, String fileAbsPath, IImageUploadCallback uploadCallback);
}
