/*
 * Robolectric tests that drive the colour picker through the card screen: open the dialog with a
 * button, touch the wheel or a slider, press OK or Cancel, and check the card's background or text
 * colour. The static helpers send a down-up touch pair, idle the main looper after clicks so the
 * dialogs are shown or dismissed, and look up picker views inside the dialog. The expected values
 * depend on the picker's first colour being opaque white, the default background that the cancel
 * test checks.
 */
package com.norsalix.media.girlsnamemeanings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlphaSlider;
import unnamed.ColorPickerView;
import unnamed.LightnessSlider;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    /**
     * Down then up at one point with no move: the down selects a circle or slider value, and the
     * up fires the select listeners.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    static AlertDialog openPicker(View button) {
        button.performClick();
        // Idling the looper runs any posted work, so the dialog exists before getLatestDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static <T extends View> T in(AlertDialog picker, Class<T> type) {
        return Screens.find(picker.getWindow().getDecorView(), type);
    }

    static void press(AlertDialog picker, int button) {
        picker.getButton(button).performClick();
        // Idling the looper lets the button's handler and the dialog's dismissal finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int background(mnmChange_color_backgroundActivity card) {
        // The background must be a ColorDrawable; any other drawable makes this cast fail.
        return ((ColorDrawable) card.colorScreen.getBackground()).getColor();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundColourButtonSetsTheColourTouchedOnTheWheel() {
        mnmChange_color_backgroundActivity card = Screens.card("ANNA");
        AlertDialog picker = openPicker(card.findViewById(R.id.background_color_BTN));
        ColorPickerView wheel = in(picker, ColorPickerView.class);
        // The right edge of the wheel is hue 0 at full saturation.
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        // Hue 0 and saturation 1 from the touch, with lightness 1 and alpha 1 left from white,
        // give 0xFFFF0000.
        assertEquals(Color.RED, background(card));
        // The frame picture over the colour leaves its inside open: below the rows, inside the border.
        View frame = card.findViewById(R.id.frame);
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        // The sample point is mid-width and seven-eighths down; for an 800 px frame that is y =
        // 700.
        assertEquals(Color.RED, drawn.getPixel(frame.getWidth() / 2, frame.getHeight() * 7 / 8));
    }

    @Test
    public void fontDialogColourButtonSetsTheRowsTextColour() {
        mnmChange_color_backgroundActivity card = Screens.card("ANNA");
        card.findViewById(R.id.Change_Font_BTN).performClick();
        Dialog fontDialog = ShadowDialog.getLatestDialog();
        AlertDialog picker = openPicker(fontDialog.findViewById(R.id.color_Dialog_BTN));
        LightnessSlider lightness = in(picker, LightnessSlider.class);
        // The middle of the slider gives (width / 2 - r) / (width - 2r) = 0.5, so lightness
        // becomes 0.5.
        touch(lightness, lightness.getWidth() / 2f, lightness.getHeight() / 2f);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        fontDialog.findViewById(R.id.ok).performClick();

        float[] hsv = new float[3];
        Color.colorToHSV(Color.rgb(255, 64, 0), hsv);
        // The expected text colour keeps this hue and saturation and has value 0.5 from the slider
        // touch.
        hsv[2] = 0.5f;
        // Checks the first four rows of mainLayout; in each row the word is child 1.
        for (int i = 0; i < 4; i++) {
            TextView word = (TextView) ((LinearLayout) card.mainLayout.getChildAt(i)).getChildAt(1);
            assertEquals(Color.HSVToColor(hsv), word.getCurrentTextColor());
        }
    }

    @Test
    public void cancelLeavesTheBackgroundAsItWas() {
        mnmChange_color_backgroundActivity card = Screens.card("ANNA");
        AlertDialog picker = openPicker(card.findViewById(R.id.background_color_BTN));
        ColorPickerView wheel = in(picker, ColorPickerView.class);
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        press(picker, DialogInterface.BUTTON_NEGATIVE);
        // Cancel never reaches the ColorPickerClickListener, so the background stays white.
        assertEquals(Color.WHITE, background(card));
    }

    @Test
    public void aTouchSelectsTheNearestCircleAndTheHexCodeFollows() {
        mnmChange_color_backgroundActivity card = Screens.card("ANNA");
        AlertDialog picker = openPicker(card.findViewById(R.id.background_color_BTN));
        ColorPickerView wheel = in(picker, ColorPickerView.class);
        TextView hex = findHex(picker);
        // Two pixels below the centre line is still nearest the right-edge circle, giving red.
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f + 2);
        assertEquals("#FFFF0000", hex.getText().toString());
        // A little off the centre is still nearest the grey centre circle.
        touch(wheel, wheel.getWidth() / 2f + 4, wheel.getHeight() / 2f - 3);
        // The centre circle has saturation 0, so with lightness 1 and alpha 1 the colour is opaque
        // white.
        assertEquals("#FFFFFFFF", hex.getText().toString());
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, background(card));
    }

    static TextView findHex(AlertDialog picker) {
        LinearLayout layout = (LinearLayout) in(picker, ColorPickerView.class).getParent();
        // This depends on the builder adding the hex TextView as the layout's last child.
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void alphaSliderSetsTheColoursAlpha() {
        mnmChange_color_backgroundActivity card = Screens.card("ANNA");
        AlertDialog picker = openPicker(card.findViewById(R.id.background_color_BTN));
        AlphaSlider alpha = in(picker, AlphaSlider.class);
        // The middle of the alpha slider gives 0.5.
        touch(alpha, alpha.getWidth() / 2f, alpha.getHeight() / 2f);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        // Alpha 0.5 becomes Math.round(127.5) = 128 = 0x80, combined with the white RGB.
        assertEquals(0x80FFFFFF, background(card));
    }
}
