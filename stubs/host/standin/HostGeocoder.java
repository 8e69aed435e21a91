package standin;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's geocoding service, which the host (Robolectric) doesn't have: place
 * names are looked up in a small table of cities; a position gets the nearest city within 50 km.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    private static final Map<String, double[]> CITIES = Map.of(
            "London", new double[] {51.5074, -0.1278},
            "Paris", new double[] {48.8566, 2.3522},
            "Berlin", new double[] {52.52, 13.405},
            "Madrid", new double[] {40.4168, -3.7038},
            "New York", new double[] {40.7128, -74.006},
            "Tokyo", new double[] {35.6762, 139.6503},
            "Sydney", new double[] {-33.8688, 151.2093});

    @Implementation
    protected static boolean isPresent() {
        // Always reports a geocoder as present, whereas the platform's isPresent answers whether
        // the device has a geocoding backend.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(final String name, final int maxResults) {
        final List<Address> found = new ArrayList<>();
        for (final Map.Entry<String, double[]> city : CITIES.entrySet()) {
            if (city.getKey().equalsIgnoreCase(name.trim()) && found.size() < maxResults) {
                found.add(address(city.getKey(), city.getValue()));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, final int maxResults) {
        // Latitude and longitude get no range check here, unlike Geocoder, which throws
        // IllegalArgumentException outside -90..90 and -180..180.
        final List<Address> found = new ArrayList<>();
        for (final Map.Entry<String, double[]> city : CITIES.entrySet()) {
            final double[] position = city.getValue();
            final float[] distance = new float[1];
            android.location.Location.distanceBetween(latitude, longitude, position[0], position[1], distance);
            if (distance[0] < 50_000 && found.size() < maxResults) {
                found.add(address(city.getKey(), position));
            }
        }
        return found;
    }

    private static Address address(final String city, final double[] position) {
        final Address address = new Address(Locale.getDefault());
        address.setLocality(city);
        address.setLatitude(position[0]);
        address.setLongitude(position[1]);
        return address;
    }
}
