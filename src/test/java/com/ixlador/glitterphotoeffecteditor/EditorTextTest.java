/*
 * Walks the text tool's dialog: typing text into its edit layer, styling the preview with font,
 * size, emboss and colour, and closing it to place the text on the picture as a sticker. The
 * dialog is the latest one shown after the text tab is tapped. Every step that posts work to the
 * main thread is followed by idling the looper, so the preview reflects it before the checks.
 */
package com.ixlador.glitterphotoeffecteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    private WorkActivity work;
    private Dialog dialog;

    @Before
    public void openTextDialog() {
        work = Flow.openEditor(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        work.findViewById(R.id.lay_text).performClick();
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the edit layer, enters the text and confirms it, then idles the looper so the posted
     * preview update has run.
     */
    private void type(String text) {
        dialog.findViewById(R.id.edittxt).performClick();
        ((EditText) dialog.findViewById(R.id.ET_text)).setText(text);
        dialog.findViewById(R.id.ed_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String font(Typeface typeface) {
        // Robolectric records the asset path a typeface came from as its family name, so fonts are
        // compared by path.
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /**
     * Searches the view tree depth-first and returns the first EditText, or null if there is none;
     * the colour picker's hex field is found this way, since no id for it is used here.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void typedTextGoesToThePreviewAndOpensTheStyleControls() {
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.edittxt).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        // The edit layer replaces the style controls while text is entered.
        assertEquals(View.GONE, dialog.findViewById(R.id.setdata).getVisibility());

        dialog.findViewById(R.id.ed_done).performClick();
        // Confirming empty text sets an error on the field and keeps the edit layer open.
        assertEquals("Please Enter Text", ((EditText) dialog.findViewById(R.id.ET_text)).getError().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());

        type("Shine");
        assertEquals("Shine", work.textPreview.getText().toString());
        // Confirmed text swaps the edit layer back for the style controls and shows the close
        // button.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.setdata).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dailog_close).getVisibility());
    }

    @Test
    public void fontSizeStyleAndColourChangeThePreview() {
        type("Shine");
        Spinner fonts = dialog.findViewById(R.id.spinnerFont);
        assertEquals(11, fonts.getAdapter().getCount());
        // Each font entry is the word "Font" drawn in that font; entry 4 uses f16.
        TextView entry = (TextView) fonts.getAdapter().getView(4, null, fonts);
        assertEquals("Font", entry.getText().toString());
        assertEquals("fonts/f16.ttf", font(entry.getTypeface()));
        fonts.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting entry 3 sets f6 on the preview, so entries are not in file-number order.
        assertEquals("fonts/f6.ttf", font(work.textPreview.getTypeface()));

        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(50);
        // The size slider's progress is taken in sp: 50 times the scaled density, in pixels.
        assertEquals(50f * work.getResources().getDisplayMetrics().scaledDensity, work.textPreview.getTextSize(), 0.01f);

        ((RadioButton) dialog.findViewById(R.id.rb_emboss)).setChecked(true);
        MaskFilter emboss = work.textPreview.getPaint().getMaskFilter();
        assertTrue(emboss instanceof EmbossMaskFilter);
        ((RadioButton) dialog.findViewById(R.id.rb_deboss)).setChecked(true);
        assertTrue(work.textPreview.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        // Emboss and deboss each build their own EmbossMaskFilter, so the second is a different
        // instance.
        assertNotSame(emboss, work.textPreview.getPaint().getMaskFilter());
        ((RadioButton) dialog.findViewById(R.id.rb_normal)).setChecked(true);
        // Normal removes the mask filter.
        assertNull(work.textPreview.getPaint().getMaskFilter());

        ((RadioButton) dialog.findViewById(R.id.rb_emboss)).setChecked(true);
        // With emboss back on, this step can show that applying a colour drops the mask filter.
        dialog.findViewById(R.id.colorpic).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        EditText hex = firstEditText(picker.getWindow().getDecorView());
        // The picker opens on opaque white.
        assertEquals("#FFFFFFFF", hex.getText().toString());
        hex.setText("#FFE91E63");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFE91E63, work.textPreview.getCurrentTextColor());
        // Applying a colour sets it on the preview and removes the mask filter.
        assertNull(work.textPreview.getPaint().getMaskFilter());
    }

    @Test
    public void withoutTextTheColourButtonShowsAToastInstead() {
        dialog.findViewById(R.id.colorpic).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        // With no text, the colour picker never opens.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closingTheDialogAddsTheTextToThePictureAsASticker() {
        type("Shine");
        dialog.findViewById(R.id.dailog_close).performClick();
        assertFalse(dialog.isShowing());
        // The sticker bitmap is rendered from the preview, at the same width.
        assertEquals(work.textPreview.getWidth(), WorkActivity.bmptxt.getWidth());
        assertEquals(1, work.stickerLayout.getChildCount());
        // The text sticker is added selected, like a picked sticker.
        assertTrue(work.stickerLayout.getChildAt(0).isSelected());
    }
}
