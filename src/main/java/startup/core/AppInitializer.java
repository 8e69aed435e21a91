package startup.core;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

/**
 * The start-up work that the libraries' own manifest entries would do: WorkManager initialised if
 * it is not yet, and the process lifecycle started, each through the library's own initialiser.
 * Runs once per application.
 */
public final class AppInitializer {
    private static Context initialized;

    private AppInitializer() {
    }

    public static synchronized void initialize(final Context context) {
        final Context application = context.getApplicationContext();
        if (initialized == application) {
            return;
        }
        initialized = application;
        try {
            WorkManager.getInstance(application);
        } catch (final IllegalStateException notInitialized) {
            new WorkManagerInitializer().create(application);
        }
        new ProcessLifecycleOwnerInitializer().attachInfo(application, new ProviderInfo());
    }
}
