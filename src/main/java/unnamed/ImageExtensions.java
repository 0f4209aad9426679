/*
 * Lists lower-case image file extensions, without dots, as a fixed-size list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ImageExtensions {
    public static final List<String> imageExtensions = Arrays.asList("jpg", "jpeg", "png");
}
