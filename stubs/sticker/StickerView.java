// A small working replacement, written for this project from its callers, for the sticker
// library the app was built with (not served by any package registry).
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** One movable, zoomable, rotatable, removable sticker, drawn through a matrix. */
public class StickerView extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ROTATE = 3;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();

    private Bitmap removeIcon;
    private Bitmap rotateIcon;
    private Bitmap zoomIcon;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minTouchRadius;

    private boolean placed;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        minTouchRadius = 24 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Handle icons; any of them may be null (then it is not drawn but still touchable). */
    public void setIcons(Bitmap remove, Bitmap rotate, Bitmap zoom) {
        removeIcon = remove;
        rotateIcon = rotate;
        zoomIcon = zoom;
        invalidate();
    }

    /** Centres the bitmap in a w x h area, scaled down to about half of it if too large. */
    void placeIn(int w, int h) {
        if (bitmap == null) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float scale = 1f;
        if (bw > w || bh > h) {
            scale = Math.min(w / 2f / bw, h / 2f / bh);
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && w > 0 && h > 0) {
            placeIn(w, h);
        }
    }

    /** Corners mapped to view coordinates: top-left, top-right, bottom-right, bottom-left. */
    private float[] mappedCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] mappedCentre() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!isSelected()) {
            return;
        }
        float[] p = mappedCorners();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], framePaint);
        }
        drawIcon(canvas, removeIcon, p[0], p[1]);
        drawIcon(canvas, rotateIcon, p[2], p[3]);
        drawIcon(canvas, zoomIcon, p[4], p[5]);
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
        }
    }

    private boolean hitsHandle(Bitmap icon, float hx, float hy, float x, float y) {
        float r = minTouchRadius;
        if (icon != null) {
            r = Math.max(icon.getWidth() / 2f, minTouchRadius);
        }
        float dx = x - hx;
        float dy = y - hy;
        return dx * dx + dy * dy <= r * r;
    }

    private boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] >= 0 && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) {
                    return false;
                }
                onMove(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasActive = mode != MODE_NONE;
                mode = MODE_NONE;
                return wasActive;
            default:
                return mode != MODE_NONE;
        }
    }

    private boolean onDown(float x, float y) {
        mode = MODE_NONE;
        lastX = x;
        lastY = y;
        if (isSelected()) {
            float[] p = mappedCorners();
            if (hitsHandle(removeIcon, p[0], p[1], x, y)) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
                return true;
            }
            if (hitsHandle(zoomIcon, p[4], p[5], x, y)) {
                mode = MODE_ZOOM;
                return true;
            }
            if (hitsHandle(rotateIcon, p[2], p[3], x, y)) {
                mode = MODE_ROTATE;
                return true;
            }
        }
        if (!insideBitmap(x, y)) {
            return false;
        }
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child != this && child instanceof StickerView) {
                    child.setSelected(false);
                }
            }
        }
        setSelected(true);
        bringToFront();
        mode = MODE_MOVE;
        return true;
    }

    private void onMove(float x, float y) {
        if (mode == MODE_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
        } else if (mode == MODE_ZOOM) {
            float[] c = mappedCentre();
            float before = (float) Math.hypot(lastX - c[0], lastY - c[1]);
            float now = (float) Math.hypot(x - c[0], y - c[1]);
            if (before < 1 || now < 1) {
                return;
            }
            float ratio = now / before;
            matrix.postScale(ratio, ratio, c[0], c[1]);
        } else if (mode == MODE_ROTATE) {
            float[] c = mappedCentre();
            double before = Math.atan2(lastY - c[1], lastX - c[0]);
            double now = Math.atan2(y - c[1], x - c[0]);
            matrix.postRotate((float) Math.toDegrees(now - before), c[0], c[1]);
        }
        invalidate();
    }
}
