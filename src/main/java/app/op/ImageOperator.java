/*
 * Operator specialised to ImageFrame: it takes one frame and returns a frame.
 */
package app.op;

import image.ImageFrame;

public interface ImageOperator extends Operator<ImageFrame>
{
  ImageFrame apply(ImageFrame frame);
}
