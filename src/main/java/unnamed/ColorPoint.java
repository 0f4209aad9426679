package unnamed;

/**
 * One circle of the wheel: its centre and its hue, saturation and value.
 */
public class ColorPoint {
    private float x;
    private float y;
    private final float[] hsv = new float[3];

    public ColorPoint(float x, float y, float[] hsv) {
        set(x, y, hsv);
    }

    public void set(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        System.arraycopy(hsv, 0, this.hsv, 0, 3);
    }

    public float sqDist(float x, float y) {
        float dx = this.x - x;
        float dy = this.y - y;
        return dx * dx + dy * dy;
    }

    public float[] getHsv() {
        return hsv;
    }
}
