/*
 * Keeps an offscreen ARGB layer the size of the view and draws it in onDraw; touches only change
 * that layer. onTouchEvent handles down and move and remembers the last point between events. It
 * then either clears a line with a CLEAR paint or stamps patterns through stampAlong.
 * onSizeChanged makes the layer and copies the old one in, and clearAll replaces it. Until the
 * view has a size there is no canvas, and touches draw nothing.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The glitter layer over the picture. In PAINT mode a drag stamps the brush pattern's bitmaps,
 * picked at random, along its path; in ERASE mode it clears the layer under the finger, as wide
 * as the eraser slider says.
 */
public class DrawView extends View {
    public enum Mode {PAINT, ERASE}

    public Mode selectedMode = Mode.PAINT;
    /**
     * Null until the view has a non-zero size.
     */
    Bitmap drawingBitmap;
    Canvas drawingCanvas;
    /**
     * When the list is empty, painting draws nothing. setBitmap stores the caller's list itself,
     * not a copy.
     */
    private ArrayList<Bitmap> patterns = new ArrayList<>();
    /** In dp; 14 is what the size slider gives at its start. */
    private int penBrushSize = 14;
    private float lastX, lastY;
    private final Random random = new Random();
    private final Paint erasePaint = new Paint();

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR writes transparent pixels wherever the stroke covers, so erasing opens holes in
        // the layer instead of painting a colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Round caps keep short segments from showing square ends.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(ArrayList<Bitmap> patterns) {
        this.patterns = patterns;
    }

    public void setPenBrushSize(int size) {
        penBrushSize = size;
    }

    public void clearAll() {
        // With a zero width or height, newLayer does nothing and the old layer stays.
        newLayer(getWidth(), getHeight());
        invalidate();
    }

    private void newLayer(int width, int height) {
        if (width > 0 && height > 0) {
            drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawingBitmap);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Bitmap old = drawingBitmap;
        newLayer(w, h);
        // The old drawing is copied at the top-left corner without scaling; parts beyond the new
        // size are cut off.
        if (old != null) {
            drawingCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    protected void onDraw(Canvas canvas) {
        if (drawingBitmap != null) {
            canvas.drawBitmap(drawingBitmap, 0, 0, null);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // A down only sets the start point and then falls through, so a tap draws once with its
        // start and end on the same point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (drawingCanvas != null) {
            if (selectedMode == Mode.ERASE) {
                // Reads WorkActivity's static slider on every event and treats its value as dp.
                erasePaint.setStrokeWidth(ImageUtils.dpToPx(getContext(), WorkActivity.eraseSizeSeekBar.getProgress()));
                drawingCanvas.drawLine(lastX, lastY, x, y, erasePaint);
            } else if (!patterns.isEmpty()) {
                stampAlong(x, y);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Stamps from the last point to (x, y), half a stamp apart, always ending on (x, y). */
    private void stampAlong(float x, float y) {
        // A stamp's side is twice the brush size, in dp; at 14 that is 28 dp.
        float size = ImageUtils.dpToPx(getContext(), penBrushSize * 2);
        // For example, with a 56 px stamp and a 100 px move, 100 / 28 gives 3 steps, each a third
        // of the way. A very short move still gives one step.
        int steps = Math.max(1, (int) (Math.hypot(x - lastX, y - lastY) / (size / 2)));
        for (int i = 1; i <= steps; i++) {
            float cx = lastX + (x - lastX) * i / steps;
            float cy = lastY + (y - lastY) * i / steps;
            // Each stamp picks its own pattern.
            Bitmap pattern = patterns.get(random.nextInt(patterns.size()));
            drawingCanvas.drawBitmap(pattern, null, new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2), null);
        }
    }
}
