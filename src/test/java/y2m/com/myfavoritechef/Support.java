/*
 * Shared test helpers. serve starts FavChefServer at most once per JVM, reading and setting the
 * static flag under the class lock. waitFor polls a condition while advancing both the main looper
 * and real time.
 */
package y2m.com.myfavoritechef;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import favchef.FavChefServer;

/** Test helpers: the server stand-in, started once a JVM, and waiting on the main looper. */
final class Support {

    private static boolean serving;

    private Support() {
    }

    /** Serves stubs/favchef-data.json, or the file that -Dfavchef.data names. */
    static synchronized void serve() throws Exception {
        // A second start would try to bind port 80 again and fail.
        if (!serving) {
            FavChefServer.start(System.getProperty("favchef.data", "stubs/favchef-data.json"));
            serving = true;
        }
    }

    /** Runs the main looper in real time until done holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            // Runs main-looper tasks due within 10 ms, while the sleep lets work on other threads
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }
}
