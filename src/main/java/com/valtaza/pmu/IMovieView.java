/*
 * PhotoMoviePresenter calls back through it: for the GL view the renderer needs, and to report an
 * error or progress and a prepared count.
 */
package com.valtaza.pmu;

import com.valtaza.photomovie.render.GLTextureView;

/**
 * The screen a PhotoMoviePresenter shows its movie on and tells how the pictures load.
 */
public interface IMovieView {
    GLTextureView getGLTextureView();

    void onPreparedError();

    void onPreparedPhoto(int prepared, int total);

    void onPreparingPhoto(float progress);
}
