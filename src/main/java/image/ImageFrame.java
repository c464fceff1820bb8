package image;

/**
 * One image passed along an operator chain; each operator returns the frame the next one gets.
 */
public class ImageFrame {
}
