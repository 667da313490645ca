// A small working replacement, written for this project from its callers, for the sticker
// library the app was built with (not served by any package registry).
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the stickers (one StickerView each) over the picture. */
public class StickerLayout extends FrameLayout {

    private Bitmap zoomIcon;
    private Bitmap removeIcon;
    private Bitmap rotateIcon;

    public StickerLayout(Context context) {
        super(context);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRes(int resId) {
        zoomIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setRemoveRes(int resId) {
        removeIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setRotateRes(int resId) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void addSticker(int drawableResId) {
        addSticker(BitmapFactory.decodeResource(getResources(), drawableResId));
    }

    /** Adds a new sticker, centred and selected; every other sticker is deselected. */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        deselectAll();
        StickerView sticker = new StickerView(getContext());
        sticker.setIcons(removeIcon, rotateIcon, zoomIcon);
        sticker.setBitmap(bitmap);
        addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sticker.setSelected(true);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w > 0 && h > 0) {
            sticker.placeIn(w, h);
        }
        // Otherwise the sticker centres itself when it first gets a size.
    }

    /** Deselects every sticker, so a snapshot taken right after shows no frame or handles. */
    public void getPreview() {
        deselectAll();
    }

    private void deselectAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StickerView) {
                child.setSelected(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reached when no sticker took the touch: let it go on to the view beneath.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            deselectAll();
        }
        return false;
    }
}
