package androidx.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Lets an activity whose creation is already under way count for ProcessLifecycleOwner, which on
 * API 29+ only follows activities created after it started: the same per-activity callbacks that
 * it registers for those. In this package because the owner's counters are package-private.
 */
public final class ProcessLifecycleJoin {
    private ProcessLifecycleJoin() {
    }

    /**
     * Activity.registerActivityLifecycleCallbacks exists only from API 29 on, hence the
     * annotation.
     */
    @RequiresApi(29)
    public static void join(final Activity activity) {
        // get() is typed as LifecycleOwner; the cast reaches the package-private counters.
        final ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Registered on this one activity, so only its own starts and resumes reach the counters.
        activity.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostStarted(@NonNull final Activity started) {
                owner.activityStarted();
            }

            @Override
            public void onActivityPostResumed(@NonNull final Activity resumed) {
                owner.activityResumed();
            }
        });
    }
}
