/*
 * Compiles OpenGL ES 2.0 shader source of the given type and returns the shader handle. If the
 * compile status check fails, it logs the compiler's info log and returns 0.
 */
package app.gl;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderLoader {
    public static int compileShader(String source, int type) {
        int[] result = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0);
        if (result[0] != 0) {
            return shader;
        }
        Log.d("Load Shader Failed",
                new StringBuilder("Compilation\n").append(GLES20.glGetShaderInfoLog(shader)).toString());
        return 0;
    }
}
