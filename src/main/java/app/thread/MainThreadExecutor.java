package app.thread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Enum singleton, so the JVM guarantees one instance; posted tasks run on the UI thread in posting
 * order.
 */
public enum MainThreadExecutor implements Executor {
    INSTANCE; // Elemen tunggal (singleton instance)

    @SuppressLint("ThreadPoolCreation")
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()); // Handler untuk thread UI

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable); // Menjalankan tugas di thread UI
    }
}
