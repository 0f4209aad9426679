/*
 * A square view that shows the colour wheel and holds the current selection. The selection is a
 * hue and saturation in hsv, plus separate lightness and alpha values set by the sliders. A touch
 * copies hue and saturation from the nearest wheel circle. Every change then goes through
 * colorChanged, which redraws the wheel bitmap using ColorWheelRenderer, sends the new colour to
 * both sliders and notifies the change listeners; select listeners are called only when the finger
 * lifts. onDraw paints the cached wheel and then a filled circle with a white ring at the selected
 * hue and saturation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour picker's wheel. A touch selects the circle nearest to it; the lightness and alpha
 * sliders tell it their values. Each change redraws the wheel and gives the sliders the new colour.
 */
public class ColorPickerView extends View implements ColorPickerListener {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final ColorWheelRenderer renderer = new ColorWheelRenderer();
    /**
     * One fill paint, given the selected colour again on each draw.
     */
    private final Paint selectedPaint = PaintFactory.newPaint().build();
    /**
     * White outline, 3 dp wide, drawn over the selected circle.
     */
    private final Paint ringPaint = PaintFactory.newPaint().color(Color.WHITE).build();
    private final List<OnColorChangedListener> changeListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectListeners = new ArrayList<>();
    /** Hue and saturation of the selected circle; the value comes from lightness. */
    private final float[] hsv = new float[3];
    /**
     * Kept apart from hsv[2], so moving the lightness slider does not change the selected circle.
     */
    private float lightness = 1;
    private float alpha = 1;
    private int density = 8;
    private Bitmap wheel;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;

    public ColorPickerView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setInitialColor(int color) {
        // For example, Color.WHITE gives hue 0, saturation 0 and value 1; the value is copied into
        // lightness.
        Color.colorToHSV(color, hsv);
        lightness = hsv[2];
        alpha = ColorUtils.getAlphaPercent(color);
        // Only the sliders are updated; the wheel is not redrawn and change listeners are not
        // notified.
        updateSliders();
    }

    public void setDensity(int density) {
        this.density = density;
        // Before the view has a size the wheel bitmap is null, so the density only takes effect at
        // the next drawWheel.
        drawWheel();
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        lightnessSlider.setColorPicker(this);
        // The slider gets the current colour immediately, so it is correct before the user touches
        // anything.
        lightnessSlider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.setColorPicker(this);
        alphaSlider.setColor(getSelectedColor());
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changeListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectListeners.add(listener);
    }

    public int getSelectedColor() {
        // alpha 0.5 gives Math.round(127.5) = 128, which is 0x80; with white this is 0x80FFFFFF.
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hsv[0], hsv[1], lightness});
    }

    @Override
    public void setLightness(float lightness) {
        this.lightness = lightness;
        colorChanged();
    }

    @Override
    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    private void colorChanged() {
        // Lightness and alpha are drawn into the wheel bitmap through the render options, so any
        // change needs a redraw.
        drawWheel();
        updateSliders();
        // Listeners are told after the wheel and sliders have been updated.
        for (OnColorChangedListener listener : changeListeners) listener.onColorChanged(getSelectedColor());
    }

    private void updateSliders() {
        if (lightnessSlider != null) lightnessSlider.setColor(getSelectedColor());
        if (alphaSlider != null) alphaSlider.setColor(getSelectedColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is set to the width, making the view square.
        int size = getDefaultSize(0, widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        // A zero size leaves the bitmap null, and drawWheel and onDraw return early.
        wheel = size > 0 ? Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888) : null;
        drawWheel();
    }

    private void drawWheel() {
        if (wheel == null) return;
        wheel.eraseColor(Color.TRANSPARENT);
        float half = wheel.getWidth() / 2f;
        WheelBase.RenderOptions options = renderer.renderOptions;
        options.targetCanvas = new Canvas(wheel);
        options.density = density;
        // For example, width 400 gives half = 200; with density 8 the circle size is 25, the
        // maximum radius is 175 and the stroke is 3.125.
        options.circleSize = half / density;
        options.maxRadius = half - options.circleSize;
        options.strokeWidth = options.circleSize / 8;
        options.lightness = lightness;
        options.alpha = alpha;
        renderer.drawWheel();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheel == null) return;
        canvas.drawBitmap(wheel, 0, 0, null);
        float half = wheel.getWidth() / 2f;
        double angle = Math.toRadians(hsv[0]);
        // Saturation maps linearly to distance from the centre, and hue in degrees to the angle
        // from the +x axis. Screen y points down, so hue 0 at saturation 1 sits at (half +
        // maxRadius, half), the right edge.
        float radius = hsv[1] * renderer.renderOptions.maxRadius;
        float x = half + (float) (radius * Math.cos(angle));
        float y = half + (float) (radius * Math.sin(angle));
        selectedPaint.setColor(getSelectedColor());
        // The fill is drawn first and the ring on top of it.
        canvas.drawCircle(x, y, renderer.renderOptions.circleSize, selectedPaint);
        canvas.drawCircle(x, y, renderer.renderOptions.circleSize, ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                ColorPoint nearest = nearestCircle(event.getX(), event.getY());
                if (nearest != null) {
                    // Only hue and saturation are copied; the circle's value is ignored, and
                    // lightness and alpha stay as they are.
                    hsv[0] = nearest.getHsv()[0];
                    hsv[1] = nearest.getHsv()[1];
                    colorChanged();
                }
                // Returning true on down is what makes the view receive the later moves.
                return true;
            case MotionEvent.ACTION_UP:
                // Select listeners fire only on up, while change listeners fire on every down and
                // move.
                for (OnColorSelectedListener listener : selectListeners) listener.onColorSelected(getSelectedColor());
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The circle whose centre is closest to the point, or null before the wheel is drawn.
     */
    ColorPoint nearestCircle(float x, float y) {
        ColorPoint nearest = null;
        for (ColorPoint point : renderer.colorCircleList) {
            // Squared distances compare the same as real ones without a square root; with strict <
            // a tie keeps the earlier circle in the list.
            if (nearest == null || point.sqDist(x, y) < nearest.sqDist(x, y)) nearest = point;
        }
        return nearest;
    }
}
