/*
 * Singleton dispatcher for the network layer: a(Request) posts the start callback to the main
 * looper, then runs the request on a four-thread daemon pool through the current HurlStack and
 * posts either the parsed result or the error, each followed by c(). Downloads share the same pool
 * through a FileDownloader built lazily from the current stack. init replaces the stack and
 * charset used by later requests and drops the downloader so the next download picks up the new
 * stack.
 */
package cn.lanveza.data.request.netroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.lanveza.data.request.netroid.error.NetroidError;
import cn.lanveza.data.request.netroid.stack.HurlStack;
import cn.lanveza.data.request.netroid.toolbox.FileDownloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests and downloads on a few background threads and hands their results to the
 * listeners on the main thread.
 */
public class NetworkManager {

    private static final int THREADS = 4;
    private static NetworkManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "netroid");
            // Daemon threads do not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    });
    private HurlStack stack = new HurlStack("", null);
    private String charset = "UTF-8";
    private FileDownloader fileDownloader;

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public void init(Context context, NetworkConfiguration configuration) {
        this.stack = configuration.stack;
        this.charset = configuration.charset;
        this.fileDownloader = null;
    }

    /** Adds a request: it is sent on a background thread, its listener is called on the main one. */
    public <T> void a(final Request<T> request) {
        final Listener<T> listener = request.getListener();
        // The start callback is posted before the job is queued, and the main looper runs posts in
        // order, so listener.a() always comes before the result or error.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HurlStack.Response response = stack.perform(request, charset);
                    // Parsing runs on the pool thread; a ParseError from it is caught below like
                    // any other NetroidError.
                    final T result = request.parse(response.body, response.charset);
                    final String cookie = response.cookie;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(result, cookie);
                            listener.c();
                        }
                    });
                } catch (final NetroidError error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(error);
                            listener.c();
                        }
                    });
                }
            }
        });
    }

    /** Starts downloading url into savePath. */
    public synchronized FileDownloader.DownloadController a(String savePath, String url, Listener<Void> listener) {
        // Synchronized so two first downloads cannot build two downloaders; each download then
        // holds one of the four pool threads until it ends, delaying queued requests.
        if (fileDownloader == null) {
            fileDownloader = new FileDownloader(stack, executor, mainHandler);
        }
        return fileDownloader.a(savePath, url, listener);
    }
}
