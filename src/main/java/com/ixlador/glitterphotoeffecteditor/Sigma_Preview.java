/*
 * Shows whatever bitmap Glob.save holds when the screen is created; the picture is never read from
 * the intent, so it must be set there before this screen starts.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture in Glob.save: the last save, or the creation tapped in MyCreationActivity.
 */
public class Sigma_Preview extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        ((ImageView) findViewById(R.id.preview_image)).setImageBitmap(Glob.save);
    }
}
