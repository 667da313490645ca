/*
 * An ImageView that takes its size, place, rotation and picture from a ComponentInfo. When its
 * border flag is set it draws a one-dp white outline over itself. It maps the alpha slider to
 * image alpha and the hue slider to a multiplied colour tint.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker placed by its ComponentInfo in WorkActivity's own sticker layer. A tap on it goes to
 * the touch callback; a selected one shows its border and takes the alpha and hue sliders.
 */
public class ResizableStickerView extends ImageView {
    private boolean borderVisible;
    private final Paint borderPaint = new Paint();

    public ResizableStickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));
    }

    public void setComponentInfo(ComponentInfo info) {
        // Width and height become fixed pixel layout params. x, y and rotation are set on the view
        // itself, which turns about its centre by default.
        setLayoutParams(new RelativeLayout.LayoutParams(info.WIDTH, info.HEIGHT));
        setX(info.POS_X);
        setY(info.POS_Y);
        setRotation(info.ROTATION);
        setImageResource(info.RES_ID);
    }

    public void setOnTouchCallbackListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public void setAlphaProg(int progress) {
        // setImageAlpha takes 0 to 255 and fades only the picture, not the outline drawn in
        // onDraw.
        setImageAlpha(progress);
    }

    public void setHueProg(int hue) {
        // The hue is in degrees, 0 to 360, at full saturation and value. MULTIPLY tints the
        // picture; for example, 120 is pure green, which keeps only the green channel.
        setColorFilter(Color.HSVToColor(new float[]{hue, 1f, 1f}), PorterDuff.Mode.MULTIPLY);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Drawn after super so the outline sits on top of the picture. It uses the view's own
            // coordinates, so it turns with the view.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
