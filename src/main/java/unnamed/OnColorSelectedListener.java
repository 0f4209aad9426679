package unnamed;

/**
 * Told of the colour selected on the wheel.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
