/*
 * Holds the movie's settings and builds the save command from them. attachView creates the
 * renderer and player, so it must come before playing. musicUri must be set before attachView for
 * the player to get it, while saveMovie reads it at save time. setPhotos only stores paths.
 * saveMovie turns them into one ffmpeg command run by EpEditor, and its callbacks are posted to
 * the main thread.
 */
package com.valtaza.pmu;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valtaza.photomovie.PhotoMovieFactory;
import com.valtaza.photomovie.PhotoMoviePlayer;
import com.valtaza.photomovie.render.GLMovieRenderer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import stark.common.basic.utils.FileUtil;

/**
 * Makes a photo movie of the chosen pictures: each shows for PHOTO_SECONDS, passing to the next
 * with the movie type's transition, in the renderer's filter, with the music set on the player.
 * The preview is the GL player's; the save writes the movie as an MP4 with ffmpeg.
 */
public class PhotoMoviePresenter {

    static final float PHOTO_SECONDS = 2f;
    static final float TRANSITION_SECONDS = 0.5f;
    /**
     * Width and height in pixels of the saved square movie.
     */
    static final int SIZE = 480;

    /** Hears a save on the main thread: onStart, onProgress with the progress in percent, onFinish with the result. */
    public interface OnSaveListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(boolean isSuccess, String txt);
    }

    public PhotoMoviePlayer player;
    public GLMovieRenderer renderer;
    public Context context;
    public Uri musicUri;
    /**
     * Its transition name goes into every xfade of the saved movie.
     */
    public PhotoMovieFactory.PhotoMovieType movieType = PhotoMovieFactory.PhotoMovieType.SCALE_TRANS;

    private IMovieView view;
    private final List<String> photos = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PhotoMoviePresenter(Context context, IMovieView view) {
        this.context = context;
        this.view = view;
    }

    /** Attaches the screen: the renderer draws on its GL view, and the player plays there. */
    public void attachView(IMovieView view) {
        this.view = view;
        renderer = new GLMovieRenderer(view.getGLTextureView());
        player = new PhotoMoviePlayer();
        if (musicUri != null) {
            player.setMusic(context, musicUri);
        }
    }

    /** The pictures of the movie. */
    public void setPhotos(List<String> paths) {
        photos.clear();
        if (paths == null || paths.isEmpty()) {
            // An empty or null list is reported as an error and leaves the list empty.
            view.onPreparedError();
            return;
        }
        // The paths are only stored, so progress goes straight from 0 to 1 and every picture
        // counts as prepared.
        view.onPreparingPhoto(0f);
        photos.addAll(paths);
        view.onPreparingPhoto(1f);
        view.onPreparedPhoto(photos.size(), photos.size());
    }

    /** The movie type, by its transition. */
    public void setMovieType(PhotoMovieFactory.PhotoMovieType type) {
        movieType = type;
    }

    /** Saves the movie. */
    public void saveMovie(OnSaveListener listener) {
        listener.onStart();
        String outPath = FileUtil.generateFilePath("/myMovie", ".mp4");
        List<String> args = new ArrayList<>();
        for (String photo : photos) {
            // Each picture becomes a 2 second stream at 25 frames per second; the loop option
            // repeats the still image for that long.
            args.addAll(List.of("-loop", "1", "-t", String.valueOf(PHOTO_SECONDS), "-framerate", "25", "-i", photo));
        }
        String music = musicFile();
        if (music != null) {
            // The music is the input after all the pictures, looped without end, so its input
            // index equals the number of pictures.
            args.addAll(List.of("-stream_loop", "-1", "-i", music));
        }
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < photos.size(); i++) {
            // Every picture is scaled down to fit 480 x 480 and padded to that size, centred. Each
            // also gets square pixels, 25 fps and one pixel format, since xfade needs its two
            // inputs alike.
            graph.append("[").append(i).append(":v]scale=").append(SIZE).append(":").append(SIZE)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(SIZE).append(":").append(SIZE)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=yuv420p[s").append(i).append("];");
        }
        String last = "[s0]";
        for (int i = 1; i < photos.size(); i++) {
            // Offsets count along the chain. Before transition i the stream lasts i * 1.5 + 0.5
            // seconds, so the transition starts at i * 1.5: at 1.5 s, then at 3 s.
            graph.append(last).append("[s").append(i).append("]xfade=transition=").append(movieType.transition)
                    .append(":duration=").append(TRANSITION_SECONDS)
                    .append(":offset=").append(i * (PHOTO_SECONDS - TRANSITION_SECONDS)).append("[x").append(i).append("];");
            last = "[x" + i + "]";
        }
        String filter = renderer == null ? null : renderer.getMovieFilter();
        // Without a renderer or a filter, the chain ends in ffmpeg's pass-through null filter.
        graph.append(last).append(filter == null ? "null" : filter).append(",format=yuv420p[v]");
        args.addAll(List.of("-filter_complex", graph.toString(), "-map", "[v]"));
        if (music != null) {
            // -shortest ends the output with the video, since the looped music never ends.
            args.addAll(List.of("-map", photos.size() + ":a", "-c:a", "aac", "-shortest"));
        }
        // n pictures last n * 2 s minus 0.5 s for each transition: 3 pictures give 6 - 1 = 5 s, or
        // 5000 ms, and the same value caps the output with -t.
        long durationMs = (long) ((photos.size() * PHOTO_SECONDS - Math.max(0, photos.size() - 1) * TRANSITION_SECONDS) * 1000);
        args.addAll(List.of("-t", String.valueOf(durationMs / 1000f), "-c:v", "libx264", "-preset", "ultrafast", outPath));
        EpEditor.execCmd(args.toArray(new String[0]), durationMs, new OnEditorListener() {
            @Override
            public void onSuccess() {
                handler.post(() -> listener.onFinish(true, outPath));
            }

            @Override
            public void onFailure() {
                handler.post(() -> listener.onFinish(false, outPath));
            }

            @Override
            public void onProgress(float progress) {
                // EpEditor's fraction becomes a whole percent: 0.456 becomes 46.
                handler.post(() -> listener.onProgress(Math.round(progress * 100)));
            }
        });
    }

    /** The music as a file (an android.resource URI names a raw resource), null for none. */
    private String musicFile() {
        if (musicUri == null) {
            return null;
        }
        String path = FileUtil.generateFilePath("/myMovie", ".mp3");
        // An android.resource URI's last segment is parsed as a raw resource id; any other URI is
        // read through the content resolver.
        try (InputStream in = "android.resource".equals(musicUri.getScheme())
                ? context.getResources().openRawResource(Integer.parseInt(musicUri.getLastPathSegment()))
                : context.getContentResolver().openInputStream(musicUri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return path;
        } catch (Exception ex) {
            // Any read, parse or write failure gives null, and the movie is then saved without
            // sound.
            return null;
        }
    }
}
