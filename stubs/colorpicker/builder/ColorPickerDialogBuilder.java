/*
 * A small working replacement, written for this project from its callers, for the
 * colour-picker library the app was built with (not served by any package registry).
 */
package colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

import colorpicker.ColorPickerView;
import colorpicker.OnColorSelectedListener;

/** Builds an AlertDialog holding a colour wheel and, optionally, a hex field. */
public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private OnColorSelectedListener onColorSelectedListener;
    private boolean showColorEdit;
    private Integer colorEditTextColor;
    private EditText colorEdit;
    private boolean updatingText; // guards the wheel <-> text feedback loop

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        this.pickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setSelectedColor(color);
        return this;
    }

    /** Only CIRCLE exists, so this changes nothing. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
                                                     final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    int color = pickerView.getSelectedColor();
                    listener.onClick(dialog, color, new Integer[]{color});
                }
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
                                                     DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        this.showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        this.colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        int size = (int) (250 * dp);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * dp);
        layout.setPadding(pad, pad, pad, 0);

        if (pickerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pickerView.getParent()).removeView(pickerView);
        }
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(size, size);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(pickerView, wheelParams);

        colorEdit = null;
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setSingleLine(true);
            if (colorEditTextColor != null) colorEdit.setTextColor(colorEditTextColor);
            setEditText(pickerView.getSelectedColor());
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (updatingText) return;
                    try {
                        pickerView.setSelectedColor(Color.parseColor(s.toString().trim()));
                    } catch (RuntimeException ignored) {
                        // not a valid colour (yet): keep the current one
                    }
                }
            });
            layout.addView(colorEdit, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        pickerView.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                setEditText(color);
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(color);
                }
            }
        });

        builder.setView(layout);
        return builder.create();
    }

    /** Writes the colour as "#AARRGGBB" without re-triggering the text watcher. */
    private void setEditText(int color) {
        if (colorEdit == null) return;
        updatingText = true;
        colorEdit.setText(String.format(Locale.US, "#%08X", color));
        colorEdit.setSelection(colorEdit.getText().length());
        updatingText = false;
    }
}
