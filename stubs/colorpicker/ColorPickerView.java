/*
 * A small working replacement, written for this project from its callers, for the
 * colour-picker library the app was built with (not served by any package registry).
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular colour wheel: hue by angle, saturation by distance from the centre,
 * full value. The selected colour is marked with a small ring.
 */
public class ColorPickerView extends View {

    /** Wheel styles; only the circle is supported. */
    public enum WHEEL_TYPE { CIRCLE }

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markRadius;

    private float centerX, centerY, radius;
    private int selectedColor = Color.WHITE;
    private int density = 10; // stored only; the wheel is drawn continuously
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        markRadius = 6 * dp;
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * dp);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(1f, Math.min(w, h) / 2f - markRadius - markPaint.getStrokeWidth());
        int[] hues = new int[7];
        float[] hsv = {0f, 1f, 1f};
        for (int i = 0; i < hues.length; i++) {
            hsv[0] = (i * 60) % 360;
            hues[i] = Color.HSVToColor(hsv);
        }
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        whitePaint.setShader(new RadialGradient(centerX, centerY, radius,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, whitePaint);

        // Mark the selected colour at its hue angle and saturation distance.
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        float x = centerX + (float) (Math.cos(angle) * hsv[1] * radius);
        float y = centerY + (float) (Math.sin(angle) * hsv[1] * radius);
        markPaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, markRadius, markPaint);
        markPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, markRadius - markPaint.getStrokeWidth(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float distance = (float) Math.hypot(dx, dy);
        if (distance <= radius) {
            float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (hue < 0) hue += 360f;
            float[] hsv = {hue, distance / radius, 1f};
            selectedColor = Color.HSVToColor(Color.alpha(selectedColor), hsv);
            invalidate();
            if (listener != null) listener.onColorSelected(selectedColor);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
