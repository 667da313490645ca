/*
 * Tests WorkActivity's done button and the My Creations screen under Robolectric. A successful
 * save writes a PNG into the app's folder, sends a media-scan broadcast, and opens Sigma_Preview
 * on the same bitmap held in the static Glob.save. A failed save does none of these. The My
 * Creations tests write files into the same folder themselves, then check that the grid lists them
 * and that opening one loads it into Glob.save for the preview.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SaveAndCreationsTest {
    /**
     * The tests read saved files from here, and write files here for My Creations.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Glob.app_name);

    @Test
    public void doneSavesTheComposedPictureAsAPngAndPreviewsIt() throws IOException {
        WorkActivity work = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        Flow.drag(work.drawView, 10, 50, 100, 50);
        work.stickerLayout.addSticker(WorkActivity.hearts[0]);
        // Runs what was posted to the main thread, so the drag and the new sticker are laid out
        // before saving.
        shadowOf(Looper.getMainLooper()).idle();

        work.findViewById(R.id.btn_done).performClick();
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // The save deselects the sticker first, which is why the snapshot below holds no handle
        // icon.
        assertFalse(work.stickerLayout.getChildAt(0).isSelected());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Only one file exists, named Glob.savename followed by digits and .png.
        assertTrue(saved[0].getName().matches(Glob.savename + "\\d+\\.png"));
        // The first four bytes of the PNG signature, so the file holds PNG data whatever its name.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        assertArrayEquals(png, Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 4));
        // The snapshot holds the picture, the glitter and the sticker, but no sticker handle.
        String snapshot = shadowOf(Glob.save).getDescription();
        // 200 x 100 scaled by 1.6 gives 320 x 160, the screen width at the picture's 2:1 ratio.
        assertTrue(snapshot, snapshot.contains("Bitmap (200 x 100) scaled to 320 x 160"));
        assertTrue(snapshot, snapshot.contains("drawable/a1 at (86.0,36.0)"));
        assertTrue(snapshot, snapshot.contains("drawable/heart_1 transformed"));
        assertFalse(snapshot, snapshot.contains("mipmap/icon"));
        // The saved bitmap is a snapshot of mainLayout at its laid-out size.
        assertEquals(work.mainLayout.getWidth(), Glob.save.getWidth());
        assertEquals(work.mainLayout.getHeight(), Glob.save.getHeight());

        // The first broadcast asks the media scanner to index the new file by its Uri.
        Intent scan = shadowOf(work.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        Sigma_Preview preview = Flow.next(work);
        ImageView shown = preview.findViewById(R.id.preview_image);
        // The preview shows the very Bitmap object in Glob.save, not a copy.
        assertSame(Glob.save, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void aSaveThatCannotBeWrittenIsNeitherReportedNorPreviewed() throws IOException {
        WorkActivity work = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // A file stands where the app's folder belongs, so the picture can't be written there.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());

        work.findViewById(R.id.btn_done).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // No scan broadcast and no preview screen after a failed save.
        assertTrue(shadowOf(work.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    /**
     * The bytes are PNG even when the name ends in .jpg, since Android's decoding goes by content.
     * Every such picture is 64 wide, which is checked once one is opened.
     */
    private void savePicture(String name) throws IOException {
        folder.mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
    }

    private MyCreationActivity openMyCreations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mygallery).performClick();
        // Opening My Creations finishes MainActivity.
        assertTrue(main.isFinishing());
        return Flow.next(main);
    }

    @Test
    public void myCreationsListsTheSavedPicturesAndOpensOne() throws IOException {
        savePicture(Glob.savename + "1.jpg");
        savePicture(Glob.savename + "2.jpg");
        MyCreationActivity creations = openMyCreations();
        GridView grid = creations.findViewById(R.id.creation_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicks position 1, the second listed file; either file is 64 wide, so the listing order
        // does not matter.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(64, Glob.save.getWidth());
        assertEquals(Sigma_Preview.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());

        // Back finishes My Creations and starts MainActivity again.
        creations.onBackPressed();
        assertTrue(creations.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNothingSavedMyCreationsIsEmpty() {
        // No picture is written in this test, so the grid must report no items.
        GridView grid = openMyCreations().findViewById(R.id.creation_grid);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
