/*
 * LineColorPicker calls this with the touched swatch's colour int.
 */
package com.ixlador.glitterphotoeffecteditor;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
