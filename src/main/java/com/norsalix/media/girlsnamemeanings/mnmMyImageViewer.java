/*
 * Lists the picture files in the external "Girls Name Meanings Photo" folder, sorts them by
 * modification time, keeps those whose extension is in ImageExtensions.imageExtensions, and hands
 * their absolute paths to FullscreenImageAdapter for a ViewPager. Because the list is ordered
 * oldest first, the pager opens on its last page, which is the newest picture. The list is built
 * once, in onCreate, so pictures saved while this screen is open do not appear.
 */
package com.norsalix.media.girlsnamemeanings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.FullscreenImageAdapter;
import unnamed.ImageExtensions;

/**
 * Shows the saved pictures full screen, one page each, opening on the newest.
 */
public class mnmMyImageViewer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmactivity_image_viewer);
        ViewPager viewPager = findViewById(R.id.pager);
        ArrayList<String> imagePaths = savedImagePaths();
        viewPager.setAdapter(new FullscreenImageAdapter(this, imagePaths));
        // The last index is the newest file, because savedImagePaths sorts by ascending
        // modification time.
        viewPager.setCurrentItem(imagePaths.size() - 1);
    }

    /**
     * The pictures in the folder that the card screen saves into, oldest first.
     */
    ArrayList<String> savedImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        // File.listFiles returns null when the folder does not exist or cannot be read, so that
        // case gives an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Girls Name Meanings Photo").listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, new ModifiedComparator());
        for (File file : files) {
            String name = file.getName();
            // The text after the last dot, for example "card_1.png" gives "png"; a name with no
            // dot gives the whole name, because lastIndexOf returns -1 and -1 + 1 = 0.
            String extension = name.substring(name.lastIndexOf('.') + 1);
            if (ImageExtensions.imageExtensions.contains(extension)) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    static class ModifiedComparator implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // Ascending order, so older files come first; Long.compare avoids the overflow that
            // subtracting two long times and casting to int could give.
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }
}
