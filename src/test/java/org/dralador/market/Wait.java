/*
 * Polls a condition on the test thread and drains the Robolectric main looper between checks, so
 * callbacks posted by background network threads get to run. Each round sleeps 20 ms, and the test
 * fails if the condition still does not hold after about 15 seconds.
 */
package org.dralador.market;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while the network threads answer. */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last drain after the condition holds, so anything posted alongside it has run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
