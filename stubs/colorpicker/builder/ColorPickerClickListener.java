/*
 * A small working replacement, written for this project from its callers, for the
 * colour-picker library the app was built with (not served by any package registry).
 */
package colorpicker.builder;

import android.content.DialogInterface;

/** Called by the dialog's positive button with the selected colour. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
