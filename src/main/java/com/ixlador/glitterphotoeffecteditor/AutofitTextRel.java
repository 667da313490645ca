/*
 * Keeps a text item's border flag, which stays false unless set, and turns a 0 to 255 slider value
 * into the whole view's alpha.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A text item of WorkActivity's own sticker layer; a selected one shows its border and takes the
 * alpha slider.
 */
public class AutofitTextRel extends RelativeLayout {
    private boolean borderVisible;

    public AutofitTextRel(Context context) {
        super(context);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public void setTextAlpha(int progress) {
        // Divides by 255 so the slider's full range covers alpha 0 to 1; for example, 51 gives
        // 0.2.
        setAlpha(progress / 255f);
    }
}
