/*
 * Small helpers for Paint objects. newPaint starts a chain that sets the colour and, optionally, a
 * Porter-Duff transfer mode on one anti-aliased Paint. createAlphaPatternShader builds a repeating
 * grey-and-white checkerboard, as used behind partly transparent colours. build returns the very
 * Paint it configured, so later calls on the same holder still change that Paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class PaintFactory {

    /**
     * Each call creates a new anti-aliased Paint, so separate chains never share one.
     */
    public static PaintHolder newPaint() {
        return new PaintHolder();
    }

    /**
     * A grey and white checkerboard of squares of the given size, repeated.
     */
    public static Shader createAlphaPatternShader(int size) {
        // A size of 0 or less becomes 1, because Bitmap.createBitmap would throw on a zero-size
        // bitmap.
        size = Math.max(1, size);
        // The tile is two squares wide: with size 8 it is 16 × 16 pixels, grey at top-left and
        // bottom-right and white elsewhere.
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint grey = newPaint().color(Color.LTGRAY).build();
        canvas.drawRect(0, 0, size, size, grey);
        canvas.drawRect(size, size, size * 2, size * 2, grey);
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static class PaintHolder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PaintHolder color(int color) {
            paint.setColor(color);
            return this;
        }

        public PaintHolder xPerMode(PorterDuff.Mode mode) {
            // For example, PorterDuff.Mode.CLEAR makes drawing with this paint erase pixels
            // instead of painting them.
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }

        public Paint build() {
            // The same Paint each time, not a copy.
            return paint;
        }
    }
}
