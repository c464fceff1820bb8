/*
 * Stand-in for the photo movie's GL renderer, which no served package gives: it draws nothing and
 * keeps the filter set on it (an ffmpeg video filter, null for none) for the save to apply.
 */
package com.valtaza.photomovie.render;

public class GLMovieRenderer {

    private String movieFilter;

    public GLMovieRenderer(GLTextureView view) {
    }

    public void setMovieFilter(String movieFilter) {
        this.movieFilter = movieFilter;
    }

    public String getMovieFilter() {
        return movieFilter;
    }
}
