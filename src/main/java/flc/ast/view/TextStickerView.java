package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of text over the video, drawn in the middle in the chosen colour; a drag moves it, and a
 * box marks it while the help box shows.
 */
public class TextStickerView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint();
    private String text = "";
    private boolean showHelpBox = true;
    private float x = -1;
    private float y = -1;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(48);
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(3);
    }

    public void setText(String text) {
        this.text = text;
        showHelpBox = true;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        float cx = x < 0 ? getWidth() / 2f : x;
        float cy = y < 0 ? getHeight() / 2f : y;
        canvas.drawText(text, cx, cy, textPaint);
        if (showHelpBox) {
            float w = textPaint.measureText(text) / 2 + 8;
            canvas.drawRect(cx - w, cy + textPaint.ascent() - 8, cx + w, cy + textPaint.descent() + 8, boxPaint);
        }
    }
}
