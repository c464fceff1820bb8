package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop frame drawn over a picture. Dragging near a corner moves that corner, elsewhere inside it
 * moves the frame; the frame stays inside the rect first given by setCropRect.
 */
public class CropImageView extends View {

    private static final float MIN_SIZE = 20;
    private final RectF mCropRect = new RectF();
    private final RectF mBounds = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCorner = -1;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
    }

    public void setCropRect(RectF rect) {
        mBounds.set(rect);
        mCropRect.set(rect);
        invalidate();
    }

    /** A copy of the frame in view coordinates. */
    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mCropRect, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCorner = nearCorner(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                RectF r = mCropRect;
                if (mCorner == 0 || mCorner == 2) r.left = clamp(x, mBounds.left, r.right - MIN_SIZE);
                if (mCorner == 1 || mCorner == 3) r.right = clamp(x, r.left + MIN_SIZE, mBounds.right);
                if (mCorner == 0 || mCorner == 1) r.top = clamp(y, mBounds.top, r.bottom - MIN_SIZE);
                if (mCorner == 2 || mCorner == 3) r.bottom = clamp(y, r.top + MIN_SIZE, mBounds.bottom);
                if (mCorner == 4) {
                    float dx = clamp(x - mLastX, mBounds.left - r.left, mBounds.right - r.right);
                    float dy = clamp(y - mLastY, mBounds.top - r.top, mBounds.bottom - r.bottom);
                    r.offset(dx, dy);
                }
                invalidate();
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 inside. */
    private int nearCorner(float x, float y) {
        float slop = 48 * getResources().getDisplayMetrics().density;
        float[][] corners = {{mCropRect.left, mCropRect.top}, {mCropRect.right, mCropRect.top},
                {mCropRect.left, mCropRect.bottom}, {mCropRect.right, mCropRect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) return i;
        }
        return mCropRect.contains(x, y) ? 4 : -1;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
