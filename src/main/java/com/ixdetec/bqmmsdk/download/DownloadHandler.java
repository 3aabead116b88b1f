/*
 * Applies download results posted as messages to the shared DownloadTaskQueue and to the
 * DownloadManager, so that task state changes happen on the handler's thread. Every handled case
 * casts msg.obj to a DownloadTask, and other what codes are ignored.
 */
package com.ixdetec.bqmmsdk.download;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmsdk.sdk.SdkReporter;
import com.ixdetec.bqmmsdk.utils.DownloadTask;
import com.ixdetec.bqmmsdk.utils.DownloadTaskQueue;

class DownloadHandler extends Handler {
    /**
     * Owner that gets the listener notification and the finishTask call for each finished or
     * failed task.
     */
    final DownloadManager manager;

    DownloadHandler(DownloadManager downloadManager)
    {
        this.manager=downloadManager;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // 下载完成
            case 10:
                final DownloadTask bqmmTaskDone = (DownloadTask) msg.obj;
                bqmmTaskDone.state = DownloadTask.State.DONE;
                // A null or empty guid skips only the report. The queue update, listener call and
                // finish still run.
                if (bqmmTaskDone.getEmoticonPackage().getGuid() != null && !bqmmTaskDone.getEmoticonPackage().getGuid().equals("")) {
                    SdkReporter.reportEvent(bqmmTaskDone.getEmoticonPackage().getGuid(), "download");//download finished
                }
                DownloadTaskQueue.getInstance().update(bqmmTaskDone);
                // Only the first entry of the preload list is compared, and isNotEmpty guards the
                // get(0) call.
                if(manager.isNotEmpty(BQMMConstant.preloadPackage)&&BQMMConstant.preloadPackage.get(0).getGuid().equals(bqmmTaskDone.getEmoticonPackage().getGuid())){
                    BQMMConstant.preloadPackage.get(0).setIshaddown(true);
                }
                // Listeners get code 1, the guid and a result built from the package and its
                // download info, and only then does finishTask run.
                manager.notifyListeners(1, bqmmTaskDone.getEmoticonPackage().getGuid(), DownloadManager.buildResult(bqmmTaskDone.getEmoticonPackage(), bqmmTaskDone.getDownloadInfo()));
                manager.finishTask(bqmmTaskDone);
                break;
            // package failed
            case 9:
                final DownloadTask bqmmTaskFail = (DownloadTask) msg.obj;
                // A failed download resets the stored download state for this guid to "nomal".
                // Unlike success, no listener is notified.
                com.ixdetec.baseframe.utils.PreferenceUtils.write(DownloadManager.context, "package_downstate", bqmmTaskFail.getEmoticonPackage().getGuid(), "nomal");
                bqmmTaskFail.state = DownloadTask.State.FAIL;
                DownloadTaskQueue.getInstance().update(bqmmTaskFail);
                manager.finishTask(bqmmTaskFail);
                break;
            // Codes 7 and 8 carry tasks still in progress, so only the queue copy is refreshed and
            // the task is not finished.
            case 7:
            case 8:
                final DownloadTask bqmmTaskStart = (DownloadTask) msg.obj;
                DownloadTaskQueue.getInstance().update(bqmmTaskStart);
                break;

        }

    }
}
