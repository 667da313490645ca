/*
 * The two buttons of activity_exit. Yes finishes only this screen; no starts MainActivity anew and
 * then finishes this one.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Asks whether to leave the app: yes closes it, no brings the main screen back.
 */
public class ExitActivity extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishes only this activity; the app ends only if nothing else is left on the
                // back stack.
                finish();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(ExitActivity.this, MainActivity.class));
                // Removes this screen so Back from the main screen doesn't show the question
                // again.
                finish();
            }
        });
    }
}
