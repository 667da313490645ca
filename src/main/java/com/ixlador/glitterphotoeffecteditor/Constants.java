/*
 * Static helpers for the editor screens, with no shared state. They decode a picked picture at a
 * reduced size, fit a bitmap into a box, load the app font and build the slide animations for
 * panels. getBitmapFromUri reads the picture twice: first for its size only, then for pixels at
 * the chosen sample size.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.IOException;
import java.io.InputStream;

public class Constants {

    /**
     * Decodes the picture behind a content: or file: Uri, sampled down by powers of two until it
     * fits inside maxWidth x maxHeight. Throws when the Uri can't be read or holds no picture.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixel memory is taken for a picture that
        // may be huge.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // A zero or negative size means the decoder found no picture in the stream.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a picture: " + uri);
        }
        int sampleSize = 1;
        // Doubles until both sides fit. For example, 4000x3000 into 1080x1080 tries 1 and 2, then
        // stops at 4, which gives 1000x750.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        // A fresh Options object drops inJustDecodeBounds, so this pass decodes real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Scales the bitmap to the largest size that fits inside width x height, keeping its aspect
     * ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins so both sides fit. For example, 2000x1000 into 500x500 gives
        // 0.25, which is 500x250.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps each side at least one pixel, since a bitmap can't have a zero side.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Typeface getTextTypeface(Context context) {
        // Each call builds a new Typeface from the asset.
        return Typeface.createFromAsset(context.getAssets(), Glob.FontStyle);
    }

    /** A panel slides up from its own bottom edge into place. */
    public static Animation getAnimUp(Context context) {
        return slide(1, 0);
    }

    /** A panel slides down out of view. */
    public static Animation getAnimDown(Context context) {
        return slide(0, 1);
    }

    private static Animation slide(float fromY, float toY) {
        // The values are fractions of the view's own height: 1 is one full height below its
        // resting place and 0 is the resting place. X never changes.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }
}
