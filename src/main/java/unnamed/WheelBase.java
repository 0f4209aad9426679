package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a wheel renderer: what to draw on, and the circles drawn so far.
 */
public abstract class WheelBase {

    public static class RenderOptions {
        public Canvas targetCanvas;
        public int density;
        public float maxRadius;
        public float circleSize;
        public float lightness;
        public float strokeWidth;
        public float alpha;
    }

    public RenderOptions renderOptions = new RenderOptions();
    public List<ColorPoint> colorCircleList = new ArrayList<>();

    public abstract void drawWheel();

    /**
     * How many circles of the given radius fit side by side round a ring; one at the centre.
     */
    protected int calcCountPerRing(float radius, float circleRadius) {
        return Math.max(1, (int) (Math.PI * radius / circleRadius));
    }

    protected int getAlphaValueAsInt() {
        return Math.round(renderOptions.alpha * 255);
    }
}
