package com.norsalix.media.girlsnamemeanings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;

/**
 * Opens the app's screens the way it chains them.
 */
public class Screens {

    /** Opens the screen that {@code from} started last, after checking it is of the class expected. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Home, with the name typed and its button tapped: the name meanings screen. */
    static mnmName_detailsActivity meanings(String name) {
        mnmHomeActivity home = Robolectric.setupActivity(mnmHomeActivity.class);
        ((EditText) home.findViewById(R.id.nameET)).setText(name);
        home.findViewById(R.id.meaningBTN).performClick();
        return next(home, mnmName_detailsActivity.class);
    }

    /** The card that Next opens from the name meanings screen. */
    static mnmChange_color_backgroundActivity card(String name) {
        mnmName_detailsActivity details = meanings(name);
        details.findViewById(R.id.nextBTN).performClick();
        return next(details, mnmChange_color_backgroundActivity.class);
    }

    /** The first view of the given type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
