// Stand-in for BQMM's DownloadManager: downloads face packages one at a time, each face's image
// into the app's files folder, and tells its listeners (code 1) when a package is done. The
// progress and end of a download go through DownloadHandler on the thread that first got the
// manager (the main thread).
package com.ixdetec.bqmmsdk.download;

import android.content.Context;
import android.os.Message;

import com.ixdetec.bqmmsdk.utils.DownloadTask;
import com.ixdetec.bqmmsdk.utils.DownloadTaskQueue;
import com.ixdetec.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    public interface DownloadListener {
        void onResult(int code, String guid, String result);
    }

    static Context context;
    private static DownloadManager instance;

    private final DownloadHandler handler;
    private final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    private DownloadTask running;

    private DownloadManager() {
        handler = new DownloadHandler(this);
    }

    public static synchronized DownloadManager getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /** Queues the package; its download starts when the ones before it are done. */
    public synchronized void download(EmoticonPackage emoticonPackage) {
        File folder = new File(context.getFilesDir(), "bqmm/" + emoticonPackage.getGuid());
        DownloadTaskQueue.getInstance().update(new DownloadTask(emoticonPackage, folder));
        startNext();
    }

    private synchronized void startNext() {
        if (running == null) {
            DownloadTask next = DownloadTaskQueue.getInstance().nextWaiting();
            if (next != null) {
                next.state = DownloadTask.State.DOWNLOADING;
                startDownload(next);
            }
        }
    }

    synchronized void startDownload(final DownloadTask task) {
        running = task;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int what = 10;
                try {
                    File folder = task.getDownloadInfo();
                    folder.mkdirs();
                    List<Emoticon> faces = task.getEmoticonPackage().getEmoticions();
                    for (Emoticon face : faces == null ? new ArrayList<Emoticon>() : faces) {
                        InputStream in = new URL(face.getMainImage()).openStream();
                        FileOutputStream out = new FileOutputStream(new File(folder, face.getGuid()));
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        out.close();
                        in.close();
                        handler.sendMessage(Message.obtain(handler, 8, task));
                    }
                } catch (Exception e) {
                    what = 9;
                }
                handler.sendMessage(Message.obtain(handler, what, task));
            }
        }).start();
    }

    synchronized void finishTask(DownloadTask task) {
        if (running == task) {
            running = null;
        }
        startNext();
    }

    void notifyListeners(int code, String guid, String result) {
        for (DownloadListener listener : new ArrayList<DownloadListener>(listeners)) {
            listener.onResult(code, guid, result);
        }
    }

    boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The folder the package's faces were saved in. */
    static String buildResult(EmoticonPackage emoticonPackage, File folder) {
        return folder.getPath();
    }
}
