/*
 * Base class for a horizontal slider whose value runs from 0 to 1. Sizes are given in dp and the
 * height is fixed to the handle's diameter. After a size change it allocates a full-view bitmap
 * and a bar bitmap, and subclasses paint the bar through drawBar. Each draw copies the bar into
 * the view bitmap, has the subclass paint the handle on top, and then blits the result. A touch
 * sets value from the x position, clamped to the bar, and reports it through onValueChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with a handle; value runs from 0 at the left end to 1 at the right. The bar
 * and handle are drawn into bitmap, so that a handle may clear the bar under it.
 */
public abstract class AbstractSliderView extends View {
    protected Bitmap bitmap;
    protected Bitmap bar;
    protected int barHeight;
    protected float handleRadius;
    /**
     * Starts at 1, so the handle first sits at the right end of the bar.
     */
    protected float value = 1;
    private Canvas bitmapCanvas;
    private Canvas barCanvas;

    public AbstractSliderView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // For example, at density 2 the bar is 16 px tall and the handle radius is 24 px, so the
        // view is 48 px tall.
        barHeight = Math.round(8 * density);
        handleRadius = 12 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's spec; the height is always the handle's diameter.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(handleRadius * 2));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is the width less one diameter, so a view no wider than the handle gets no
        // bitmaps; Bitmap.createBitmap would throw on a zero size.
        if (barWidth() > 0 && h > 0) {
            createBitmaps();
            updateBar();
        }
    }

    /**
     * Runs only from onSizeChanged here. Both bitmaps are replaced, so updateBar must follow to
     * paint the new bar.
     */
    protected void createBitmaps() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bar = Bitmap.createBitmap(barWidth(), barHeight, Bitmap.Config.ARGB_8888);
        barCanvas = new Canvas(bar);
    }

    /**
     * The bar bitmap must already exist, so this is called only after createBitmaps.
     */
    protected void updateBar() {
        bar.eraseColor(Color.TRANSPARENT);
        drawBar(barCanvas);
        invalidate();
    }

    /**
     * For example, width 300 with radius 24 gives 300 - 48 = 252.
     */
    private int barWidth() {
        return getWidth() - Math.round(handleRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a size change has created the bitmaps.
        if (bitmap == null) return;
        bitmap.eraseColor(Color.TRANSPARENT);
        // Inset by the handle radius, so the handle's centre reaches both ends without being cut
        // off; the bar is centred vertically.
        bitmapCanvas.drawBitmap(bar, handleRadius, (getHeight() - barHeight) / 2f, null);
        // Handle x is radius + value × bar width: for value 0.5, width 300 and radius 24 this is
        // 24 + 126 = 150, the centre.
        drawHandle(bitmapCanvas, handleRadius + value * barWidth(), getHeight() / 2f);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The reverse of the handle mapping, clamped to 0..1: x = 150 gives (150 - 24) /
                // 252 = 0.5, and x = 0 gives a negative number, which is clamped to 0.
                value = Math.max(0f, Math.min(1f, (event.getX() - handleRadius) / barWidth()));
                // Called on down, every move and up, so the subclass hears every step of a drag,
                // not just the end.
                onValueChanged(value);
                invalidate();
                return true;
        }
        // Other actions, such as a cancel, go to View's default handling and leave value as it is.
        return super.onTouchEvent(event);
    }

    protected abstract void drawBar(Canvas canvas);

    protected abstract void drawHandle(Canvas canvas, float x, float y);

    protected abstract void onValueChanged(float value);
}
