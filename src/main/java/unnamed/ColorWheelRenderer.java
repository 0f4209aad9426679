/*
 * Draws the color wheel as rings of small circles and records each circle's position and HSV color
 * in colorCircleList. Existing entries are reused, so the list is kept across redraws.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer extends WheelBase {

    private Paint paint = PaintFactory.newPaint().build();
    private float[] hsv = new float[3];

    @Override public void drawWheel() {
        final int colorPickerCount = colorCircleList.size();
        int colorPickerIndex = 0;
        final float cx = renderOptions.targetCanvas.getWidth() / 2f;
        final int ringCount = renderOptions.density;
        final float maxRadius = renderOptions.maxRadius;
        for (int ring = 0; ring < ringCount; ring++) {
            // Rings are spread evenly from the centre to maxRadius; with density 5 and maxRadius
            // 100 the radii are 0, 25, 50, 75 and 100.
            final float radius = maxRadius * ((float) ring / (float) (ringCount - 1));
            final float colorPickerRadius = renderOptions.circleSize;
            final int countPerRing = calcCountPerRing(radius, colorPickerRadius);
            for (int i = 0; i < countPerRing; i++) {
                // Odd rings are rotated by half a step so the circles interleave
                final double angle = 2.0 * Math.PI * (double) i / (double) countPerRing + Math.PI / (double) countPerRing * ((ring + 1) % 2);
                final float x = cx + (float) (radius * Math.cos(angle));
                final float y = cx + (float) (radius * Math.sin(angle));
                // Hue follows the angle in degrees and saturation the distance from the centre,
                // while brightness comes from the render options.
                hsv[0] = (float) (angle * 180.0 / Math.PI);
                hsv[1] = radius / maxRadius;
                hsv[2] = renderOptions.lightness;
                paint.setColor(Color.HSVToColor(hsv));
                paint.setAlpha(getAlphaValueAsInt());
                renderOptions.targetCanvas.drawCircle(x, y, colorPickerRadius - renderOptions.strokeWidth, paint);
                // Existing points are overwritten in place; new ones are appended only when this
                // pass draws more circles than the list holds.
                if (colorPickerIndex >= colorPickerCount) colorCircleList.add(new ColorPoint(x, y, hsv));
                else colorCircleList.get(colorPickerIndex).set(x, y, hsv);
                colorPickerIndex++;
            }
        }
    }
}
