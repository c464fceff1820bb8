/*
 * Lists the movie types. PhotoMoviePresenter.saveMovie writes a type's transition string into its
 * xfade filter, so each string must be an xfade transition name.
 */
package com.valtaza.photomovie;

/**
 * The kinds of photo movie, each by the transition between its pictures (an ffmpeg xfade
 * transition when the movie is saved).
 */
public class PhotoMovieFactory {

    public enum PhotoMovieType {
        SCALE_TRANS("zoomin"), WINDOW("circleopen"), GRADIENT("fade"), VERTICAL_TRANS("slideup"),
        HORIZONTAL_TRANS("slideleft"), SCALE("squeezeh");

        public final String transition;

        PhotoMovieType(String transition) {
            this.transition = transition;
        }
    }
}
