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
public class nf {
    private final AlertDialog.Builder builder;
    private final LinearLayout layout;
    private final mz picker;
    private final TextView colorText;

    private nf(Context context) {
        builder = new AlertDialog.Builder(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        picker = new mz(context);
        layout.addView(picker);
        LightnessSlider lightnessSlider = new LightnessSlider(context);
        layout.addView(lightnessSlider);
        picker.setLightnessSlider(lightnessSlider);
        AlphaSlider alphaSlider = new AlphaSlider(context);
        layout.addView(alphaSlider);
        picker.setAlphaSlider(alphaSlider);
        colorText = new TextView(context);
        colorText.setVisibility(View.GONE);
        layout.addView(colorText);
        picker.addOnColorChangedListener(new ColorTextUpdater());
    }

    public static nf a(Context context) {
        return new nf(context);
    }

    public nf a(String title) {
        builder.setTitle(title);
        return this;
    }

    public nf b(int initialColor) {
        picker.setInitialColor(initialColor);
        colorText.setText(hex(initialColor));
        return this;
    }

    /**
     * FLOWER, the only wheel type, is what mz draws.
     */
    public nf a(mz.a wheelType) {
        return this;
    }

    public nf c(int density) {
        picker.setDensity(density);
        return this;
    }

    public nf a(na listener) {
        picker.addOnColorChangedListener(listener);
        return this;
    }

    public nf a(nb listener) {
        picker.addOnColorSelectedListener(listener);
        return this;
    }

    public nf a(String text, ne listener) {
        builder.setPositiveButton(text, new OkClickListener(listener));
        return this;
    }

    public nf a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Whether the selected colour's hex code shows under the sliders.
     */
    public nf a(boolean showColorText) {
        colorText.setVisibility(showColorText ? View.VISIBLE : View.GONE);
        return this;
    }

    public nf d(int textColor) {
        colorText.setTextColor(textColor);
        return this;
    }

    public AlertDialog a() {
        builder.setView(layout);
        return builder.create();
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }

    class ColorTextUpdater implements na {
        @Override
        public void a(int color) {
            colorText.setText(hex(color));
        }
    }

    class OkClickListener implements DialogInterface.OnClickListener {
        private final ne listener;

        OkClickListener(ne listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            int selected = picker.getSelectedColor();
            listener.a(dialog, selected, new Integer[]{selected});
        }
    }
}
