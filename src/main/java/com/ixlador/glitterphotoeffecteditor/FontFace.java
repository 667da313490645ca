/*
 * Each public method loads one font file from assets through the private helper, which builds the
 * path from a short name. Every call creates a new Typeface, so callers that use a font more than
 * once should keep the result. The text dialog gathers these into the list for its font spinner.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's fonts, one asset file each.
 */
public class FontFace {

    private static Typeface font(Context context, String name) {
        // createFromAsset throws when the file is missing, so each name must match an asset
        // exactly; for example, f3 reads fonts/f3.ttf.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static Typeface f3(Context context) {
        return font(context, "f3");
    }

    public static Typeface f4(Context context) {
        return font(context, "f4");
    }

    public static Typeface f5(Context context) {
        return font(context, "f5");
    }

    public static Typeface f6(Context context) {
        return font(context, "f6");
    }

    public static Typeface f16(Context context) {
        return font(context, "f16");
    }

    public static Typeface f18(Context context) {
        return font(context, "f18");
    }

    public static Typeface f19(Context context) {
        return font(context, "f19");
    }

    public static Typeface f20(Context context) {
        return font(context, "f20");
    }

    public static Typeface f24(Context context) {
        return font(context, "f24");
    }

    public static Typeface f26(Context context) {
        return font(context, "f26");
    }

    public static Typeface f28(Context context) {
        return font(context, "f28");
    }
}
