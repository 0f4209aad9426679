/*
 * Fluent builder for the colour picker dialog. The constructor builds a vertical layout holding a
 * ColorPickerView, a LightnessSlider and an AlphaSlider, with a hex-code TextView added last, and
 * links both sliders to the picker. The chained setters configure either the picker or the
 * AlertDialog.Builder. build sets the layout as the dialog's view and creates the dialog. On OK,
 * OkClickListener reads the picker's colour at that moment and passes it to the caller's
 * ColorPickerClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the colour picker dialog: the wheel, a lightness and an alpha slider, and the selected
 * colour's hex code.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final LinearLayout layout;
    private final ColorPickerView picker;
    private final TextView colorText;

    /**
     * Child order is picker, lightness slider, alpha slider, then hex text;
     * ColorPickerTest.findHex relies on the hex text being last.
     */
    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        picker = new ColorPickerView(context);
        layout.addView(picker);
        LightnessSlider lightnessSlider = new LightnessSlider(context);
        layout.addView(lightnessSlider);
        // The picker passes its current colour to the slider and registers itself as the slider's
        // listener.
        picker.setLightnessSlider(lightnessSlider);
        AlphaSlider alphaSlider = new AlphaSlider(context);
        layout.addView(alphaSlider);
        picker.setAlphaSlider(alphaSlider);
        colorText = new TextView(context);
        colorText.setVisibility(View.GONE);
        layout.addView(colorText);
        // Registered first, so the hex text updates before any listener added later through
        // setOnColorChangedListener.
        picker.addOnColorChangedListener(new ColorTextUpdater());
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        picker.setInitialColor(initialColor);
        // Set here directly, because setInitialColor only updates the sliders and does not notify
        // change listeners.
        colorText.setText(hex(initialColor));
        return this;
    }

    /**
     * FLOWER, the only wheel type, is what ColorPickerView draws.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        picker.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        picker.addOnColorChangedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        picker.addOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        // Wrapped so that the button reports the picker's colour rather than the button index the
        // dialog passes.
        builder.setPositiveButton(text, new OkClickListener(listener));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Whether the selected colour's hex code shows under the sliders.
     */
    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        colorText.setVisibility(showColorEdit ? View.VISIBLE : View.GONE);
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int textColor) {
        colorText.setTextColor(textColor);
        return this;
    }

    public AlertDialog build() {
        // The layout is attached only here, so setters that touch the picker or hex text can be
        // called in any order before build.
        builder.setView(layout);
        return builder.create();
    }

    static String hex(int color) {
        // Eight upper-case hex digits with alpha first; a negative int prints as its unsigned
        // bits, so Color.RED gives "#FFFF0000" and 0x80FFFFFF gives "#80FFFFFF".
        return String.format("#%08X", color);
    }

    class ColorTextUpdater implements OnColorChangedListener {
        @Override
        public void onColorChanged(int color) {
            colorText.setText(hex(color));
        }
    }

    class OkClickListener implements DialogInterface.OnClickListener {
        private final ColorPickerClickListener listener;

        OkClickListener(ColorPickerClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Read when OK is pressed, so it includes every wheel and slider change up to then.
            int selected = picker.getSelectedColor();
            // allColors is always a one-element array holding the selected colour.
            listener.onClick(dialog, selected, new Integer[]{selected});
        }
    }
}
