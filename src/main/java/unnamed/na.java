package unnamed;

/**
 * Told of each colour change in the picker.
 */
public interface na {
    void a(int color);
}
