/*
 * Fixed values for one entry of the app strip, set once and read by MoreAppViewAdapter when it
 * binds a row.
 */
package com.ixlador.glitterphotoeffecteditor;

/**
 * One entry of the main screen's app strip: its icon, its name and its store link.
 */
public class MoreAppItemObject {
    /**
     * A drawable resource id, handed to setImageResource.
     */
    private final int icon;
    private final String name;
    private final String link;

    public MoreAppItemObject(int icon, String name, String link) {
        this.icon = icon;
        this.name = name;
        this.link = link;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
