package unnamed;

/**
 * What the sliders tell the picker.
 */
public interface ColorPickerListener {
    void setLightness(float lightness);

    void setAlphaValue(float alpha);
}
