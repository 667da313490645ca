/*
 * Checks the editor as it first opens and its drawing tools. The pen stamps the chosen pattern
 * images along a drag, the eraser clears lines under the finger, and back leaves for the main
 * screen. Robolectric's canvas draws nothing but records each call as text on the bitmap. Stamps
 * are therefore counted from that description, and eraser strokes from the canvas shadow's line
 * history.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorDrawingTest {
    private WorkActivity work;

    @Before
    public void openEditor() {
        work = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
    }

    /**
     * Fails with a ClassCastException if the view's background is not a ColorDrawable.
     */
    private int background(int id) {
        return ((ColorDrawable) work.findViewById(id).getBackground()).getColor();
    }

    private int color(int id) {
        return work.getResources().getColor(id);
    }

    /** The pattern stamps recorded on the drawing layer, one line each. */
    private List<String> stamps() {
        List<String> stamps = new ArrayList<>();
        // A bitmap drawn from a resource is recorded as a line starting with "Bitmap for
        // resource"; all other recorded lines are skipped.
        for (String line : shadowOf(work.drawView.drawingBitmap).getDescription().split("\n")) {
            if (line.startsWith("Bitmap for resource")) {
                stamps.add(line);
            }
        }
        return stamps;
    }

    @Test
    public void theEditorOpensOnTheFittedPictureWithThePenOpen() {
        // Robolectric's screen is 320 x 470 px; less 105 dp the canvas is 320 x 365.
        assertEquals(320, work.currentBitmap.getWidth());
        // The 200 x 100 picture is scaled to the 320 px canvas width, keeping its 2:1 shape, so it
        // is 160 high.
        assertEquals(160, work.currentBitmap.getHeight());
        assertSame(work.currentBitmap, ((BitmapDrawable) ((ImageView) work.findViewById(R.id.image)).getDrawable()).getBitmap());
        assertEquals(160, work.mainLayout.getHeight());
        assertEquals(color(R.color.colorPrimaryDark), background(R.id.lay_pen));
        assertEquals(color(R.color.trans), background(R.id.lay_eraser));
        assertEquals(View.VISIBLE, work.penLayout.getVisibility());
        assertEquals(DrawView.Mode.PAINT, work.drawView.selectedMode);
    }

    @Test
    public void thePenPaintsTheChosenPatternAtItsSizeAndOpacity() {
        work.findViewById(R.id.img10).performClick();
        // The chosen pattern is ringed in the theme colour and the others turn transparent.
        assertEquals(color(R.color.colorTheme), background(R.id.imgLay10));
        assertEquals(color(R.color.trans), background(R.id.imgLay8));
        // The pattern is made of four images, which the stamps name as j1 to j4.
        assertEquals(4, work.bitmapList.size());

        Flow.drag(work.drawView, 10, 50, 100, 50);
        List<String> stamps = stamps();
        // A 90 px drag leaves seven 28 px stamps, each drawn from one of the four images.
        assertEquals(7, stamps.size());
        for (String stamp : stamps) {
            assertTrue(stamp, stamp.matches(".*drawable/j[1-4] at .* height=28.0 and width=28.0"));
        }
        // Stamps are centred on the finger: the last at (86, 36) plus half of 28 gives the drag's
        // end point (100, 50).
        assertTrue(stamps.get(6), stamps.get(6).contains(" at (86.0,36.0) "));

        // The size slider runs backwards: at its top, 6, the brush is 8 dp.
        ((SeekBar) work.findViewById(R.id.pen_seek)).setProgress(6);
        // A drag of a single point still stamps once.
        Flow.drag(work.drawView, 200, 50, 200, 50);
        assertTrue(stamps().get(7), stamps().get(7).endsWith("height=16.0 and width=16.0"));

        ((SeekBar) work.findViewById(R.id.seek_pen)).setProgress(51);
        // Opacity is set on the whole DrawView through its alpha, not on the paint.
        assertEquals(0.2f, work.drawView.getAlpha(), 0.001f);

        work.findViewById(R.id.btn_clearAll).performClick();
        // Clear all leaves no stamp in the drawing layer's record.
        assertEquals(0, stamps().size());
    }

    @Test
    public void theEraserClearsUnderTheFingerAsWideAsItsSize() {
        Flow.drag(work.drawView, 10, 50, 100, 50);
        work.findViewById(R.id.lay_eraser).performClick();
        assertEquals(DrawView.Mode.ERASE, work.drawView.selectedMode);
        assertEquals(View.VISIBLE, work.eraseSizeLayout.getVisibility());
        assertEquals(View.GONE, work.penLayout.getVisibility());

        // The drawing layer's canvas shadow keeps every drawLine call with its paint.
        ShadowLegacyCanvas canvas = Shadow.extract(work.drawView.drawingCanvas);
        Flow.drag(work.drawView, 10, 50, 100, 50);
        // The eraser drag draws two lines; the second runs from the down point to the up point.
        assertEquals(2, canvas.getLinePaintHistoryCount());
        ShadowCanvas.LinePaintHistoryEvent line = canvas.getDrawnLine(1);
        assertEquals(10f, line.startX, 0);
        assertEquals(100f, line.stopX, 0);
        // The clearing mode is read by reflection, since the Xfermode offers no public getter for
        // it.
        assertEquals(PorterDuff.Mode.CLEAR.ordinal(), (int) ReflectionHelpers.getField(line.paint.getXfermode(), "porterDuffMode"));
        // The eraser starts 25 px wide.
        assertEquals(25f, line.paint.getStrokeWidth(), 0);

        // The size slider is a static field of WorkActivity, so it is reached without the activity
        // instance.
        WorkActivity.eraseSizeSeekBar.setProgress(60);
        Flow.drag(work.drawView, 10, 50, 100, 50);
        // The third drag's second line, index 3, is drawn at the new width of 60.
        assertEquals(60f, canvas.getDrawnLine(3).paint.getStrokeWidth(), 0);
        // Erasing only adds clearing lines to the record, so the seven pen stamps are still
        // listed.
        assertEquals(7, stamps().size());
    }

    @Test
    public void backFinishesTheEditorAndOpensTheMainScreen() {
        // The back button finishes the editor and starts the main screen.
        work.findViewById(R.id.btn_back).performClick();
        assertTrue(work.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());

        // A second editor checks the system back key, which does the same.
        WorkActivity other = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
