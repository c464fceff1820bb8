/*
 * Operator chain fixed to ImageFrame values, with a matching OpChain.Builder subtype.
 */
package app.op;

import image.ImageFrame;

public class ImageChain
        extends OpChain<ImageFrame> {
    private ImageChain(ImageBuilder builder) {
        super(builder);
    }

    public static class ImageBuilder
            extends OpChain.Builder<ImageFrame> {
    }
}
