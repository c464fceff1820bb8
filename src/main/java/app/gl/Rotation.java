/*
 * Four rotation values named for quarter turns, from none up to 270 degrees.
 */
package app.gl;

public enum Rotation { NORMAL, ROTATION_90, ROTATION_180, ROTATION_270 }
