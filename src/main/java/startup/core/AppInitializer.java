package startup.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleJoin;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

/**
 * The start-up work that the libraries' own manifest entries would do: WorkManager initialised if
 * it is not yet, and the process lifecycle started, each through the library's own initialiser.
 * Runs once per application.
 */
public final class AppInitializer {
    /**
     * Compared by identity. A different application object, such as a new test application, runs
     * the steps again.
     */
    private static Context initialized;

    private AppInitializer() {
    }

    public static synchronized void initialize(final Context context) {
        final Context application = context.getApplicationContext();
        if (initialized == application) {
            return;
        }
        // Set before the steps below, so a step that throws is not retried for the same
        // application.
        initialized = application;
        // getInstance throws IllegalStateException only when WorkManager is not yet initialised.
        // Checking first avoids initialising it twice.
        try {
            WorkManager.getInstance(application);
        } catch (final IllegalStateException notInitialized) {
            new WorkManagerInitializer().create(application);
        }
        new ProcessLifecycleOwnerInitializer().attachInfo(application, new ProviderInfo());
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The activity being created started before the process lifecycle did.
            ProcessLifecycleJoin.join((Activity) context);
        }
    }
}
