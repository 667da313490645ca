/*
 * Public static fields read and written across screens. Every change shows everywhere at once and
 * lasts only while the process lives.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Values shared by the screens: links, the app font, where saved pictures go and the last save.
 */
public class Glob {
    /**
     * Not set here; null until some screen assigns it.
     */
    public static Typeface txtface;
    /** Asset path of the app font, the same font as MetaFont's. */
    public static String FontStyle = "appfonts.otf";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Ixlador";
    public static String appLink = "https://play.google.com/store/apps/details?id=com.ixlador.glitterphotoeffecteditor";
    /** Ends with a newline because the share text appends appLink directly. */
    public static String shareMessage = "Make your photos sparkle with Glitter Photo Effect Editor:\n";
    /** Folder on external storage that holds the saved pictures. */
    public static String app_name = "Glitter Photo Effect Editor";
    /** File name prefix of a saved picture. */
    public static String savename = "Glitter_";
    /** The picture of the last save, shown by Sigma_Preview. */
    public static Bitmap save;
}
