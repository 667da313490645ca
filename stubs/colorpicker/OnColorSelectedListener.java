/*
 * A small working replacement, written for this project from its callers, for the
 * colour-picker library the app was built with (not served by any package registry).
 */
package colorpicker;

/** Called when the user picks a colour on the wheel. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
