package weather;

import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Random;

/**
 * A drop falling from the top through the given height (the upper half of the background) once
 * per animator cycle, each from its own column, phase and speed.
 */
public class RainParticle implements ParticleDrawState {
    private final float x;
    private final float height;
    private final float phase;
    private final float speed;
    private final float radius;
    private final int alpha;
    private final Shader shader;
    private final Matrix matrix = new Matrix();
    private float y;

    public RainParticle(final Random random, final int width, final int height, final float scale) {
        this.x = random.nextFloat() * width;
        this.height = height;
        this.phase = random.nextFloat();
        // Between 1 and 2, so a drop passes the height one to two times per animator cycle.
        this.speed = 1.0f + random.nextFloat();
        // From 4 to 10 times scale, but at least one pixel. Scale 0.5 gives 2 to 5.
        this.radius = Math.max(1.0f, (4.0f + random.nextFloat() * 6.0f) * scale);
        // nextInt(156) gives 0 to 155, so alpha runs from 100 to 255.
        this.alpha = 100 + random.nextInt(156);
        // Centred at (x, 0). The local matrix then shifts it down by y, so the glow follows the
        // drop.
        this.shader = new RadialGradient(x, 0.0f, radius, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        // Sets y and the matrix so the drop is positioned before the first frame.
        update(0.0f);
    }

    /** A drop of a view that had no size yet never shows. */
    public boolean isActive() {
        return height > 0;
    }

    /** Moves the drop to the animator's progress, 0 to 1, wrapping at the bottom. */
    public void update(final float progress) {
        // Phase 0.7, progress 0.5 and speed 1.6 give (0.7 + 0.8) % 1 = 0.5, i.e. half the height.
        // A height of 0 keeps y at 0.
        y = ((phase + progress * speed) % 1.0f) * height;
        matrix.setTranslate(0.0f, y);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public Shader getShader() {
        return shader;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public float getRadius() {
        return radius;
    }
}
