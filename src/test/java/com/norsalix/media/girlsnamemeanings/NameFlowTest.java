/*
 * Drives the name flow the way a user chains it: home to the meanings screen, then the card, with
 * the Screens helper opening each next activity from the intent the last one started. Assertions
 * reach into the activities' own fields (container, nameEntries, mainLayout, imageView, fonts) and
 * read each letter's word list by reflection, so renaming those members breaks these tests. Other
 * checks cover the edit dialog, refresh, back navigation, background thumbnails, picking an image,
 * fonts, the more-apps grid and the spinner screen. Spinner callbacks arrive through the main
 * looper, so those tests call idle after changing a selection and before reading the result.
 */
package com.norsalix.media.girlsnamemeanings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.AppGridAdapter;
import unnamed.SpinnerFontAdapter;

@RunWith(RobolectricTestRunner.class)
public class NameFlowTest {

    /**
     * Advances the main looper by 100 ms so callbacks posted to it, such as spinner selection
     * listeners, have run before the test reads what they did.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Each child of rows is itself a horizontal LinearLayout: column 0 holds the letter and column
     * 1 its word. For "MIA", cell(rows, 1, 1) is the word shown for I.
     */
    static TextView cell(LinearLayout rows, int row, int column) {
        return (TextView) ((LinearLayout) rows.getChildAt(row)).getChildAt(column);
    }

    static void assertWordFor(mnmName_detailsActivity details, String letter, String word) throws Exception {
        // Reads the field named "meaningsFor" plus the letter, for example meaningsForA. There is
        // no setAccessible call, so the field must not be private; package access is enough
        // because this test shares the package.
        String[] words = (String[]) mnmName_detailsActivity.class.getDeclaredField("meaningsFor" + letter).get(details);
        // Only the first ten entries of the list count as valid draws; a list shorter than ten
        // makes subList throw.
        assertTrue(word + " for " + letter, Arrays.asList(words).subList(0, 10).contains(word));
    }

    @Test
    public void homeNameShowsOneWordForEachLetter() throws Exception {
        mnmName_detailsActivity details = Screens.meanings("Ann");
        // The title keeps the name as typed ("Ann"), while the letter cells are uppercase, which
        // is why the comparison below uses "ANN".
        assertEquals("Ann", ((TextView) details.findViewById(R.id.namedetailsTV)).getText().toString());
        LinearLayout rows = details.container;
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            String letter = cell(rows, i, 0).getText().toString();
            assertEquals("ANN".substring(i, i + 1), letter);
            // One row per character, so a three-letter name gives three rows, and each word must
            // come from that row's own letter list.
            assertWordFor(details, letter, cell(rows, i, 1).getText().toString());
        }
    }

    @Test
    public void tappingAWordEditsItAndRefreshDrawsNewWords() throws Exception {
        // In "MIA", row 1 is the letter I; the dialog must open prefilled with that row's current
        // word.
        mnmName_detailsActivity details = Screens.meanings("MIA");
        String before = cell(details.container, 1, 1).getText().toString();
        cell(details.container, 1, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.name_detailsET);
        assertEquals(before, input.getText().toString());
        input.setText("MY OWN WORD");
        // OK closes the dialog, replaces only the word cell and the summary at index 1 of
        // nameEntries, and leaves the letter alone.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("I", cell(details.container, 1, 0).getText().toString());
        assertEquals("MY OWN WORD", cell(details.container, 1, 1).getText().toString());
        assertEquals("MY OWN WORD", details.nameEntries.get(1).getSummary());

        // Refresh rebuilds the rows: there are still three, and row 1 again gets a word from I's
        // list, so the typed word is not kept.
        shadowOf(details).clickMenuItem(R.id.refreshItem);
        assertEquals(3, details.container.getChildCount());
        assertWordFor(details, "I", cell(details.container, 1, 1).getText().toString());
    }

    @Test
    public void nextLaysTheRowsOnTheCardUnderTheName() {
        mnmName_detailsActivity details = Screens.meanings("Eva");
        details.findViewById(R.id.nextBTN).performClick();
        mnmChange_color_backgroundActivity card = Screens.next(details, mnmChange_color_backgroundActivity.class);
        // Unlike the meanings screen, the card's title shows the name in uppercase ("EVA" for
        // "Eva").
        assertEquals("EVA", ((TextView) card.findViewById(R.id.namedetailsTV)).getText().toString());
        assertEquals(3, card.mainLayout.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(cell(details.container, i, 0).getText(), cell(card.mainLayout, i, 0).getText());
            assertEquals(cell(details.container, i, 1).getText(), cell(card.mainLayout, i, 1).getText());
            // Every word cell on the card gets the same fixed text colour; the letter cell's
            // colour is not checked.
            assertEquals(Color.rgb(255, 64, 0), cell(card.mainLayout, i, 1).getCurrentTextColor());
        }
    }

    @Test
    public void backGoesFromTheCardToTheMeaningsAndFromThereHome() {
        mnmChange_color_backgroundActivity card = Screens.card("ZOE");
        // Back does more than finish: each screen also starts the previous one explicitly, which
        // Screens.next checks by class name, so card goes to meanings and meanings goes to home.
        card.onBackPressed();
        assertTrue(card.isFinishing());
        mnmName_detailsActivity details = Screens.next(card, mnmName_detailsActivity.class);
        details.onBackPressed();
        assertTrue(details.isFinishing());
        Screens.next(details, mnmHomeActivity.class);

        mnmName_detailsActivity again = Screens.meanings("ZOE");
        // The toolbar's up button is the first ImageButton found depth first under the toolbar,
        // and it behaves like back.
        Screens.find(again.findViewById(R.id.anim_toolbar), ImageButton.class).performClick();
        assertTrue(again.isFinishing());
        Screens.next(again, mnmHomeActivity.class);
    }

    @Test
    public void defaultBackgroundShowsTheThumbnailsAndATapPutsThatPictureBehindTheRows() {
        mnmChange_color_backgroundActivity card = Screens.card("ANN");
        View strip = card.findViewById(R.id.scroll_bk_Image);
        // The default-background button toggles the thumbnail strip: the first tap shows it and
        // the tap at the end hides it again.
        card.findViewById(R.id.defualt_Background_BTN).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        LinearLayout thumbnails = (LinearLayout) card.findViewById(R.id.lin_sticker_Scroll);
        // The strip is expected to hold exactly 69 thumbnails.
        assertEquals(69, thumbnails.getChildCount());

        ImageView thumbnail = (ImageView) thumbnails.getChildAt(40);
        thumbnail.performClick();
        Bitmap shown = ((BitmapDrawable) card.imageView.getDrawable()).getBitmap();
        Bitmap expected = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // Comparing one pixel with thumbnail 40 and contrasting it with thumbnail 41 shows that
        // the tapped picture was chosen, not just some picture.
        assertEquals(expected.getPixel(1, 1), shown.getPixel(1, 1));
        assertNotEquals(((BitmapDrawable) ((ImageView) thumbnails.getChildAt(41)).getDrawable()).getBitmap().getPixel(1, 1),
                shown.getPixel(1, 1));

        card.findViewById(R.id.defualt_Background_BTN).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void pickImageAsksForAPictureAndShowsTheOneReturned() {
        mnmChange_color_backgroundActivity card = Screens.card("ANN");
        Drawable frame = card.imageView.getDrawable();
        card.findViewById(R.id.pick_image_BTN).performClick();
        Intent chooser = shadowOf(card).getNextStartedActivityForResult().intent;
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        // A result with no data URI must leave the current drawable in place, which assertSame
        // checks.
        shadowOf(card).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertSame(frame, card.imageView.getDrawable());

        Uri picture = Uri.parse("android.resource://" + card.getPackageName() + "/" + R.mipmap.new_bg7);
        // The shadow content resolver answers queries on this URI with a one-row cursor whose DATA
        // column holds a file path.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.ImageColumns.DATA));
        row.setResults(new Object[][]{{"/sdcard/Pictures/new_bg7.png"}});
        shadowOf(card.getContentResolver()).setCursor(picture, row);
        shadowOf(card).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        Bitmap picked = ((BitmapDrawable) card.imageView.getDrawable()).getBitmap();
        assertNotEquals(frame, card.imageView.getDrawable());
        // The seventh thumbnail (index 6) is expected to show the same picture as the new_bg7
        // resource, so a matching pixel shows that the returned URI was loaded.
        Bitmap seventh = ((BitmapDrawable) ((ImageView) ((LinearLayout) card.findViewById(R.id.lin_sticker_Scroll)).getChildAt(6)).getDrawable()).getBitmap();
        assertEquals(seventh.getPixel(1, 1), picked.getPixel(1, 1));
    }

    @Test
    public void fontDialogListsTheFontsAndItsOkRedrawsTheRowsInTheFontPicked() {
        mnmChange_color_backgroundActivity card = Screens.card("ANN");
        card.findViewById(R.id.Change_Font_BTN).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        assertTrue(spinner.getAdapter() instanceof SpinnerFontAdapter);
        // The spinner must list 81 fonts; index 30 is then picked and compared by identity with
        // card.fonts[30].
        assertEquals(81, spinner.getAdapter().getCount());
        spinner.setSelection(30);
        // Without the idle, the selection listener would not have run before OK is pressed.
        idle();
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 3; i++) {
            assertSame(card.fonts[30], cell(card.mainLayout, i, 1).getTypeface());
        }
    }

    @Test
    public void moreAppsGridOpensTheStoreAddressOfTheCellTapped() {
        mnmHomeActivity home = Robolectric.setupActivity(mnmHomeActivity.class);
        home.findViewById(R.id.moreAppsBTN).performClick();
        GridActivity1 grid = Screens.next(home, GridActivity1.class);
        GridView gridView = (GridView) grid.findViewById(R.id.gridView1);
        // There is one grid cell per entry in AppGridAdapter.storeUrls; position 5 carries the
        // label "App 06" and opens storeUrls[5].
        assertEquals(AppGridAdapter.storeUrls.length, gridView.getAdapter().getCount());
        View cell = gridView.getAdapter().getView(5, null, gridView);
        assertEquals("App 06", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
        cell.performClick();
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppGridAdapter.storeUrls[5], store.getDataString());
    }

    @Test
    public void spinnerScreenToastsTheAnimalPickedAndOkOpensTheFontDialog() {
        mnmSpinnerActivity screen = Robolectric.buildActivity(mnmSpinnerActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), mnmSpinnerActivity.class)).setup().get();
        idle();
        // The first toast comes from the initial selection during setup, before any user choice.
        // The later setSelection passes false to skip animation, and the idle delivers the
        // listener.
        assertEquals("You picked: Frog", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2, false);
        idle();
        assertEquals("You picked: Giraffe", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ok).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachLetterTakesAWordFromItsOwnListAndOtherCharactersStayAsTheyAre() throws Exception {
        // A one-letter name is enough to get the activity, whose randomWordFor is then called
        // directly.
        mnmName_detailsActivity details = Screens.meanings("A");
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            // Twenty draws per letter make it likely that a draw outside the first ten entries
            // would show up.
            for (int draw = 0; draw < 20; draw++) {
                assertWordFor(details, String.valueOf(letter), details.randomWordFor(String.valueOf(letter)));
            }
        }
        // Characters without a word list come back unchanged.
        assertEquals("7", details.randomWordFor("7"));
        assertEquals("-", details.randomWordFor("-"));
    }

    @Test
    public void anEmptyNameShowsNoRows() {
        mnmName_detailsActivity details = Screens.meanings("");
        // An empty name gives no rows, and Next still opens the card, which has no rows either.
        assertEquals(0, details.container.getChildCount());
        details.findViewById(R.id.nextBTN).performClick();
        mnmChange_color_backgroundActivity card = Screens.next(details, mnmChange_color_backgroundActivity.class);
        assertEquals(0, card.mainLayout.getChildCount());
    }
}
