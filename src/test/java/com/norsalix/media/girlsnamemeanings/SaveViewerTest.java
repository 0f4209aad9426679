/*
 * Puts pictures into the "Girls Name Meanings Photo" folder under external storage, either through
 * the card's save menu item or through a helper that writes small JPEGs with chosen modification
 * times. It then opens the image viewer on that folder. The tests check the saved file's name,
 * format and size, the pager's page count and starting page, the share and close buttons, and drag
 * and pinch on the TouchImageView. The first test expects the folder to hold only the file it
 * saves.
 */
package com.norsalix.media.girlsnamemeanings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import com.norsalix.media.girlsnamemeanings.mywork.TouchImageView;

@RunWith(RobolectricTestRunner.class)
public class SaveViewerTest {

    static File folder() {
        return new File(Environment.getExternalStorageDirectory() + "/Girls Name Meanings Photo");
    }

    /**
     * Writes a solid 20 by 20 JPEG at quality 100. The modification time is set only after the
     * stream is closed, because writing the file would overwrite it; the tests use that time to
     * set which picture is newest.
     */
    static void picture(String name, int color, long modified) throws IOException {
        folder().mkdirs();
        File file = new File(folder(), name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        file.setLastModified(modified);
    }

    /**
     * Built without an intent: the viewer finds its pictures in the folder itself.
     */
    static mnmMyImageViewer viewer() {
        return Robolectric.buildActivity(mnmMyImageViewer.class).setup().get();
    }

    @Test
    public void saveWritesTheCardAsAJpegAndOpensTheViewerOnIt() throws IOException {
        mnmChange_color_backgroundActivity card = Screens.card("LILY");
        shadowOf(card).clickMenuItem(R.id.save_Item);

        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        // The name is "Square_" followed by an 8-digit group, an underscore, a 6-digit group and
        // ".jpg". The bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the file is a real
        // JPEG, not just named like one.
        assertTrue(saved[0].getName().matches("Square_\\d{8}_\\d{6}\\.jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        mnmMyImageViewer viewer = Screens.next(card, mnmMyImageViewer.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        TouchImageView shown = (TouchImageView) pager.findViewById(R.id.imgDisplay);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        View frame = card.findViewById(R.id.frame);
        // The saved bitmap has the laid-out size of the card's frame view, so the picture is that
        // frame.
        assertEquals(frame.getWidth(), bitmap.getWidth());
        assertEquals(frame.getHeight(), bitmap.getHeight());
    }

    @Test
    public void theViewerShowsEachPictureOfTheFolderAndOpensOnTheNewest() throws IOException {
        picture("Square_01012026_100000.jpg", 0xFFFF0000, 1_000_000L);
        picture("Square_02012026_100000.jpg", 0xFF0000FF, 2_000_000L);
        // The text file must not become a page; only the two JPEGs count.
        Files.write(new File(folder(), "notes.txt").toPath(), "not a picture".getBytes());

        ViewPager pager = (ViewPager) viewer().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // There are two pages and the viewer starts on index 1, so the newer file, modified at
        // 2,000,000, is expected on the second page.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void closeEndsTheViewerAndShareOffersThePicture() throws IOException {
        picture("Square_03012026_100000.jpg", 0xFF00FF00, 3_000_000L);
        mnmMyImageViewer viewer = viewer();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);

        pager.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // Share goes out as a chooser wrapping SEND of type image/jpeg with a stream extra. A null
        // stream would fail here even if the chooser appears.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        pager.findViewById(R.id.btnClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    static MotionEvent event(long time, int action, float... xy) {
        // xy holds x,y pairs, one per pointer, and each pointer's id equals its index; an odd
        // trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time 0, then meta state, button state, x and y precision 1, device id, edge flags,
        // source and flags, all zero.
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void thePictureMovesWithADragAndZoomsWithAPinch() throws IOException {
        picture("Square_04012026_100000.jpg", 0xFF00FF00, 4_000_000L);
        TouchImageView image = (TouchImageView) viewer().findViewById(R.id.imgDisplay);
        float[] values = new float[9];

        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 100, 100));
        // Dragging from (100,100) to (130,120) must translate the image by exactly 30 and 20 and
        // leave the scale at 1.
        image.dispatchTouchEvent(event(10, MotionEvent.ACTION_MOVE, 130, 120));
        image.dispatchTouchEvent(event(20, MotionEvent.ACTION_UP, 130, 120));
        image.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.01f);

        // The second finger's pointer index (1) is packed into the action's index bits, as Android
        // encodes ACTION_POINTER_DOWN.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        image.dispatchTouchEvent(event(100, MotionEvent.ACTION_DOWN, 100, 200));
        image.dispatchTouchEvent(event(110, secondDown, 100, 200, 300, 200));
        for (int step = 1; step <= 5; step++) {
            // Each step moves the fingers 20 apart on each side. After five steps they are at x 0
            // and x 400, so the span grows from 200 to 400, a ratio of 2, and the test asks only
            // for more than 1.5.
            image.dispatchTouchEvent(event(110 + 20 * step, MotionEvent.ACTION_MOVE, 100 - 20 * step, 200, 300 + 20 * step, 200));
        }
        image.getImageMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] > 1.5f);
    }
}
