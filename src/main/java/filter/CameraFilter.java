package filter;

/**
 * An effect that a camera preview can be drawn through; the beans only hold one.
 */
public interface CameraFilter {
}
