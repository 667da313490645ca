/*
 * Adds text tabs to this LinearLayout one at a time. When tapped, each tab reports its position
 * and title to a single registered listener. setTabSelected paints one chosen tab with the dark
 * primary colour and the rest transparent. Selection is not tracked here: a tap only notifies, so
 * the listener must call setTabSelected itself.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs; a tap on one goes to the OnTabClickListener with its index and title.
 */
public class TabHost extends LinearLayout {
    private OnTabClickListener listener;

    public interface OnTabClickListener {
        void onTabClick(int index, String title);
    }

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(final String title) {
        // The index is the child count when the tab is added, so tabs are numbered 0, 1, 2 in the
        // order added.
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        int padding = ImageUtils.dpToPx(getContext(), 8);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onTabClick(index, title);
                }
            }
        });
        addView(tab);
    }

    public void setTabSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(getResources().getColor(i == index ? R.color.colorPrimaryDark : R.color.trans));
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
