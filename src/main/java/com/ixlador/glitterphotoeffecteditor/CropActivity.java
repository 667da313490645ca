/*
 * The crop step between picking a picture and editing it. It shows the static MainActivity.bitmap
 * in CropView. When the user taps done, it writes the cropped copy back to that same field and
 * then starts WorkActivity. CropView keeps two rectangles in view pixels, the fitted picture and
 * the frame. It sets both in onSizeChanged, changes the frame from touches and maps the frame back
 * to bitmap pixels in getCroppedBitmap. The bitmap must be set before the first layout, because
 * onSizeChanged and onDraw read it.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crops MainActivity.bitmap to a frame that the user moves and resizes, then opens the editor.
 */
public class CropActivity extends Activity {
    CropView cropView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        cropView = (CropView) findViewById(R.id.crop_view);
        // Runs in onCreate, before the view gets its size, so onSizeChanged finds a bitmap.
        cropView.setBitmap(MainActivity.bitmap);
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Replaces the shared bitmap, so WorkActivity starts from the cropped picture.
                // finish keeps Back from returning to the crop.
                MainActivity.bitmap = cropView.getCroppedBitmap();
                startActivity(new Intent(CropActivity.this, WorkActivity.class));
                finish();
            }
        });
    }

    /**
     * Shows the bitmap fitted to the view with the crop frame over it. A touch near a corner of
     * the frame drags that corner; a touch inside it moves the frame. The frame stays on the
     * picture.
     */
    public static class CropView extends View {
        private Bitmap bitmap;
        /** Where the fitted bitmap stands in the view, and the frame, in view pixels. */
        final RectF imageRect = new RectF();
        final RectF frame = new RectF();
        /**
         * -1 when no corner is held; otherwise the index cornerAt returned on ACTION_DOWN.
         */
        private int corner = -1;
        /**
         * True when the touch went down inside the frame but not near a corner.
         */
        private boolean moving;
        /**
         * The previous touch point. Moves are measured from it.
         */
        private float lastX, lastY;
        private final Paint paint = new Paint();

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            requestLayout();
        }

        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fit scale. For example, a 2000x1000 bitmap in a 1000x1000 view scales by 0.5 to
            // 1000x500, centred with its top at 250.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float left = (w - bitmap.getWidth() * scale) / 2;
            float top = (h - bitmap.getHeight() * scale) / 2;
            imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
            // Every size change resets the frame to cover the whole picture.
            frame.set(imageRect);
        }

        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
            canvas.drawRect(frame, paint);
        }

        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    corner = cornerAt(x, y);
                    // Corners are tested first, so a touch near a corner resizes rather than
                    // moves.
                    moving = corner < 0 && frame.contains(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (corner >= 0) {
                        dragCorner(x, y);
                    } else if (moving) {
                        // Clamps the move so the frame stays on the picture. For example, with the
                        // frame 10 px from the picture's left edge, a finger moving 30 px left
                        // moves it only 10.
                        float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                        float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                        frame.offset(dx, dy);
                    }
                    invalidate();
                    break;
                // Up, cancel and any other action end the drag.
                default:
                    corner = -1;
                    moving = false;
            }
            // Updated on every event, down included, so the first move is measured from the
            // touch-down point.
            lastX = x;
            lastY = y;
            return true;
        }

        /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none within reach. */
        private int cornerAt(float x, float y) {
            float reach = ImageUtils.dpToPx(getContext(), 24);
            float[] xs = {frame.left, frame.right, frame.right, frame.left};
            float[] ys = {frame.top, frame.top, frame.bottom, frame.bottom};
            // Corners are checked in order, so when the frame is small enough for two corners to
            // be in reach, the lower index wins.
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - xs[i]) <= reach && Math.abs(y - ys[i]) <= reach) {
                    return i;
                }
            }
            return -1;
        }

        /** Moves the held corner, keeping the frame on the picture and at least 48 dp wide and high. */
        private void dragCorner(float x, float y) {
            float min = ImageUtils.dpToPx(getContext(), 48);
            if (corner == 0 || corner == 3) {
                // Left stays between the picture's left edge and right minus min. For example,
                // with right at 500 and min 96, a finger at 450 leaves left at 404.
                frame.left = Math.max(imageRect.left, Math.min(frame.right - min, x));
            } else {
                frame.right = Math.min(imageRect.right, Math.max(frame.left + min, x));
            }
            if (corner == 0 || corner == 1) {
                frame.top = Math.max(imageRect.top, Math.min(frame.bottom - min, y));
            } else {
                frame.bottom = Math.min(imageRect.bottom, Math.max(frame.top + min, y));
            }
        }

        /** The part of the bitmap under the frame, in the bitmap's own pixels. */
        Bitmap getCroppedBitmap() {
            // Bitmap pixels per view pixel; with the 0.5 fit above this is 2.
            float scale = bitmap.getWidth() / imageRect.width();
            // Rounding can push an edge a pixel past the bitmap. So left and top are floored at 0,
            // and width and height are trimmed to what remains.
            int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
            int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
            int width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale));
            int height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale));
            // Math.max keeps createBitmap from getting a zero size.
            return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        }
    }
}
