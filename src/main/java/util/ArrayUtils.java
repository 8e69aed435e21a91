/*
 * Copies a list of boxed floats, in order, into a new float array of the same length.
 */
package util;

import java.util.List;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static float[] toFloatArray(final List<Float> values) {
        final float[] array = new float[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
