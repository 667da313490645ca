/*
 * Drives the editor's adjust panel through its five tabs and checks how slider progress maps to
 * GPUImage filter values. It also checks that cancelling one adjustment rebuilds the picture from
 * the original with only the other adjustments still flagged. GPUImage is shadowed so filtering
 * never reaches OpenGL: each applied filter's class name is logged and the bitmap comes back
 * unchanged. That lets the tests read the order of filters from the log.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/**
 * The GPUImage package must be instrumented for the FilterLog shadow to take effect on its
 * classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.co.cyberagent.android.gpuimage", shadows = EditorAdjustTest.FilterLog.class)
public class EditorAdjustTest {
    private WorkActivity work;

    /** Robolectric has no EGL, so each filter that GPUImage would run is only written down. */
    @Implements(GPUImage.class)
    public static class FilterLog {
        /**
         * Static, so it outlives each test and each GPUImage instance; a test that reads it must
         * clear it first.
         */
        static final List<String> applied = new ArrayList<>();
        /**
         * The filter last set on this GPUImage, named in the log when a bitmap is filtered.
         */
        private GPUImageFilter filter;

        @Implementation
        protected void setFilter(GPUImageFilter filter) {
            this.filter = filter;
        }

        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
            applied.add(filter.getClass().getSimpleName());
            return bitmap;
        }
    }

    @Before
    public void openAdjust() {
        // Background work of any AsyncTask runs at once on the calling thread, while its result
        // step is still posted to the main looper, which the cancel test idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A 200 x 100 picture, opened through the crop screen as the app does.
        work = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        work.findViewById(R.id.lay_adjust).performClick();
    }

    /** The value the slider's progress gives the filter, read from the filter itself. */
    private static float adjusted(GPUImageFilter filter, String field, int progress) {
        // A fresh filter and adjuster per call, so no value carries over between checks.
        new GPUImageFilterTools.FilterAdjuster(filter).adjust(progress);
        return ReflectionHelpers.getField(filter, field);
    }

    @Test
    public void eachTabShowsItsSliderAndEachFilterIsNeutralAtItsSlidersStart() {
        assertEquals(View.VISIBLE, work.adjustLayout.getVisibility());
        // Each row holds the tab button, its panel, the layout that is highlighted, its slider,
        // and the slider's expected starting progress; blur starts at 0 while the others start
        // midway at 25.
        int[][] tabs = {{R.id.btn_brightness, R.id.lay_brightness, R.id.layBright, R.id.seek_bright, 25},
                {R.id.btn_contrast, R.id.lay_contrast, R.id.layCons, R.id.seek_contrast, 25},
                {R.id.btn_satu, R.id.lay_sat, R.id.laySatu, R.id.seek_sat, 25},
                {R.id.btn_warmth, R.id.lay_warmth, R.id.layWarmth, R.id.seek_warmth, 25},
                {R.id.btn_blur, R.id.lay_blur, R.id.layBlur, R.id.seek_blur, 0}};
        for (int[] tab : tabs) {
            work.findViewById(tab[0]).performClick();
            for (int[] other : tabs) {
                boolean chosen = other == tab;
                // Only the chosen tab's panel is visible and only its layout carries the dark
                // highlight.
                assertEquals(chosen ? View.VISIBLE : View.GONE, work.findViewById(other[1]).getVisibility());
                int highlight = work.getResources().getColor(chosen ? R.color.colorPrimaryDark : R.color.trans);
                assertEquals(highlight, ((ColorDrawable) work.findViewById(other[2]).getBackground()).getColor());
            }
            SeekBar slider = work.findViewById(tab[3]);
            assertEquals(tab[4], slider.getProgress());
            assertEquals(50, slider.getMax());
        }

        // Brightness maps 0..50 onto -1..1, so the midpoint 25 gives 0, matching the slider's
        // start.
        assertEquals(0f, adjusted(new GPUImageBrightnessFilter(), "mBrightness", 25), 0);
        assertEquals(-1f, adjusted(new GPUImageBrightnessFilter(), "mBrightness", 0), 0);
        assertEquals(1f, adjusted(new GPUImageBrightnessFilter(), "mBrightness", 50), 0);
        // Contrast and saturation map 0..50 onto 0..2, so 25 gives 1, which leaves the picture as
        // it is.
        assertEquals(1f, adjusted(new GPUImageContrastFilter(), "mContrast", 25), 0);
        assertEquals(0f, adjusted(new GPUImageContrastFilter(), "mContrast", 0), 0);
        assertEquals(2f, adjusted(new GPUImageContrastFilter(), "mContrast", 50), 0);
        assertEquals(1f, adjusted(new GPUImageSaturationFilter(), "mSaturation", 25), 0);
        assertEquals(0f, adjusted(new GPUImageSaturationFilter(), "mSaturation", 0), 0);
        assertEquals(2f, adjusted(new GPUImageSaturationFilter(), "mSaturation", 50), 0);
        // The sepia intensity runs -1..1 like brightness, 25 giving 0.
        assertEquals(0f, adjusted(new GPUImageSepiaFilter(), "mIntensity", 25), 0);
        assertEquals(-1f, adjusted(new GPUImageSepiaFilter(), "mIntensity", 0), 0);
        assertEquals(1f, adjusted(new GPUImageSepiaFilter(), "mIntensity", 50), 0);
        // Blur runs 0..5 from 0, so the blur slider's start at 0 gives no blur.
        assertEquals(0f, adjusted(new GPUImageGaussianBlurFilter(), "mBlurSize", 0), 0);
        assertEquals(5f, adjusted(new GPUImageGaussianBlurFilter(), "mBlurSize", 50), 0);
    }

    @Test
    public void aCancelResetsItsOwnSliderFlagAndPictureOnly() {
        ((SeekBar) work.findViewById(R.id.seek_bright)).setProgress(40);
        ((SeekBar) work.findViewById(R.id.seek_contrast)).setProgress(10);
        ((SeekBar) work.findViewById(R.id.seek_sat)).setProgress(45);
        // Moving to the warmth tab leaves the flags of the three moved sliders at "ok", and the
        // two untouched ones stay empty.
        work.findViewById(R.id.btn_warmth).performClick();
        assertEquals("ok", work.brightChanged);
        assertEquals("ok", work.contrastChanged);
        assertEquals("ok", work.saturationChanged);
        assertEquals("", work.warmthChanged);
        assertEquals("", work.blurChanged);

        // A different 320 x 160 bitmap is put in both slots, so the identity checks after the
        // cancel show both were reset to the original.
        Bitmap filtered = Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888);
        work.currentBitmap = filtered;
        work.workingBitmap = filtered;
        // Cleared so the log holds only the filters run for the rebuild.
        FilterLog.applied.clear();
        // The brightness cancel returns its slider to 25 and clears only the brightness flag.
        work.findViewById(R.id.btn_cancel1).performClick();
        assertEquals(25, ((SeekBar) work.findViewById(R.id.seek_bright)).getProgress());
        assertSame(work.originalBitmap, work.currentBitmap);
        assertSame(work.originalBitmap, work.workingBitmap);
        assertEquals("", work.brightChanged);
        assertEquals("ok", work.contrastChanged);
        // The picture is rebuilt from the original with the other flagged filters.
        ShadowLooper.idleMainLooper();
        // The order is contrast, then saturation. Brightness is left out because its flag was
        // cleared, and warmth and blur were never flagged.
        assertEquals(Arrays.asList("GPUImageContrastFilter", "GPUImageSaturationFilter"), FilterLog.applied);
    }
}
