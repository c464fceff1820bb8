/*
 * Five constants with no data of their own; only their identity matters.
 */
package flc.ast.bean;

/**
 * The AI photo effects.
 */
public enum FuncType {
    FACE_PRETTY, AGE_GENERATION, F3DCARTOON, IMG_STYLE_CONVERSION, EYE_CLOSE2OPEN
}
