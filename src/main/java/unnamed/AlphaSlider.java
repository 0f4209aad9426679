/*
 * Slider for picking a color's alpha. The bar shows the current color fading from transparent to
 * opaque over a checkerboard, and the handle previews the chosen alpha. setColor reads the color's
 * alpha into the slider value, and moving the slider reports the new value to the attached
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class AlphaSlider extends AbstractSliderView {
    private Paint alphaPatternPaint = PaintFactory.newPaint().build();
    private Paint barPaint = PaintFactory.newPaint().build();
    private Paint solid = PaintFactory.newPaint().build();
    private Paint clearingStroke = PaintFactory.newPaint().color(Color.WHITE).xPerMode(PorterDuff.Mode.CLEAR).build();
    private ColorPickerListener colorPicker;
    public int color;

    public AlphaSlider(Context context) {
        super(context);
    }

    /**
     * The checkerboard shader depends on the bar height, so it is rebuilt each time the parent
     * recreates its bitmaps.
     */
    @Override protected void createBitmaps() {
        super.createBitmaps();
        this.alphaPatternPaint.setShader(PaintFactory.createAlphaPatternShader(this.barHeight / 2));
    }

    @Override protected void drawBar(Canvas canvas) {
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        canvas.drawRect(0f, 0f, w, h, this.alphaPatternPaint);
        final int squareWidth = Math.max(2, w / 256);

        // Strips are at least two pixels wide and their alpha grows with x; for w = 300 the strip
        // at x = 150 gets alpha round(150 / 299 × 255) = 128.
        for (int x = 0; x <= w; x += squareWidth) {
            this.barPaint.setColor(color);
            this.barPaint.setAlpha(Math.round(((float) x / (float) (w - 1)) * 255f));
            canvas.drawRect(x, 0, x + squareWidth, h, this.barPaint);
        }
    }

    @Override protected void onValueChanged(float value) {
        if (this.colorPicker != null) this.colorPicker.setAlphaValue(value);
    }

    @Override protected void drawHandle(Canvas canvas, float x, float y) {
        this.solid.setColor(color);
        this.solid.setAlpha(Math.round(this.value * 255f));
        // The clear-mode stroke punches a transparent disc first so the bar does not show through
        // the handle; the checkerboard is only needed while the color is partly transparent.
        canvas.drawCircle(x, y, this.handleRadius, this.clearingStroke);
        if (this.value < 1f) canvas.drawCircle(x, y, this.handleRadius * 0.75f, this.alphaPatternPaint);
        canvas.drawCircle(x, y, this.handleRadius * 0.75f, this.solid);
    }

    public void setColorPicker(ColorPickerListener colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        this.value = ColorUtils.getAlphaPercent(color);
        if (this.bitmap != null) {
            this.updateBar();
            this.invalidate();
        }
    }
}
