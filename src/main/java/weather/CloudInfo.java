package weather;

import java.util.Objects;

/**
 * One cloud of a sky layer: its drawable, layer (0 = left, else right), width and position in
 * design units (1100 across the view's shorter side). Equal when all fields are.
 */
public class CloudInfo {
    private final int drawableRes;
    private final int layer;
    private final int width;
    private final int x;
    private final int y;

    public CloudInfo(final int drawableRes, final int layer, final int width, final int x, final int y) {
        this.drawableRes = drawableRes;
        this.layer = layer;
        this.width = width;
        this.x = x;
        this.y = y;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getLayer() {
        return layer;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(final Object other) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(other instanceof CloudInfo)) {
            return false;
        }
        final CloudInfo cloud = (CloudInfo) other;
        return drawableRes == cloud.drawableRes && layer == cloud.layer && width == cloud.width
                && x == cloud.x && y == cloud.y;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal clouds hash alike as set or map keys.
        return Objects.hash(drawableRes, layer, width, x, y);
    }
}
