package standin;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-ins for Google Play services' location clients, which have no host here (no Play services
 * app): the fused location is the device location set on Robolectric's LocationManager, and the
 * location settings are always satisfied.
 */
public final class HostLocationClients {
    private HostLocationClients() {
    }

    @Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
    public static class HostFusedLocationProviderClient {
        @Implementation
        protected Task<Location> getCurrentLocation(final int priority, final CancellationToken token) {
            final LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            // Ignores the priority and the cancellation token and returns the last known GPS fix,
            // unlike the real client, which computes a current location.
            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
    }

    @Implements(value = SettingsClient.class, isInAndroidSdk = false)
    public static class HostSettingsClient {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(final LocationSettingsRequest request) {
            // Settings always pass, whereas the real client fails the task with a resolvable error
            // when they are not met.
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
        }
    }
}
