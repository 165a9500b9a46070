// Stand-in for the consent platform class the app calls as s4.i1_2 (consent request handler).
package s4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class i1_2 {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "consent");
        thread.setDaemon(true);
        return thread;
    });

    /** The consent executor: one shared background thread, tasks run in order. */
    public final Executor c = EXECUTOR;
}
