/*
 * Gives one spinner row per Typeface in the caller's list. getItem returns the Typeface itself,
 * and the item id is the position. Rows are inflated from font_item and reused through
 * convertView, so that layout's root must be a TextView.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner's entries: the same word once per typeface, each shown in its own typeface.
 */
public class FontList_Adapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Holds the caller's list, not a copy; changes show once the adapter is told its data changed.
     */
    private final ArrayList<Typeface> fontList;
    private final String word;

    public FontList_Adapter(Activity activity, ArrayList<Typeface> fontList, String word) {
        this.activity = activity;
        this.fontList = fontList;
        this.word = word;
    }

    public int getCount() {
        return fontList.size();
    }

    public Object getItem(int position) {
        return fontList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row has both its text and typeface set again, so no font carries over from an
        // earlier position.
        TextView textView = (TextView) (convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.font_item, parent, false));
        textView.setText(word);
        textView.setTypeface(fontList.get(position));
        return textView;
    }
}
