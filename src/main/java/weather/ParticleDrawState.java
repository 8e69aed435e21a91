package weather;

import android.graphics.Shader;

/**
 * What a view needs to draw one particle as a circle.
 */
public interface ParticleDrawState {
    Shader getShader();

    /**
     * An alpha in the 0 to 255 range of a Paint.
     */
    int getAlpha();

    float getX();

    float getY();

    float getRadius();
}
