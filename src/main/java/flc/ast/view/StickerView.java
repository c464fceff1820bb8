package flc.ast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over the video: each added picture appears in the middle at a quarter of
 * the layer's width, a drag moves the last one, and a frame marks it while the help tools show.
 */
public class StickerView extends View {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<RectF> rects = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private boolean showHelpTool = true;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    /** Adds a sticker. */
    public void a(Bitmap bitmap) {
        float w = Math.max(1, getWidth()) / 4f;
        float h = w * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bitmaps.add(bitmap);
        rects.add(new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2));
        showHelpTool = true;
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        showHelpTool = show;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rects.isEmpty()) {
            return false;
        }
        RectF rect = rects.get(rects.size() - 1);
        rect.offsetTo(event.getX() - rect.width() / 2, event.getY() - rect.height() / 2);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, rects.get(i), null);
        }
        if (showHelpTool && !rects.isEmpty()) {
            canvas.drawRect(rects.get(rects.size() - 1), framePaint);
        }
    }
}
