/*
 * Holds one static list, null until some code assigns it.
 */
package unnamed;

import java.util.ArrayList;

public class ImageItemHolder {

    public static ArrayList<GalleryItem> imageItems;
}
