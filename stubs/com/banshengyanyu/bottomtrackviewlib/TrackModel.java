/*
 * Part of the stand-in for the bottomtrackviewlib track view, which is not served: the modes the
 * track view is put in.
 */
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {

    public enum ClipVideoMode { OPERATION }

    public enum ClipMode { CLIP }
}
