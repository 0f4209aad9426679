/*
 * Slider for the brightness of the current color. The bar keeps that color's hue and saturation
 * while brightness runs from dark on the left to full on the right, and the handle shows the color
 * at the chosen value. Changes are passed to the listener as lightness.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class LightnessSlider extends AbstractSliderView {

    private Paint barPaint = PaintFactory.newPaint().build();
    private Paint solid = PaintFactory.newPaint().build();
    private Paint clearingStroke = PaintFactory.newPaint().color(Color.WHITE).xPerMode(PorterDuff.Mode.CLEAR).build();
    private ColorPickerListener colorPicker;

    private int color;

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override protected void drawBar(Canvas canvas) {
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        final float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        final int squareWidth = Math.max(2, w / 256);

        for (int x = 0; x <= w; x += squareWidth) {
            // Brightness is x over the last pixel index; for w = 300 the strip at x = 150 gets 150
            // / 299, about 0.50.
            hsv[2] = (float) x / (float) (w - 1);
            this.barPaint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(x, 0, x + squareWidth, h, this.barPaint);
        }
    }

    @Override protected void onValueChanged(float value) {
        if (this.colorPicker != null) this.colorPicker.setLightness(value);
    }

    @Override protected void drawHandle(Canvas canvas, float x, float y) {
        this.solid.setColor(ColorUtils.colorAtLightness(this.color, this.value));
        // A transparent disc is cleared first so the handle's filled circle is drawn on an empty
        // area.
        canvas.drawCircle(x, y, this.handleRadius, this.clearingStroke);
        canvas.drawCircle(x, y, this.handleRadius * 0.75f, this.solid);
    }

    public void setColorPicker(ColorPickerListener colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        this.value = ColorUtils.lightnessOfColor(color);
        // Redrawing is skipped while no bitmap exists yet; only the color and value are stored.
        if (this.bitmap != null) {
            this.updateBar();
            this.invalidate();
        }
    }
}
