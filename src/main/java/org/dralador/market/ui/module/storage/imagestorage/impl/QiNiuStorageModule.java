/*
 * Uploads local image files to Qiniu storage through one enum instance that holds a single
 * UploadManager. Each upload first asks the server for an upload token through a request builder,
 * using the public or the private variant. doUpload then sends the file with that token, reporting
 * progress from 0 to 100 and finishing with the response hash or an exception. A queue upload
 * fetches one token and lets doQueueUpload take items one at a time; each successful completion
 * starts the next item, so files go strictly in order. Results are collected in the FileQueue
 * until nextItem returns null, and then onAllComplete fires.
 */
package org.dralador.market.ui.module.storage.imagestorage.impl;

import android.text.TextUtils;

import cn.lanveza.data.request.RequestCallback;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;
import org.dralador.market.ui.model.bean.v2.QiNiuAccessBean;
import org.dralador.market.ui.model.request.v2.QiNiuAccessRequestBuilder;
import org.dralador.market.ui.model.request.v2.QiNiuPrivateAccessRequestBuilder;
import org.dralador.market.ui.module.storage.imagestorage.IImageQueueUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.IImageStorageModule;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.model.FileQueue;
import org.dralador.market.ui.module.storage.imagestorage.model.FileQueueItem;
import org.dralador.market.ui.module.storage.imagestorage.model.QiNiuResult;

/**
 * 七牛图片上传模块
 * 使用枚举实现单例
 */
public enum QiNiuStorageModule implements IImageStorageModule{
    /**
     * The only instance. Because this is an enum, the JVM creates it once, so all callers share
     * one UploadManager.
     */
    INSTANCE;

    private static final String TAG = "QiNiuStorageModule";
    private UploadManager uploadManager;
    QiNiuStorageModule(){
        if (uploadManager == null){
            uploadManager = new UploadManager();
        }
    }



    /**
     * 上传图片
     * @param userId 需要上传图片用户的userId
     * @param fileAbsPath 图片的绝对路径
     * @param uploadCallback 回调
     */
    @Override
    public void uploadImage(final String userId, final String fileAbsPath, final IImageUploadCallback uploadCallback) {


        // The upload starts only after the token request finishes. Failures at this stage reach
        // the caller as onComplete with a null URL.
        new QiNiuAccessRequestBuilder().setUserId(userId).build()
                .execute(QiNiuAccessBean.class, new RequestCallback<QiNiuAccessBean>() {
            @Override
            public void onSuccess(QiNiuAccessBean bean, String url, String rawData, boolean isFromCached) {
                // Code 0 means the request succeeded, and in that case the data field holds the
                // upload token.
                if (bean.getCode() == 0){
                    String token = bean.getData();
                    if (!TextUtils.isEmpty(token)){
                        doUpload(fileAbsPath, token, uploadCallback);

                    }else {
                        uploadCallback.onComplete(null, new RuntimeException("get upload token error!"));
                    }
                }else {

                    // Unlike the queue path, an empty info message gives an exception with an
                    // empty message here.
                    String errInfo = "";

                    if (TextUtils.isEmpty(bean.getInfo())){
                        errInfo = "";
                    }else {
                        errInfo = bean.getInfo();
                    }
                    uploadCallback.onComplete(null, new RuntimeException(errInfo));
                }
            }

            @Override
            public void onError(Exception ex, String url, boolean isFromCached) {
                // Request errors are passed on unchanged.
                uploadCallback.onComplete(null, ex);
            }
        });
    }

    /**
     * 上传到私有的(鉴权) STORAGE
     * @param userId
     * @param fileAbsPath
     * @param uploadCallback
     */
    @Override
    public void uploadImageToPrivateStorage(String userId,
                                            final String fileAbsPath,
                                            final IImageUploadCallback uploadCallback) {
        // Same flow as the public uploadImage; only the token request differs.
        new QiNiuPrivateAccessRequestBuilder().setUserId(userId).build()
                .execute(QiNiuAccessBean.class, new RequestCallback<QiNiuAccessBean>() {
            @Override
            public void onSuccess(QiNiuAccessBean bean, String url, String rawData, boolean isFromCached) {
                if (bean.getCode() == 0){
                    String token = bean.getData();
                    if (!TextUtils.isEmpty(token)) {
                        doUpload(fileAbsPath, token, uploadCallback);
                    }else {
                        uploadCallback.onComplete(null, new RuntimeException("get upload token error!"));
                    }
                }else {

                    String errInfo = "";

                    if (TextUtils.isEmpty(bean.getInfo())){
                        errInfo = "";
                    }else {
                        errInfo = bean.getInfo();
                    }
                    uploadCallback.onComplete(null, new RuntimeException(errInfo));
                }
            }

            @Override
            public void onError(Exception ex, String url, boolean isFromCached) {
                uploadCallback.onComplete(null, ex);
            }
        });
    }

    /**
     * 上传图片队列
     * @param userId 需要取得upload token的userId
     * @param fileQueue 需要上传文件的队列
     * @param uploadCallback 队列回调
     */
    @Override
    public void uploadImage(String userId, FileQueue fileQueue, IImageQueueUploadCallback uploadCallback) {
        requestToDoQueueUpload(userId, fileQueue, uploadCallback);
    }

    /**
     * 内部方法, 获取token后再执行上传队列操作
     * @param userId 需要获取token的userId
     * @param fileQueue 待上传的文件队列
     * @param uploadCallback 回调队列
     */
    private void requestToDoQueueUpload(final String userId, final FileQueue fileQueue, final IImageQueueUploadCallback uploadCallback){
        // An empty queue completes at once with the results it already has, and no token is
        // requested.
        if (fileQueue.getItemCount() > 0) {

            new QiNiuAccessRequestBuilder().setUserId(userId).build()
                    .execute(QiNiuAccessBean.class, new RequestCallback<QiNiuAccessBean>() {
                @Override
                public void onSuccess(QiNiuAccessBean bean, String url, String rawData, boolean isFromCached) {
                    if (bean.getCode() == 0){
                        String token = bean.getData();

                        if (!TextUtils.isEmpty(token)) {
                            // This one token is reused for every item in the queue.
                            doQueueUpload(bean.getData(), fileQueue, uploadCallback);
                        }else {
                            // A token failure is reported as a failure of the current item.
                            // onAllComplete is then not called for this queue.
                            uploadCallback.onItemComplete(fileQueue.getCurrentIndex(), null, new RuntimeException("get token error !"));
                        }

                    }else {
                        String errInfo = "";

                        if (TextUtils.isEmpty(bean.getInfo())){
                            // When the server gives no info, this path falls back to a fixed
                            // message.
                            errInfo = "get token error !";
                        }else {
                            errInfo = bean.getInfo();
                        }

                        uploadCallback.onItemComplete(fileQueue.getCurrentIndex(), null, new RuntimeException(errInfo));
                    }
                }

                @Override
                public void onError(Exception ex, String url, boolean isFromCached) {
                    // The original exception is replaced with a generic token error.
                    uploadCallback.onItemComplete(fileQueue.getCurrentIndex(), null, new RuntimeException("get token error !"));
                }
            });

        }else {
            uploadCallback.onAllComplete(fileQueue.getResults());
        }
    }

    /**
     * 逐个上传队列中的文件
     *
     * @param uploadToken 上传用的token
     * @param fileQueue 文件队列
     * @param uploadCallback 队列回调
     */
    private void doQueueUpload(final String uploadToken,
                               final FileQueue fileQueue,
                               final IImageQueueUploadCallback uploadCallback) {
        // 获取下一个队列项
        FileQueueItem fileQueueItem = fileQueue.nextItem();

        // 如果不为空, 就上传该项
        if (fileQueueItem != null){
            // nextItem advances the queue. Both progress and completion are tagged with
            // getCurrentIndex, read at the moment each callback fires.
            doUpload(fileQueueItem.getFileAbsPath(), uploadToken, new IImageUploadCallback() {
                @Override
                public void onComplete(String url, Exception ex) {
                    // 当次上传完毕
                    uploadCallback.onItemComplete(fileQueue.getCurrentIndex(), url, ex);
                    // After a failed item nothing more is added or uploaded, so the queue stops
                    // without calling onAllComplete.
                    if (ex == null){

                        // The result is added before starting the next item, so the results list
                        // follows upload order.
                        fileQueue.addResult(url);

                        // 递归上传下一项
                        doQueueUpload(uploadToken, fileQueue, uploadCallback);
                    }
                }

                @Override
                public void onProgress(Integer progress) {
                    uploadCallback.onProgress(fileQueue.getCurrentIndex(), progress);
                }
            });
        }else {
            // Reached once nextItem returns null, so the caller gets the collected results.
            uploadCallback.onAllComplete(fileQueue.getResults());
        }
    }

    private void doUpload(String fileAbsPath, String uploadToken, final IImageUploadCallback uploadCallback){
        try {
            // No extra params or MIME type are given, CRC checking is on, and there is no
            // cancellation signal.
            UploadOptions options = new UploadOptions(null, null, true, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    // The SDK gives a fraction from 0 to 1, which is scaled and truncated; for
                    // example, 0.456 becomes 45.
                    uploadCallback.onProgress((int) (100 * percent));
                }
            }, null);

            uploadManager.put(fileAbsPath, null, uploadToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {

                            // On success the JSON response is parsed, and its hash, not a full
                            // URL, is delivered as the url argument.
                            if (info.isOK()) {
                                QiNiuResult qiNiuResult = new Gson().fromJson(String.valueOf(response), QiNiuResult.class);
                                uploadCallback.onComplete(qiNiuResult.getHash(), null);

                            } else {
                                // The details in ResponseInfo are discarded and a generic upload
                                // error is reported instead.
                                uploadCallback.onComplete(null, new RuntimeException("upload error"));
                            }
                        }
                    }, options);
        }catch (Exception e){
            // Exceptions thrown while the upload is being set up go to the same onComplete with a
            // null URL.
            uploadCallback.onComplete(null, e);
        }
    }

}
