/*
 * Helpers shared by the editor tests for starting activities through Robolectric from the intents
 * the app itself builds, and for replaying a finger gesture as touch events. openEditor follows
 * the app's own route. It reports OpenGL ES 2, hands the picture to the crop screen through a
 * static field, confirms the crop and opens whatever the crop screen starts.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app's screens the way the app starts them, and drags a finger over a view.
 */
final class Flow {

    private Flow() {
    }

    /**
     * The activity class is taken from the intent's component, so the intent must name one
     * explicitly; setup takes the activity through create, start and resume.
     */
    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the calling test.
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the given one started last. */
    static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** A phone reports OpenGL ES 2, which GPUImage asks for; Robolectric's device is told so. */
    static void reportOpenGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // The major version sits in the upper 16 bits, so 0x20000 is version 2.0.
        info.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** The editor as CropActivity opens it for the picture, cropped to the whole picture. */
    static WorkActivity openEditor(Bitmap picture) {
        reportOpenGlEs2();
        // The crop screen takes the picture from this static field; the intent carries only the
        // "value" extra.
        MainActivity.bitmap = picture;
        CropActivity crop = open(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("value", "image"));
        crop.findViewById(R.id.crop_done).performClick();
        return next(crop);
    }

    /** A finger down on the first point, moved through the others, and up on the last. */
    static void drag(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        // Index of the last x. xy must hold at least one x, y pair, and a single pair gives a tap.
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i <= last; i += 2) {
            // Each event time is later than the last, so moves arrive in order.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }
}
