/*
 * Draws the colors array as equal-width bars across the view. A touch of any kind maps its x to an
 * index, selects that colour, redraws and tells the listener. The selection is kept as a colour
 * value, not an index, so a colour that appears twice draws raised in both places.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches; a touch selects the swatch under the finger.
 */
public class LineColorPicker extends View {
    /**
     * Starts empty, so nothing is drawn and touches do nothing until setColors.
     */
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    protected void onDraw(Canvas canvas) {
        // Math.max avoids dividing by zero when the array is empty.
        float width = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // The selected swatch stands taller than the others.
            canvas.drawRect(i * width, colors[i] == selectedColor ? 0 : getHeight() / 4f, (i + 1) * width, getHeight(), paint);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length > 0) {
            // Maps x to an index. In a 300 px view with 6 colours, x 125 gives 125 * 6 / 300 = 2.
            // The clamp below keeps touches past either end on the end swatches.
            int index = (int) (event.getX() * colors.length / Math.max(1, getWidth()));
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, index))]);
            if (listener != null) {
                // Fires on down, on every move and on up, so the listener can get the same colour
                // many times in a row.
                listener.onColorChanged(selectedColor);
            }
        }
        return true;
    }
}
