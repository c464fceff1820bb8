/*
 * Stand-in for the bottomtrackviewlib track view, which is not served: a bar for the length of
 * a video with a left and a right slider; dragging the nearer slider to a point chooses the
 * window to keep and reports it to the ClipTrackListener (times in ms).
 */
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import track.ClipTrackListener;

public class TrackView extends View {

    private final Paint paint = new Paint();
    private ClipTrackListener listener;
    private long duration;
    private long start;
    private long end;

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    /** Shows the video at path, durationMs long, with the window from startMs to endMs. */
    public void setVideo(String path, long durationMs, boolean showFrames, long startMs, long endMs, float speed) {
        duration = durationMs;
        start = startMs;
        end = endMs;
        invalidate();
    }

    public void setClipVideoListener(ClipTrackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || duration <= 0) {
            return false;
        }
        long time = Math.max(0, Math.min(duration, (long) (event.getX() / getWidth() * duration)));
        boolean left = Math.abs(time - start) <= Math.abs(time - end);
        if (left) {
            start = Math.min(time, end);
        } else {
            end = Math.max(time, start);
        }
        invalidate();
        if (listener != null) {
            if (left) {
                listener.clipLeftSliderChange(time, start, end, end - start, time);
            } else {
                listener.clipRightSliderChange(time, start, end, end - start, time);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (duration > 0) {
            paint.setColor(Color.parseColor("#32DCA3"));
            canvas.drawRect((float) start / duration * getWidth(), 0, (float) end / duration * getWidth(), getHeight(), paint);
        }
    }
}
