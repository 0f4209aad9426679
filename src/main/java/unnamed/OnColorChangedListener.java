package unnamed;

/**
 * Told of each colour change in the picker.
 */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
