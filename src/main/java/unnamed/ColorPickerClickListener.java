package unnamed;

import android.content.DialogInterface;

/**
 * Told when the picker's OK button is pressed, with the selected colour and the colours picked.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
