package org.dralador.market.ui.model.utils.secretimg;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.bean.v2.QiNiuDownload;
import org.dralador.market.ui.model.request.v2.QiNiuSecretDownloadRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for download urls of private images, one url an image in the order asked.
 */
public class QiNiuSecretImgHelper {

    public static void fetchSecretImgUrls(String uid, final List<SecretImg> images, final IQiNiuSecretImgCallback callback) {
        List<String> fileNames = new ArrayList<String>();
        for (SecretImg image : images) {
            fileNames.add(image.getFileName());
        }
        new QiNiuSecretDownloadRequestBuilder().setUserId(uid).setUrls(fileNames).build()
                .execute(QiNiuDownload.class, new RequestCallback<QiNiuDownload>() {
                    @Override
                    public void onSuccess(QiNiuDownload result, String json, String cookie, boolean isCache) {
                        if (result.getCode() != 0 || result.getData() == null) {
                            callback.onSecretImgsLoaded(images, new Exception(result.getInfo()));
                            return;
                        }
                        for (int i = 0; i < images.size() && i < result.getData().size(); i++) {
                            images.get(i).setUrl(result.getData().get(i));
                        }
                        callback.onSecretImgsLoaded(images, null);
                    }

                    @Override
                    public void onError(Exception e, String json, boolean isCache) {
                        callback.onSecretImgsLoaded(images, e);
                    }
                });
    }
}
