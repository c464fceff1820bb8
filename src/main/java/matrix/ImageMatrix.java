/*
 * Copies the nine values on the way in and on the way out, so no caller can change a held matrix.
 */
package matrix;

/**
 * A 3x3 affine matrix of a picture's placement, as the nine values of android.graphics.Matrix.
 */
public class ImageMatrix {

    private final float[] values;

    public ImageMatrix(float[] values) {
        this.values = values.clone();
    }

    public float[] getValues() {
        return values.clone();
    }

    /** The matrix that undoes this one. */
    public ImageMatrix inverse() {
        float[] m = values;
        // Computes the adjugate divided by the determinant. Scale 2 with offset (10, 20), values
        // 2,0,10,0,2,20,0,0,1, gives det 4 and 0.5,0,-5,0,0.5,-10,0,0,1. A determinant of 0 yields
        // infinite or NaN entries rather than an exception.
        float det = m[0] * (m[4] * m[8] - m[5] * m[7]) - m[1] * (m[3] * m[8] - m[5] * m[6])
                + m[2] * (m[3] * m[7] - m[4] * m[6]);
        float[] r = new float[]{
                (m[4] * m[8] - m[5] * m[7]) / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
                (m[5] * m[6] - m[3] * m[8]) / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
                (m[3] * m[7] - m[4] * m[6]) / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det};
        return new ImageMatrix(r);
    }
}
