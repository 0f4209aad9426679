package unnamed;

/**
 * Told of the colour selected on the wheel.
 */
public interface nb {
    void a(int color);
}
