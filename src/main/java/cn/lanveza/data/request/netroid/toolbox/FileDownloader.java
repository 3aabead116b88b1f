/*
 * Resumable downloader that runs each download as a DownloadController on the shared executor and
 * reports to the listener through the main-thread handler. A run posts the start callback, resumes
 * the partial .tmp file with a Range header when it has bytes, appends or restarts depending on
 * whether the server answers 206 or 200, posts throttled progress, and on completion swaps the
 * temp file for the target and posts the result. The running flag is both the stop switch set by
 * e() and the still-active state read by b().
 */
package cn.lanveza.data.request.netroid.toolbox;

import android.os.Handler;

import cn.lanveza.data.request.netroid.Listener;
import cn.lanveza.data.request.netroid.error.NetroidError;
import cn.lanveza.data.request.netroid.stack.HurlStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Downloads files into a ".tmp" file beside the target, carrying on where a stopped download
 * left off (Range), and renames it to the target when it is complete.
 */
public class FileDownloader {

    private final HurlStack stack;
    private final Executor executor;
    private final Handler mainHandler;

    public FileDownloader(HurlStack stack, Executor executor, Handler mainHandler) {
        this.stack = stack;
        this.executor = executor;
        this.mainHandler = mainHandler;
    }

    public DownloadController a(String savePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(savePath, url, listener);
        // The controller is returned at once, so the caller can stop it before or while it runs.
        executor.execute(controller);
        return controller;
    }

    /** One download: b() tells whether it still runs, e() stops it. */
    public class DownloadController implements Runnable {

        private final String savePath;
        private final String url;
        private final Listener<Void> listener;
        /**
         * volatile so a stop from the main thread is seen by the pool thread in its read loop.
         */
        private volatile boolean running = true;

        DownloadController(String savePath, String url, Listener<Void> listener) {
            this.savePath = savePath;
            this.url = url;
            this.listener = listener;
        }

        public boolean b() {
            return running;
        }

        public void e() {
            running = false;
        }

        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.a();
                }
            });
            HttpURLConnection connection = null;
            try {
                File target = new File(savePath);
                File temp = new File(savePath + ".tmp");
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                long done = temp.length();
                Map<String, String> headers = new HashMap<String, String>();
                // A temp file holding 1000 bytes sends "bytes=1000-"; an empty or missing one asks
                // for the whole file.
                if (done > 0) {
                    headers.put("Range", "bytes=" + done + "-");
                }
                connection = stack.open(url, headers);
                int status = connection.getResponseCode();
                // A 200 means the server sent the whole file, so the count restarts and the temp
                // file is overwritten below instead of appended to.
                if (status == HttpURLConnection.HTTP_OK) {
                    done = 0;
                } else if (status != HttpURLConnection.HTTP_PARTIAL) {
                    throw new NetroidError("HTTP " + status + " " + url);
                }
                long length = connection.getContentLength();
                // The total counts bytes already on disk: 1000 kept plus a Content-Length of 500
                // gives 1500; an unknown length gives -1.
                final long total = length < 0 ? -1 : length + done;
                final String cookie = connection.getHeaderField("Set-Cookie");
                InputStream in = connection.getInputStream();
                // Appends only when resuming; a fresh download truncates any old temp file.
                FileOutputStream out = new FileOutputStream(temp, done > 0);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    long lastReport = 0;
                    // running is checked before each read, so e() stops the loop after at most one
                    // more 8 KB chunk.
                    while (running && (count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        long now = System.currentTimeMillis();
                        // Progress is posted at most about every 300 ms to avoid flooding the main
                        // thread; the final count is posted after the loop.
                        if (now - lastReport > 300) {
                            lastReport = now;
                            progress(total, done);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // A stopped download keeps its temp file for a later resume and posts neither a
                // result nor c().
                if (!running) {
                    return;
                }
                progress(total, done);
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    // A failed rename becomes an IOException, which the catch below turns into a
                    // NetroidError.
                    throw new IOException("cannot rename " + temp + " to " + target);
                }
                // Cleared before the result is posted, so b() reads false once the callback runs.
                running = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(null, cookie);
                        listener.c();
                    }
                });
            } catch (Exception e) {
                running = false;
                // Errors other than NetroidError, including the rename failure, are wrapped; the
                // partial temp file is left in place.
                final NetroidError error = e instanceof NetroidError ? (NetroidError) e : new NetroidError(e);
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(error);
                        listener.c();
                    }
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void progress(final long total, final long done) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.a(total, done);
                }
            });
        }

        private void post(Runnable runnable) {
            mainHandler.post(runnable);
        }
    }
}
