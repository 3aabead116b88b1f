/*
 * Runs a single app-wide countdown on the main looper and reports each second to the Handler that
 * started it. start resets the counter and sends the first tick at once. The tick Runnable then
 * reposts itself every second until the counter reaches 0 and the end message goes out. stop
 * removes the pending tick, so a screen that goes away should call it to stop receiving messages.
 */
package org.dralador.market.support.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The 60-second countdown after a verification code is sent. Each second the handler gets
 * what=1 with the seconds left (Integer) in obj; at the end it gets what=2.
 */
public class TimeDownUtil {

    private static final int SECONDS = 60;

    /**
     * There is one instance for the app, so a start from another screen takes over from the
     * earlier one.
     */
    private static TimeDownUtil instance;

    private final Handler timer = new Handler(Looper.getMainLooper());
    private Handler target;
    private int left;

    /**
     * Trace: ticks send 60, 59 … 1 a second apart, then one second after 1, with left at 0, the
     * end message goes. That is 61 runs over 60 seconds.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                Message.obtain(target, 1, left).sendToTarget();
                left--;
                timer.postDelayed(this, 1000);
            } else {
                Message.obtain(target, 2).sendToTarget();
                target = null;
            }
        }
    };

    public static synchronized TimeDownUtil getInstance() {
        if (instance == null) {
            instance = new TimeDownUtil();
        }
        return instance;
    }

    /**
     * Starts again from 60 for this handler; a countdown still running stops.
     */
    public void start(Handler handler) {
        stop();
        target = handler;
        left = SECONDS;
        // The first tick runs right away on the caller's thread; later ones run on the main
        // thread.
        tick.run();
    }

    /**
     * Stops the countdown without the end message.
     */
    public void stop() {
        timer.removeCallbacks(tick);
        target = null;
    }
}
