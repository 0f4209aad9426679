package unnamed;

import android.graphics.Color;

public class ColorUtils {

    public static float getAlphaPercent(int argb) {
        return Color.alpha(argb) / 255f;
    }

    /**
     * The HSV value of the colour, from 0 to 1.
     */
    public static float lightnessOfColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    /**
     * The colour with its HSV value replaced; hue, saturation and alpha stay.
     */
    public static int colorAtLightness(int color, float lightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = lightness;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
