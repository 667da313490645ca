/*
 * Text view that, when inflated from XML with attributes, draws its text in the packaged font
 * asset appfonts.otf. An instance built with only a Context keeps the default typeface.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MetaFont extends AppCompatTextView {

    private static final int[] ATTRS = new int[] { android.R.attr.textSize, android.R.attr.text, android.R.attr.textColor };

    public MetaFont(Context context) {
        super(context);
        initFont(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(attrs);
    }

    /**
     * The font is applied only when attrs is non-null, that is, only through the XML constructors.
     * A new Typeface is loaded from assets for each view.
     */
    private void initFont(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ATTRS);


            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "appfonts.otf"));
            array.recycle();
        }
    }
}
