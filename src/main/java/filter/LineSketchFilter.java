/*
 * Turns a picture into a line drawing on the GPU. The parent filter supplies each pixel's eight
 * neighbouring texture coordinates. The fragment shader here applies Sobel kernels to the
 * neighbours' brightness and paints one minus the gradient length, so flat areas come out white
 * and sharp changes come out dark.
 */
package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;

/**
 * A line drawing of the picture: dark lines where the brightness changes, on white. The line size
 * (setLineSize) sets how far apart the compared pixels are.
 */
public class LineSketchFilter extends GPUImage3x3TextureSamplingFilter {

    /**
     * Worked case: in a flat area every neighbour matches, so h and v are both 0 and mag is 1,
     * which is white. With a top row of 0 and a bottom row of 1, h is 4 and mag is at most -3,
     * which the 0..1 colour output clamps to black.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 leftTextureCoordinate;\n"
            + "varying vec2 rightTextureCoordinate;\n"
            + "varying vec2 topTextureCoordinate;\n"
            + "varying vec2 topLeftTextureCoordinate;\n"
            + "varying vec2 topRightTextureCoordinate;\n"
            + "varying vec2 bottomTextureCoordinate;\n"
            + "varying vec2 bottomLeftTextureCoordinate;\n"
            + "varying vec2 bottomRightTextureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "float lum(vec2 c) { return dot(texture2D(inputImageTexture, c).rgb, W); }\n"
            + "void main() {\n"
            + "  float tl = lum(topLeftTextureCoordinate);\n"
            + "  float t = lum(topTextureCoordinate);\n"
            + "  float tr = lum(topRightTextureCoordinate);\n"
            + "  float l = lum(leftTextureCoordinate);\n"
            + "  float r = lum(rightTextureCoordinate);\n"
            + "  float bl = lum(bottomLeftTextureCoordinate);\n"
            + "  float b = lum(bottomTextureCoordinate);\n"
            + "  float br = lum(bottomRightTextureCoordinate);\n"
            + "  float h = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
            + "  float v = -bl - 2.0 * l - tl + br + 2.0 * r + tr;\n"
            + "  float mag = 1.0 - length(vec2(h, v));\n"
            + "  gl_FragColor = vec4(vec3(mag), 1.0);\n"
            + "}\n";

    /**
     * Only the fragment shader is replaced. The varyings it reads must keep the names that the
     * parent's vertex shader writes.
     */
    public LineSketchFilter() {
        super(FRAGMENT_SHADER);
    }
}
