/*
 * Handles the package-detail reply that comes before a download. Code 0 fills the task's package
 * with its emoticon list and hands the task to DownloadManager.startDownload. Any other code, or a
 * transport failure, marks the task FAIL, resets its stored download state and finishes it.
 */
package com.ixdetec.bqmmsdk.download;

import com.ixdetec.baseframe.utils.KJLoger;
import com.ixdetec.bqmmsdk.utils.DownloadTask;
import com.ixdetec.bqmmsdk.utils.DownloadTaskQueue;
import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.sop.api.request.ApiCallback;

import java.util.List;

class PackageDetailCallback implements ApiCallback<EmoticonPackage> {
    /**
     * Task whose detail was requested. It is changed in place and passed back to the manager.
     */
    final DownloadTask task;
    final DownloadManager manager;
    PackageDetailCallback(DownloadManager downloadManager,DownloadTask bqmmTask)
    {
        this.manager=downloadManager;
        this.task=bqmmTask;
    }
    @Override
    public void onSuccess(ApiResponse<EmoticonPackage> emoticonPackageApiResponse) {
        if (emoticonPackageApiResponse.getCode() == 0) {
            // With code 0, getData() must be non-null, or this line throws.
            final List<Emoticon> emoticions = emoticonPackageApiResponse.getData().getEmoticions();
            task.state = DownloadTask.State.DOWNLOADING;
            task.getEmoticonPackage().setEmoticions(emoticions);
            manager.startDownload(task);
        } else {
            // Non-zero codes take the same path as onFailure: log, set the guid's stored state to
            // "nomal", mark FAIL, update the queue, then call finishTask.
            KJLoger.debug("errorcode=" + emoticonPackageApiResponse.getCode() + " when getPackageDetail");
            com.ixdetec.baseframe.utils.PreferenceUtils.write(DownloadManager.context, "package_downstate", task.getEmoticonPackage().getGuid(), "nomal");
            task.state = DownloadTask.State.FAIL;
            DownloadTaskQueue.getInstance().update(task);
            manager.finishTask(task);
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        KJLoger.debug("onError when getPackageDetail" + cause.toString());
        com.ixdetec.baseframe.utils.PreferenceUtils.write(DownloadManager.context, "package_downstate", task.getEmoticonPackage().getGuid(), "nomal");
        task.state = DownloadTask.State.FAIL;
        DownloadTaskQueue.getInstance().update(task);
        manager.finishTask(task);
    }
}
