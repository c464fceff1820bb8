/*
 * Stand-in for the photo movie's GL preview player, which no served package gives: it plays
 * nothing and keeps the music set on it.
 */
package com.valtaza.photomovie;

import android.content.Context;
import android.net.Uri;

public class PhotoMoviePlayer {

    private Uri music;

    public void setMusic(Context context, Uri music) {
        this.music = music;
    }

    public Uri getMusic() {
        return music;
    }
}
