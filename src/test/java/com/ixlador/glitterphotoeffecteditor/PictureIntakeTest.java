/*
 * Tests how MainActivity takes in a picture from the gallery chooser and the camera, and how a bad
 * result starts nothing. Each test clicks a button, takes the request intent from the activity's
 * shadow, hands a result back with receiveResult, and checks what MainActivity decoded and started
 * next. The decoded picture is read from the static MainActivity.bitmap. The crop screen replaces
 * that same field, so the gallery test can follow one picture through sampling, cropping and into
 * WorkActivity. A fake media provider is registered before each activity is built.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PictureIntakeTest {
    /**
     * Kept so the camera test can recreate the activity; main is then pointed at the new instance.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    /**
     * A phone's media provider: Android converts the camera's file Uri through its scan_file call
     * for an app that targets SDK 23. Robolectric has none, so the test serves the call.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Ignores the method name and extras, takes arg as a file path and returns that path's
         * file Uri under Intent.EXTRA_STREAM.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true tells the framework the provider loaded.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * The other operations answer nothing: no rows, no type, no inserted Uri and zero rows
         * changed.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() {
        // Registered before buildActivity, so MainActivity can reach the provider from its first
        // lifecycle call; every test registers it again.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // buttons can be clicked.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
    }

    /** A PNG picture, as a gallery or camera app hands it over. */
    private static byte[] picture(int width, int height) throws IOException {
        // A new TYPE_INT_RGB image is all black; only its size matters to these tests.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    private IntentForResult click(int button) {
        main.findViewById(button).performClick();
        // The request is also taken off the ordinary started-activity queue. Later
        // getNextStartedActivity calls then return only what the result starts, which lets the
        // cancel test assert null at the end.
        shadowOf(main).getNextStartedActivity();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void aGalleryPictureIsSampledToTheScreenCroppedAndOpensTheEditor() throws IOException {
        IntentForResult chooser = click(R.id.Creation);
        // The Creation button starts a chooser, and the chooser's EXTRA_INTENT wraps the real
        // GET_CONTENT request for images.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // 800 x 600 is larger than Robolectric's 320 x 470 screen: sampled by 4 it fits.
        final byte[] png = picture(800, 600);
        Uri uri = Uri.parse("content://gallery/pictures/1");
        // The supplier builds a new stream on every open, so each read of the Uri starts from the
        // first byte.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent cropIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("image", cropIntent.getStringExtra("value"));
        // 800 / 4 = 200 and 600 / 4 = 150. A factor of 2 would leave the width at 400, still over
        // 320.
        assertEquals(200, MainActivity.bitmap.getWidth());
        assertEquals(150, MainActivity.bitmap.getHeight());

        CropActivity crop = Flow.open(cropIntent);
        RectF frame = new RectF(crop.cropView.frame);
        // The bottom-right corner dragged to the middle leaves the top-left quarter of the picture.
        Flow.drag(crop.cropView, frame.right, frame.bottom, frame.centerX(), frame.centerY());
        Flow.reportOpenGlEs2();
        crop.findViewById(R.id.crop_done).performClick();
        // Half of 200 x 150 in each direction is 100 x 75, the top-left quarter.
        assertEquals(100, MainActivity.bitmap.getWidth());
        assertEquals(75, MainActivity.bitmap.getHeight());

        WorkActivity work = Flow.next(crop);
        // Cross-multiplying checks the 4:3 ratio without division, whatever size the editor scales
        // to. For 320 x 240: 100 × 240 = 24000 = 75 × 320.
        assertEquals(100 * work.currentBitmap.getHeight(), 75 * work.currentBitmap.getWidth());
    }

    @Test
    public void aCameraPictureWrittenToTempJpgReachesTheCropScreen() throws IOException {
        IntentForResult capture = click(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera is told to write to this file Uri; Robolectric's external storage is a
        // per-run folder.
        File output = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), output);

        // The screen is turned while the camera app is open, so a new MainActivity gets the result.
        main = screen.recreate().get();
        Files.write(output.toPath(), picture(300, 200));
        // The result carries no data intent, so the picture can only be found at the temp.jpg path
        // given in the request.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // 300 x 200 already fits 320 x 470, so it is decoded at full width.
        assertEquals(300, MainActivity.bitmap.getWidth());
    }

    @Test
    public void aCancelledOrUnreadablePictureOpensNothing() {
        IntentForResult chooser = click(R.id.Creation);
        // Both cancelled results must start nothing.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        IntentForResult capture = click(R.id.camera);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        chooser = click(R.id.Creation);
        // A file Uri to a file that is never written, so opening it fails.
        Uri missing = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.png"));
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(missing));
        capture = click(R.id.camera);
        // Deleting temp.jpg ensures the OK camera result finds no picture to decode.
        new File(Environment.getExternalStorageDirectory(), "temp.jpg").delete();
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A single check after both results fails if either one started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
