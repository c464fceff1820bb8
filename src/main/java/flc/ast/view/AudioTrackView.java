/*
 * Draws a track scaled from 0 to the duration, with the start-to-end span and a four-pixel play
 * line over it, and turns horizontal drags into play times. setDuration also resets the end time,
 * so a caller that sets an end must call setDuration first. With no listener, no duration or no
 * width yet, touches get the default View handling.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The audio's track from 0 to its duration: the part from start to end time is marked, a line
 * shows the play time. Dragging across the track moves the play time and reports it.
 */
public class AudioTrackView extends View {

    public interface TrackListener {
        void onTrackDown();

        void onTrackUp();

        /** The play time the drag points at, in milliseconds. */
        void onTrackOffsetChanged(long milliseconds);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TrackListener mListener;
    private long mDuration;
    private long mStartTime;
    private long mEndTime;
    private long mPlayTime;

    public AudioTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TrackListener listener) {
        mListener = listener;
    }

    /** A new duration; the end time moves to it. */
    public void setDuration(long duration) {
        mDuration = duration;
        mEndTime = duration;
        invalidate();
    }

    public long getDuration() {
        return mDuration;
    }

    public void setmStartTime(long startTime) {
        mStartTime = startTime;
        invalidate();
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setmEndTime(long endTime) {
        mEndTime = endTime;
        invalidate();
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setPlayTime(long playTime) {
        mPlayTime = playTime;
        invalidate();
    }

    private float xOf(long time) {
        // Maps a time to a pixel linearly: with width 600 and duration 30000 ms, 15000 ms lands at
        // x 300. A duration of 0 or less puts every time at 0 instead of dividing by it.
        return mDuration <= 0 ? 0 : getWidth() * (float) time / mDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        mPaint.setColor(Color.parseColor("#9E9E9E"));
        // The band covers the middle third of the height; the span is drawn over it and the play
        // line over both, so later draws cover earlier ones.
        canvas.drawRect(0, h / 3f, getWidth(), h * 2 / 3f, mPaint);
        mPaint.setColor(Color.parseColor("#3F51B5"));
        canvas.drawRect(xOf(mStartTime), h / 3f, xOf(mEndTime), h * 2 / 3f, mPaint);
        mPaint.setColor(Color.parseColor("#FF5722"));
        float x = xOf(mPlayTime);
        canvas.drawRect(x - 2, 0, x + 2, h, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || mDuration <= 0 || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press only reports; the play time moves on the first MOVE.
                mListener.onTrackDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // x is clamped to the view, so dragging past either edge gives 0 or the full
                // duration: x 150 on a 300-wide view with 60000 ms gives 30000 ms.
                float ratio = Math.max(0, Math.min(1, event.getX() / getWidth()));
                setPlayTime((long) (ratio * mDuration));
                mListener.onTrackOffsetChanged(mPlayTime);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onTrackUp();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
