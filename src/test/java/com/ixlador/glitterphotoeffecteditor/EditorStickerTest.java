/*
 * Picks stickers through Select_sticker and checks how a sticker on the picture moves, zooms,
 * turns and is removed by touch. A sticker's place is read from its private bitmap and matrix,
 * mapping the bitmap's corners to screen points. Each gesture is then checked against exact corner
 * positions on the 320 x 160 fitted picture.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditorStickerTest {
    private WorkActivity work;

    @Before
    public void openEditor() {
        work = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
    }

    /** Picks the first sticker of Select_sticker as the sticker tab opens it. */
    private void pickFirstSticker() {
        // The sticker tab starts Select_sticker, whose intent is then opened as a running
        // activity.
        work.findViewById(R.id.lay_sticker).performClick();
        Intent select = shadowOf(work).getNextStartedActivity();
        Select_sticker picker = Flow.open(select);
        RecyclerView grid = picker.findViewById(R.id.sticker_grid);
        grid.getChildAt(0).findViewById(R.id.res_image).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's answer is handed back to the editor as the system would deliver it.
        shadowOf(work).receiveResult(select, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The next frame lays the new sticker out, before a finger can reach it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sticker's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private static float[] corners(View sticker) {
        // Both fields are private to the sticker view and read by reflection.
        Bitmap bitmap = ReflectionHelpers.getField(sticker, "bitmap");
        // Corners in bitmap space, as x, y pairs, before the matrix moves them onto the screen.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        ((Matrix) ReflectionHelpers.getField(sticker, "matrix")).mapPoints(points);
        return points;
    }

    private static void assertAt(float x, float y, float[] points, int corner) {
        // Corner n sits at index 2n for x and 2n + 1 for y.
        assertEquals(x, points[2 * corner], 0.01f);
        assertEquals(y, points[2 * corner + 1], 0.01f);
    }

    @Test
    public void aStickerPickedInSelectStickerStandsOnThePictureSelected() {
        work.findViewById(R.id.lay_sticker).performClick();
        Intent select = shadowOf(work).getNextStartedActivity();
        Select_sticker picker = Flow.open(select);
        RecyclerView grid = picker.findViewById(R.id.sticker_grid);
        // The grid offers 212 stickers.
        assertEquals(212, grid.getAdapter().getItemCount());
        grid.getChildAt(1).findViewById(R.id.res_image).performClick();
        Intent answer = shadowOf(picker).getResultIntent();
        // The answer carries, under "res", the decoration resource at the tapped position.
        assertEquals(WorkActivity.decoration[1], answer.getIntExtra("res", 0));

        shadowOf(work).receiveResult(select, Activity.RESULT_OK, answer);
        assertEquals(1, work.stickerLayout.getChildCount());
        // A newly added sticker starts selected.
        assertTrue(work.stickerLayout.getChildAt(0).isSelected());

        // Back in Select_sticker answers nothing, and nothing is added.
        work.findViewById(R.id.lay_sticker).performClick();
        select = shadowOf(work).getNextStartedActivity();
        picker = Flow.open(select);
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(work).receiveResult(select, Activity.RESULT_CANCELED, shadowOf(picker).getResultIntent());
        assertEquals(1, work.stickerLayout.getChildCount());
    }

    @Test
    public void aStickerMovesZoomsTurnsAndIsRemovedByItsHandles() {
        pickFirstSticker();
        View sticker = work.stickerLayout.getChildAt(0);
        // The 96 px sticker stands in the middle of the 320 x 160 picture.
        assertAt(112, 32, corners(sticker), 0);

        // Dragging from the centre moves it by (20, 10): 112 + 20 = 132 and 32 + 10 = 42, and its
        // centre is now (180, 90).
        Flow.drag(work.mainLayout, 160, 80, 180, 90);
        assertAt(132, 42, corners(sticker), 0);

        // The zoom handle, bottom right, dragged halfway to the centre halves the sticker.
        Flow.drag(work.mainLayout, 228, 138, 204, 114);
        assertAt(156, 66, corners(sticker), 0);
        assertAt(204, 114, corners(sticker), 2);

        // The rotate handle, top right, dragged a quarter turn round the centre.
        Flow.drag(work.mainLayout, 204, 66, 204, 114);
        assertAt(204, 114, corners(sticker), 1);
        assertAt(204, 66, corners(sticker), 0);

        // A tap beside the sticker deselects it, a tap on it selects it again.
        Flow.drag(work.mainLayout, 20, 20, 20, 20);
        assertFalse(sticker.isSelected());
        Flow.drag(work.mainLayout, 180, 90, 180, 90);
        assertTrue(sticker.isSelected());
        // Building the preview also deselects the sticker.
        work.stickerLayout.getPreview();
        assertFalse(sticker.isSelected());

        // Selected again, its remove handle, now top right, deletes it.
        Flow.drag(work.mainLayout, 180, 90, 180, 90);
        // The tap lands on the bitmap's top-left corner, which the turn carried to (204, 66), and
        // removes the sticker.
        Flow.drag(work.mainLayout, 204, 66, 204, 66);
        assertEquals(0, work.stickerLayout.getChildCount());
    }
}
