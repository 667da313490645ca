/*
 * WorkActivity is the photo editing screen. It takes MainActivity.bitmap, fits it to the screen
 * width and to the screen height minus 105dp, and shows it under a DrawView for painting patterns
 * or erasing, a sticker layer and a text dialog that turns typed text into a sticker. Five tool
 * buttons open panels through openLayout and highlight through setSelected. Adjust sliders run a
 * GPUImage filter when released: GpuLongOperation reads currentBitmap and writes workingBitmap.
 * The *Changed flags remember which sliders moved, so a cancel button can rebuild the image from
 * originalBitmap through GpuCancelOperation. Done saves a PNG snapshot of mainLayout; interstitial
 * ads are preloaded and shown at set taps.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import colorpicker.ColorPickerView;
import colorpicker.OnColorSelectedListener;
import colorpicker.builder.ColorPickerClickListener;
import colorpicker.builder.ColorPickerDialogBuilder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

import sticker.StickerLayout;

/**
 * The activity is the listener for its own clicks and seek bars. A single onClick and a single
 * onProgressChanged therefore serve every tool button and slider, and each picks its branch by the
 * view id.
 */
public class WorkActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int TEXT_ACTIVITY = 9082;
    /**
     * Holds the text dialog's rendered text as a bitmap. It is set from textPreview's drawing
     * cache when the dialog closes, and addTextView then hands it to stickerLayout. Because it is
     * static, it is shared across instances of the activity.
     */
    public static Bitmap bmptxt;
    public static Bitmap withoutwatermark_bit;
    /**
     * Static slider for eraser size. onCreate fills it in, sets its range to 0..100 and starts it
     * at 25.
     */
    static SeekBar eraseSizeSeekBar;
    private EditText ET_text;
    Typeface headerTypeface;
    RelativeLayout stickerTextLayout;
    LinearLayout editLayer;
    LinearLayout textSetLayout;
    TextView doneText;
    TextView textPreview;
    ImageView dialogCloseButton;
    ImageView colorPickButton;
    ImageView editTextButton;
    RadioGroup styleRadioGroup;
    FrameLayout textFrame;
    StickerLayout stickerLayout;
    ArrayList<Typeface> fontList;
    TextView headerText;
    private SeekBar alphaSeekbar;
    private Animation animSlideDown;
    private Animation animSlideUp;
    private RecyclerResAdapter birthdayAdapter;
    /**
     * Input to the next single-slider filter. Each adjust tool button copies workingBitmap into
     * it, so a new filter builds on the earlier results. Moving the same slider again refilters
     * this same base instead of stacking on its own output. GpuCancelOperation also writes its
     * result here.
     */
    Bitmap currentBitmap;
    private RecyclerResAdapter circle_decorationAdapter;
    /**
     * The resized input picture. setImageBitmap sets it, and the shown code does not reassign it
     * later. The cancel buttons reset both other bitmap references to it.
     */
    Bitmap originalBitmap;
    private RecyclerResAdapter decorationAdapter;
    DrawView drawView;
    public String etData;
    /**
     * Output of the last GpuLongOperation and the image shown after a slider is released. It
     * becomes the next base only when a tool button copies it into currentBitmap.
     */
    Bitmap workingBitmap;
    private RecyclerResAdapter festivalAdapter;
    public Bitmap finalBitmapText;
    private RecyclerResAdapter flowerAdapter;
    private View focusedView;
    RelativeLayout eraseSizeLayout;
    ImageView imageView;
    private RecyclerResAdapter heartsAdapter;
    private LineColorPicker horizontalPicker;
    private SeekBar hueSeekbar;
    LinearLayout adjustLayout;
    LinearLayout penLayout;
    RelativeLayout hueColorLayout;
    RelativeLayout mainLayout;
    private RecyclerResAdapter line_decorationAdapter;
    private RecyclerResAdapter loveAdapter;
    View patternLayout;
    private AdView mAdView;
    private sticker.StickerView mCurrentView;
    private GradientManager mGradientManager;
    private int mHeight;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd1;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;
    private InterstitialAd mInterstitialAd4;
    private int mWidth;
    private RecyclerResAdapter musicAdapter;
    RelativeLayout textColorLayout;
    LinearLayout logoLayout;
    SeekBar penSeekBar;
    private SeekBar seek_Bright;
    private SeekBar seek_Blur;
    private SeekBar seek_Contrast;
    private SeekBar seek_Saturation;
    private SeekBar seek_Warmth;
    private SeekBar seek_penOpacity;
    private Shader shader;
    private SeekBar size;
    private Spinner spinnerFont;
    private RecyclerResAdapter starsAdapter;
    private Integer stickerId;
    private TabHost tabhost;
    private TextDailog textdailog;
    ProgressBar progressBar;
    /**
     * The area the picture is fitted into. Width is the full screen width. Height is the screen
     * height minus the pixel value of 105dp. For example, a 1920px high screen where 105dp is
     * 315px leaves 1605.
     */
    float canvasHeight;
    float canvasWidth;
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Frames the DrawView paints with. onCreate seeds it with a1, and setBitmapDraw clears and
     * refills it whenever a pattern is picked.
     */
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Drawable ids for the birthday sticker strip. Each of these static arrays feeds one
     * RecyclerResAdapter in init, and init's tab index chooses which adapter is shown.
     */
    static final int[] birthday = {R.drawable.birth_1, R.drawable.birth_2, R.drawable.birth_3, R.drawable.birth_4, R.drawable.birth_5, R.drawable.birth_6, R.drawable.birth_7, R.drawable.birth_8, R.drawable.birth_9, R.drawable.birth_10, R.drawable.birth_11, R.drawable.birth_12, R.drawable.birth_13, R.drawable.birth_14, R.drawable.birth_15, R.drawable.birth_16, R.drawable.birth_17, R.drawable.birth_18, R.drawable.birth_19, R.drawable.birth_20, R.drawable.birth_21, R.drawable.birth_22, R.drawable.birth_23, R.drawable.birth_24, R.drawable.birth_25, R.drawable.birth_26};
    static final int[] circle = {R.drawable.circle_1, R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4, R.drawable.circle_5, R.drawable.circle_6, R.drawable.circle_7, R.drawable.circle_8, R.drawable.circle_9, R.drawable.circle_10, R.drawable.circle_11, R.drawable.circle_12, R.drawable.circle_13, R.drawable.circle_14, R.drawable.circle_15, R.drawable.circle_16, R.drawable.circle_17};
    static final int[] decoration = {R.drawable.deco_1, R.drawable.deco_3, R.drawable.deco_5, R.drawable.deco_9, R.drawable.deco_10, R.drawable.deco_11, R.drawable.deco_13, R.drawable.deco_14, R.drawable.deco_15, R.drawable.deco_16, R.drawable.deco_17, R.drawable.deco_19, R.drawable.deco_21, R.drawable.deco_22, R.drawable.deco_23, R.drawable.deco_24, R.drawable.deco_25, R.drawable.deco_26, R.drawable.deco_27, R.drawable.deco_28, R.drawable.deco_29, R.drawable.deco_30, R.drawable.deco_31, R.drawable.deco_32, R.drawable.deco_33, R.drawable.deco_34, R.drawable.deco_35, R.drawable.deco_34};
    private boolean editMode = false;
    static final int[] festival = {R.drawable.festi_1, R.drawable.festi_2, R.drawable.festi_3, R.drawable.festi_4, R.drawable.festi_5, R.drawable.festi_6, R.drawable.festi_7, R.drawable.festi_8, R.drawable.festi_9, R.drawable.festi_10, R.drawable.festi_11, R.drawable.festi_12, R.drawable.festi_13, R.drawable.festi_14};
    static final int[] flower = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8, R.drawable.flower_9, R.drawable.flower_10};
    static final int[] hearts = {R.drawable.heart_1, R.drawable.heart_2, R.drawable.heart_3, R.drawable.heart_4, R.drawable.heart_5, R.drawable.heart_6, R.drawable.heart_7, R.drawable.heart_8, R.drawable.heart_9, R.drawable.heart_10, R.drawable.heart_11, R.drawable.heart_12, R.drawable.heart_13, R.drawable.heart_14, R.drawable.heart_15, R.drawable.heart_16, R.drawable.heart_17, R.drawable.heart_18, R.drawable.heart_19, R.drawable.heart_20, R.drawable.heart_21, R.drawable.heart_22, R.drawable.heart_23, R.drawable.heart_24, R.drawable.heart_25, R.drawable.heart_26, R.drawable.heart_27, R.drawable.heart_28, R.drawable.heart_29, R.drawable.heart_30, R.drawable.heart_31, R.drawable.heart_32, R.drawable.heart_33, R.drawable.heart_34, R.drawable.heart_35, R.drawable.heart_36, R.drawable.heart_37, R.drawable.heart_38, R.drawable.heart_39, R.drawable.heart_40};
    /**
     * Array sizes must match the number of ids assigned in onCreate and initialization, because
     * the selection loops call getId on every slot.
     */
    private View[] layArr = new View[5];
    /**
     * Fifteen pattern slots, filled in initialization with imgLay8 through imgLay22; slot i holds
     * imgLay(i+8). setSelectPattern compares the ids of all of them.
     */
    private View[] layArrPattern = new View[15];
    /**
     * The five adjust buttons, in the order bright, contrast, saturation, warmth, blur. setBtnLay
     * highlights one of them.
     */
    private View[] layBtnArr = new View[5];
    /**
     * The four tool panels: pen, eraser size, adjust and sticker container. openLayout shows one
     * panel and slides the others out.
     */
    private View[] layLayout = new View[4];
    /**
     * The five slider rows of the adjust panel. setLaySelected leaves one of them visible.
     */
    private View[] laySeekBarArr = new View[5];
    static final int[] line = {R.drawable.line_1, R.drawable.line_2, R.drawable.line_3, R.drawable.line_5, R.drawable.line_7, R.drawable.line_8, R.drawable.line_10, R.drawable.line_11, R.drawable.line_12, R.drawable.line_13, R.drawable.line_14, R.drawable.line_15};
    static final int[] love = {R.drawable.love_1, R.drawable.love_2, R.drawable.love_3, R.drawable.love_4, R.drawable.love_5, R.drawable.love_6, R.drawable.love_7, R.drawable.love_8, R.drawable.love_9, R.drawable.love_10, R.drawable.love_11, R.drawable.love_12, R.drawable.love_13, R.drawable.love_14, R.drawable.love_15, R.drawable.love_16, R.drawable.love_17, R.drawable.love_18, R.drawable.love_19, R.drawable.love_20, R.drawable.love_21, R.drawable.love_22, R.drawable.love_23, R.drawable.love_24, R.drawable.love_25, R.drawable.love_26, R.drawable.love_27, R.drawable.love_28, R.drawable.love_29, R.drawable.love_30, R.drawable.love_31, R.drawable.love_32, R.drawable.love_33, R.drawable.love_34, R.drawable.love_35, R.drawable.love_36, R.drawable.love_37, R.drawable.love_38, R.drawable.love_39};
    /**
     * Bounds of the pen brush. In onCreate the pen slider's max becomes (10 - 4) / 1 = 6.
     * onProgressChanged then maps progress p to a brush size of 14 - p, so the sizes run from 14
     * at p = 0 down to 8 at p = 6.
     */
    int penMaxSize = 10;
    int penMinSize = 4;
    static final int[] music = {R.drawable.music_1, R.drawable.music_2, R.drawable.music_3, R.drawable.music_4, R.drawable.music_5, R.drawable.music_6, R.drawable.music_7, R.drawable.music_8, R.drawable.music_9, R.drawable.music_10, R.drawable.music_11, R.drawable.music_12};
    /**
     * Colours for the horizontal line picker. onCreate parses them with Color.parseColor and
     * selects the first entry at start.
     */
    String[] colorHexList = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    /**
     * Last progress reported by any slider that has this activity as its listener.
     * GpuLongOperation reads it as the filter amount. Progress callbacks come before the
     * stop-tracking callback, so on release it holds the released slider's final value.
     */
    int currentProgress = 0;
    static final int[] stars = {R.drawable.stars_1, R.drawable.stars_2, R.drawable.stars_3, R.drawable.stars_4, R.drawable.stars_5, R.drawable.stars_6, R.drawable.stars_7, R.drawable.stars_8, R.drawable.stars_9, R.drawable.stars_10, R.drawable.stars_11, R.drawable.stars_12, R.drawable.stars_13, R.drawable.stars_14};
    /**
     * Scale between pen slider steps and brush pixels. Both the slider max and the brush formula
     * divide or multiply by it.
     */
    int progressStep = 1;
    /**
     * Each of these flags is "ok" once its slider has been seen off its default: 25 for
     * brightness, contrast, saturation and warmth, and 0 for blur. Any other value means not
     * changed. checkSeekBarChange sets the flags, the matching cancel button clears one, and
     * GpuCancelOperation reapplies only the flagged filters.
     */
    String blurChanged = "";
    String brightChanged = "";
    String contrastChanged = "";
    String unusedFlag = "";
    String saturationChanged = "";
    String warmthChanged = "";
    private Random mRandom = new Random();
    /**
     * Text size of the dialog preview. It follows the dialog's size slider and starts at 30, the
     * slider's own start value. TextView.setTextSize(float) reads it as scaled pixels.
     */
    int textSize = 30;
    /**
     * The colour wheel's starting colour.
     */
    private int currentBackgroundColor = Color.WHITE;
    /**
     * Horizontal strip of stickers. init swaps its adapter when a tab is chosen.
     */
    private RecyclerView sticker_recyclerview;
    /**
     * Panel that holds the sticker strip. It is the fourth slot of layLayout.
     */
    RelativeLayout stickerContainer;
    /**
     * Holds the hue and alpha sliders for stickers. addSticker shows it, and a touch on the
     * sticker area slides it away.
     */
    LinearLayout seekbarContainer;

    /**
     * Last text confirmed in the text dialog, copied by getDataText.
     */
    public String str;

    /**
     * Requests an ad only when none is loading and none is loaded, so repeated calls do not stack
     * requests or throw away a ready ad.
     */
    private void LoadInterstitial() {
        if (!this.mInterstitialAd.isLoading() && !this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same guard for the second interstitial object, whose close listener calls PassIntent1.
     */
    private void LoadInterstitial1() {
        if (!this.mInterstitialAd1.isLoading() && !this.mInterstitialAd1.isLoaded()) {
            this.mInterstitialAd1.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same guard for the third interstitial object.
     */
    private void LoadInterstitial2() {
        if (!this.mInterstitialAd2.isLoading() && !this.mInterstitialAd2.isLoaded()) {
            this.mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same guard for the fourth interstitial object.
     */
    private void LoadInterstitial3() {
        if (!this.mInterstitialAd3.isLoading() && !this.mInterstitialAd3.isLoaded()) {
            this.mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same guard for the fifth interstitial object.
     */
    private void LoadInterstitial4() {
        if (!this.mInterstitialAd4.isLoading() && !this.mInterstitialAd4.isLoaded()) {
            this.mInterstitialAd4.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Opens Sigma_Preview. The call comes from showInterstitial when no ad is ready, or from the
     * first ad's close listener. A failure to start the activity is printed and the user stays on
     * this screen.
     */
    private void PassIntent() {
        try {
            startActivity(new Intent(this, Sigma_Preview.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PassIntent1() {
    }

    private void PassIntent2() {
    }

    private void PassIntent3() {
    }

    private void PassIntent4() {
    }

    /**
     * Places a new 140dp-square sticker centred in mainLayout, with x and y set to half the layout
     * size minus 70dp. For a 1080px-wide layout where 70dp is 210px, x = 540 - 210 = 330. The
     * sticker starts unrotated with its border shown. The hue and alpha sliders are revealed and
     * the colour and sticker panels hidden. Clicks in the sticker strip call this method.
     */
    private void addSticker(int resId) {
        removeImageViewControll();
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X((this.mainLayout.getWidth() / 2) - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y((this.mainLayout.getHeight() / 2) - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resId);
        componentInfo.setTYPE("STICKER");
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.setComponentInfo(componentInfo);
        this.stickerTextLayout.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);
        this.seekbarContainer.setVisibility(View.VISIBLE);
        this.hueColorLayout.setVisibility(View.VISIBLE);
        this.textColorLayout.setVisibility(View.GONE);
        this.stickerContainer.setVisibility(View.GONE);
    }

    /**
     * Adds the current bmptxt to stickerLayout. It must run after bmptxt has been set from the
     * text preview.
     */
    private void addTextView() {
        stickerLayout.addSticker(bmptxt);
    }


    /**
     * Marks which adjust sliders sit away from their defaults by setting their flags to "ok". It
     * only sets flags and does not clear them. Only a cancel button clears a flag, so a slider
     * moved back to 25 by hand stays marked.
     */
    private void checkSeekBarChange() {
        if (this.seek_Bright.getProgress() != 25) {
            try {
                this.brightChanged = "ok";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.seek_Contrast.getProgress() != 25) {
            try {
                this.contrastChanged = "ok";
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (this.seek_Saturation.getProgress() != 25) {
            try {
                this.saturationChanged = "ok";
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        if (this.seek_Warmth.getProgress() != 25) {
            try {
                this.warmthChanged = "ok";
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        if (this.seek_Blur.getProgress() != 0) {
            try {
                this.blurChanged = "ok";
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
    }

    /**
     * Sends the five current slider values as strings in the order brightness, contrast,
     * saturation, warmth, blur. GpuCancelOperation parses them by that position, and the filters
     * run from the given bitmap.
     */
    private void reapplyChangedFilters(Bitmap bitmap) {
        new GpuCancelOperation(bitmap).execute(new String[]{"" + this.seek_Bright.getProgress(), "" + this.seek_Contrast.getProgress(), "" + this.seek_Saturation.getProgress(), "" + this.seek_Warmth.getProgress(), "" + this.seek_Blur.getProgress()});
    }

    /**
     * Shows a wheel colour picker that starts at currentBackgroundColor, with a text field for
     * entering a colour. Live selection does nothing, and cancel only closes the picker.
     */
    private void colordailog() {
        ColorPickerDialogBuilder.with(this).initialColor(this.currentBackgroundColor).wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            public void onColorSelected(int i) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            // The mask filter and shader are cleared before the colour is set, so an emboss or
            // deboss style chosen earlier is removed when a plain colour is picked.
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                WorkActivity.this.textPreview.getPaint().setMaskFilter(null);
                WorkActivity.this.textPreview.getPaint().setShader(null);
                WorkActivity.this.textPreview.setTextColor(selectedColor);
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).showColorEdit(true).setColorEditTextColor(getResources().getColor(R.color.colorPrimary)).build().show();
    }

    /**
     * Copies the typed text to str and to the preview, then empties the field so the next edit
     * starts blank.
     */
    private void getDataText() {
        this.str = this.ET_text.getText().toString();
        this.textPreview.setText(this.ET_text.getText().toString());
        this.ET_text.getText().clear();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap getbitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Builds the sticker category tabs and one adapter per drawable array, then points every
     * adapter at the same click listener. The tab order here must match the index checks in the
     * click listener and the adapter list below.
     */
    private void init() {
        this.tabhost = (TabHost) findViewById(R.id.tabhost);
        this.tabhost.addTab(getResources().getString(R.string.decoration));
        this.tabhost.addTab(getResources().getString(R.string.circle_decoration));
        this.tabhost.addTab(getResources().getString(R.string.line_decoration));
        this.tabhost.addTab(getResources().getString(R.string.flower));
        this.tabhost.addTab(getResources().getString(R.string.music));
        this.tabhost.addTab(getResources().getString(R.string.hearts));
        this.tabhost.addTab(getResources().getString(R.string.love));
        this.tabhost.addTab(getResources().getString(R.string.stars));
        this.tabhost.addTab(getResources().getString(R.string.festival));
        this.tabhost.addTab(getResources().getString(R.string.birthday));
        // Maps tab index 0..9 to its adapter in the order the tabs were added. Any other index
        // selects the tab but keeps the current adapter.
        this.tabhost.setOnTabClickListener(new TabHost.OnTabClickListener() {
            public void onTabClick(int i, String str) {
                WorkActivity.this.tabhost.setTabSelected(i);
                if (i == 0) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.decorationAdapter);
                }
                if (i == 1) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.circle_decorationAdapter);
                }
                if (i == 2) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.line_decorationAdapter);
                }
                if (i == 3) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.flowerAdapter);
                }
                if (i == 4) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.musicAdapter);
                }
                if (i == 5) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.heartsAdapter);
                }
                if (i == 6) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.loveAdapter);
                }
                if (i == 7) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.starsAdapter);
                }
                if (i == 8) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.festivalAdapter);
                }
                if (i == 9) {
                    WorkActivity.this.sticker_recyclerview.setAdapter(WorkActivity.this.birthdayAdapter);
                }
            }
        });
        // The strip scrolls horizontally. setHasFixedSize tells the RecyclerView that adapter
        // changes do not resize the strip itself.
        this.sticker_recyclerview = (RecyclerView) findViewById(R.id.sticker_recyclerview);
        this.sticker_recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.sticker_recyclerview.setLayoutManager(linearLayoutManager);
        this.decorationAdapter = new RecyclerResAdapter(this, decoration);
        this.circle_decorationAdapter = new RecyclerResAdapter(this, circle);
        this.line_decorationAdapter = new RecyclerResAdapter(this, line);
        this.flowerAdapter = new RecyclerResAdapter(this, flower);
        this.musicAdapter = new RecyclerResAdapter(this, music);
        this.heartsAdapter = new RecyclerResAdapter(this, hearts);
        this.loveAdapter = new RecyclerResAdapter(this, love);
        this.starsAdapter = new RecyclerResAdapter(this, stars);
        this.festivalAdapter = new RecyclerResAdapter(this, festival);
        this.birthdayAdapter = new RecyclerResAdapter(this, birthday);
        // Starts on the first tab, showing decoration stickers.
        this.tabhost.setTabSelected(0);
        this.sticker_recyclerview.setAdapter(this.decorationAdapter);
        // A tap in any strip passes the drawable id to addSticker; the position is not used.
        RecyclerResAdapter.OnItemClickListener itemClickListener = new RecyclerResAdapter.OnItemClickListener() {
            public void onImageClick(int position, int drawableId) {
                WorkActivity.this.addSticker(drawableId);
            }
        };
        this.decorationAdapter.setListner(itemClickListener);
        this.circle_decorationAdapter.setListner(itemClickListener);
        this.line_decorationAdapter.setListner(itemClickListener);
        this.flowerAdapter.setListner(itemClickListener);
        this.musicAdapter.setListner(itemClickListener);
        this.heartsAdapter.setListner(itemClickListener);
        this.loveAdapter.setListner(itemClickListener);
        this.starsAdapter.setListner(itemClickListener);
        this.festivalAdapter.setListner(itemClickListener);
        this.birthdayAdapter.setListner(itemClickListener);
    }

    /**
     * Finds the panels and sliders and registers this activity for the six adjust sliders and the
     * sticker alpha and hue sliders. It also fills layArrPattern. onCreate calls it before it
     * configures horizontalPicker.
     */
    private void initialization() {
        this.adjustLayout = (LinearLayout) findViewById(R.id.layViewAdjust);
        this.eraseSizeLayout = (RelativeLayout) findViewById(R.id.eraseSize_rel);
        this.stickerTextLayout = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        this.stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);
        this.seekbarContainer = (LinearLayout) findViewById(R.id.seekbar_container);
        this.horizontalPicker = (LineColorPicker) findViewById(R.id.picker);
        this.hueColorLayout = (RelativeLayout) findViewById(R.id.lay_hueColor);
        this.textColorLayout = (RelativeLayout) findViewById(R.id.lay_texColor);
        this.seek_Bright = (SeekBar) findViewById(R.id.seek_bright);
        this.seek_Warmth = (SeekBar) findViewById(R.id.seek_warmth);
        this.seek_Contrast = (SeekBar) findViewById(R.id.seek_contrast);
        this.seek_Saturation = (SeekBar) findViewById(R.id.seek_sat);
        this.seek_penOpacity = (SeekBar) findViewById(R.id.seek_pen);
        this.seek_Blur = (SeekBar) findViewById(R.id.seek_blur);
        this.seek_Bright.setOnSeekBarChangeListener(this);
        this.seek_Warmth.setOnSeekBarChangeListener(this);
        this.seek_Contrast.setOnSeekBarChangeListener(this);
        this.seek_Saturation.setOnSeekBarChangeListener(this);
        this.seek_penOpacity.setOnSeekBarChangeListener(this);
        this.seek_Blur.setOnSeekBarChangeListener(this);
        this.alphaSeekbar = (SeekBar) findViewById(R.id.alpha_seekBar);
        this.hueSeekbar = (SeekBar) findViewById(R.id.hue_seekBar);
        this.alphaSeekbar.setOnSeekBarChangeListener(this);
        this.hueSeekbar.setOnSeekBarChangeListener(this);
        this.stickerTextLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on the sticker area hides the slider container and clears the sticker
                // tab highlight. Returning false leaves the layout's own touch handling to run.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        if (WorkActivity.this.seekbarContainer.getVisibility() == View.VISIBLE) {
                            try {
                                WorkActivity.this.seekbarContainer.startAnimation(WorkActivity.this.animSlideDown);
                                WorkActivity.this.seekbarContainer.setVisibility(View.GONE);
                                WorkActivity.this.layArr[3].setBackgroundColor(WorkActivity.this.getResources().getColor(R.color.trans));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Resources.NotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                return false;
            }
        });
        // Slot order follows imgLay8 upward. setSelectPattern only compares ids, so the order
        // matters only for reading the code.
        this.layArrPattern[0] = findViewById(R.id.imgLay8);
        this.layArrPattern[1] = findViewById(R.id.imgLay9);
        this.layArrPattern[2] = findViewById(R.id.imgLay10);
        this.layArrPattern[3] = findViewById(R.id.imgLay11);
        this.layArrPattern[4] = findViewById(R.id.imgLay12);
        this.layArrPattern[5] = findViewById(R.id.imgLay13);
        this.layArrPattern[6] = findViewById(R.id.imgLay14);
        this.layArrPattern[7] = findViewById(R.id.imgLay15);
        this.layArrPattern[8] = findViewById(R.id.imgLay16);
        this.layArrPattern[9] = findViewById(R.id.imgLay17);
        this.layArrPattern[10] = findViewById(R.id.imgLay18);
        this.layArrPattern[11] = findViewById(R.id.imgLay19);
        this.layArrPattern[12] = findViewById(R.id.imgLay20);
        this.layArrPattern[13] = findViewById(R.id.imgLay21);
        this.layArrPattern[14] = findViewById(R.id.imgLay22);
    }

    /**
     * Loads the drawables named prefix followed by 1..count into bitmapList and gives them to
     * drawView. For example, ("k", 4, "") loads k1, k2, k3 and k4. A non-empty fix also appends
     * fix1 and fix2, and a failure on either stops that extra loop. The list is cleared first, so
     * a new pattern replaces the old frames.
     */
    private void setBitmapDraw(String prefix, int count, String fix) {
        this.bitmapList.clear();
        for (int i3 = 0; i3 < count; i3++) {
            this.bitmapList.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(prefix + String.valueOf(i3 + 1), "drawable", getPackageName())));
        }
        if (!fix.equals("")) {
            for (int i4 = 0; i4 < 2; i4++) {
                try {
                    this.bitmapList.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("fix" + String.valueOf(i4 + 1), "drawable", getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        this.drawView.setBitmap(this.bitmapList);
    }

    /**
     * Builds the eleven typefaces shown in the font spinner. Their order must match the positions
     * 0..10 that the spinner listener maps back to the same FontFace calls.
     */
    private void setFontListForGrid() {
        this.fontList = new ArrayList<>();
        this.fontList.add(FontFace.f3(getApplicationContext()));
        this.fontList.add(FontFace.f4(getApplicationContext()));
        this.fontList.add(FontFace.f5(getApplicationContext()));
        this.fontList.add(FontFace.f6(getApplicationContext()));
        this.fontList.add(FontFace.f16(getApplicationContext()));
        this.fontList.add(FontFace.f18(getApplicationContext()));
        this.fontList.add(FontFace.f19(getApplicationContext()));
        this.fontList.add(FontFace.f20(getApplicationContext()));
        this.fontList.add(FontFace.f24(getApplicationContext()));
        this.fontList.add(FontFace.f26(getApplicationContext()));
        this.fontList.add(FontFace.f28(getApplicationContext()));
    }

    /**
     * All three bitmap references start at the same resized picture, so the first filter works on
     * the original and every cancel has a base to return to.
     */
    private void setImageBitmap(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
        this.currentBitmap = bitmap;
        this.originalBitmap = bitmap;
        this.workingBitmap = bitmap;
    }

    /**
     * Requests a banner ad. onCreate calls this only when isOnline reports a network.
     */
    private void setupBannerAd() {
        this.mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces mInterstitialAd with a new object that shows itself as soon as it loads. Later
     * calls to showInterstitial and LoadInterstitial work on this new object. The img11 and img17
     * pattern buttons call this method.
     */
    private void setupInterstialAd() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                WorkActivity.this.mInterstitialAd.show();
            }
        });
    }

    /**
     * Shows the first ad if one is ready, otherwise it opens the preview directly. With the object
     * created in onCreate, closing the ad also calls PassIntent, so the preview follows in both
     * branches.
     */
    private void showInterstitial() {
        if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }

    /**
     * Shows the second ad when it is loaded, otherwise it calls PassIntent1. The brightness button
     * uses this.
     */
    private void showInterstitial1() {
        if (this.mInterstitialAd1 != null && this.mInterstitialAd1.isLoaded()) {
            this.mInterstitialAd1.show();
        } else {
            PassIntent1();
        }
    }

    /**
     * Shows the third ad or calls PassIntent2. The text dialog uses this after text is confirmed.
     */
    private void showInterstitial2() {
        if (this.mInterstitialAd2 != null && this.mInterstitialAd2.isLoaded()) {
            this.mInterstitialAd2.show();
        } else {
            PassIntent2();
        }
    }

    /**
     * Shows the fourth ad or calls PassIntent3. The saturation button uses this.
     */
    private void showInterstitial3() {
        if (this.mInterstitialAd3 != null && this.mInterstitialAd3.isLoaded()) {
            this.mInterstitialAd3.show();
        } else {
            PassIntent3();
        }
    }

    /**
     * Shows the fifth ad or calls PassIntent4. The img8 pattern button uses this.
     */
    private void showInterstitial4() {
        if (this.mInterstitialAd4 != null && this.mInterstitialAd4.isLoaded()) {
            this.mInterstitialAd4.show();
        } else {
            PassIntent4();
        }
    }

    /**
     * Reports a network that is connected or connecting. getActiveNetworkInfo returns null when
     * there is no active network, so the null test comes first. Reading network state needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Handles only request 100, the sticker picker started from lay_sticker, and only with
     * RESULT_OK. The chosen resource id comes in the "res" extra and defaults to 0 when it is
     * absent.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        try {
                            stickerLayout.addSticker(data.getIntExtra("res", 0));
                            return;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Closes this screen and starts MainActivity as a new activity, instead of returning to
     * whatever lies below in the back stack.
     */
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Single dispatcher for the tool bar, the adjust buttons and cancels, the pattern picks, done
     * and back, keyed by the clicked view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            // Moves the base forward to the last filtered image, records the sliders that have
            // moved, then shows the blur slider row and highlights its button.
            case R.id.btn_blur:
                this.currentBitmap = this.workingBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_blur);
                setBtnLay(R.id.layBlur);
                return;
            // Same base step as the other adjust buttons, then the second ad is shown when it is
            // ready.
            case R.id.btn_brightness:
                this.currentBitmap = this.workingBitmap;
                setLaySelected(R.id.lay_brightness);
                setBtnLay(R.id.layBright);
                checkSeekBarChange();
                showInterstitial1();
                return;
            // Resets both working references to originalBitmap and puts the brightness slider back
            // at 25. setProgress fires onProgressChanged but starts no filter task, because
            // filters run only on stop-tracking. If brightness had been applied, its flag is
            // cleared and the other still-flagged filters are rerun from the original with their
            // current slider values.
            case R.id.btn_cancel1:
                this.currentBitmap = this.originalBitmap;
                this.workingBitmap = this.originalBitmap;
                this.seek_Bright.setProgress(25);
                if (this.brightChanged.equals("ok")) {
                    try {
                        this.brightChanged = "";
                        reapplyChangedFilters(this.currentBitmap);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Contrast version of the cancel above, with 25 as the default.
            case R.id.btn_cancel2:
                this.currentBitmap = this.originalBitmap;
                this.workingBitmap = this.originalBitmap;
                this.seek_Contrast.setProgress(25);
                if (this.contrastChanged.equals("ok")) {
                    try {
                        this.contrastChanged = "";
                        reapplyChangedFilters(this.currentBitmap);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Saturation version of the cancel, with 25 as the default.
            case R.id.btn_cancel3:
                this.currentBitmap = this.originalBitmap;
                this.workingBitmap = this.originalBitmap;
                this.seek_Saturation.setProgress(25);
                if (this.saturationChanged.equals("ok")) {
                    try {
                        this.saturationChanged = "";
                        reapplyChangedFilters(this.currentBitmap);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Warmth version of the cancel, with 25 as the default.
            case R.id.btn_cancel4:
                this.currentBitmap = this.originalBitmap;
                this.workingBitmap = this.originalBitmap;
                this.seek_Warmth.setProgress(25);
                if (this.warmthChanged.equals("ok")) {
                    try {
                        this.warmthChanged = "";
                        reapplyChangedFilters(this.currentBitmap);
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Blur version of the cancel. Blur's neutral value is 0, not 25.
            case R.id.btn_cancel5:
                this.currentBitmap = this.originalBitmap;
                this.workingBitmap = this.originalBitmap;
                this.seek_Blur.setProgress(0);
                if (this.blurChanged.equals("ok")) {
                    try {
                        this.blurChanged = "";
                        reapplyChangedFilters(this.currentBitmap);
                        return;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Erases everything painted on the DrawView; the photo and stickers stay.
            case R.id.btn_clearAll:
                this.drawView.clearAll();
                return;
            case R.id.btn_contrast:
                this.currentBitmap = this.workingBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_contrast);
                setBtnLay(R.id.layCons);
                return;
            // Saves the composed screen. The sticker layer's preview is taken first, then a
            // snapshot of mainLayout is written under the app folder on external storage and
            // announced to the media scanner. The preview screen follows through showInterstitial.
            // A failed write stops with a message before the announcement.
            case R.id.btn_done:
                // Asks the sticker layer for its preview before mainLayout is captured.
                stickerLayout.getPreview();
                mainLayout.setDrawingCacheEnabled(true);
                mainLayout.buildDrawingCache(true);
                // Copies the drawing cache into a separate bitmap, so the saved image does not
                // depend on the cache once it is disabled. Glob.save keeps it for other screens.
                Glob.save = Bitmap.createBitmap(mainLayout.getDrawingCache());
                File folder = new File(Environment.getExternalStorageDirectory(), Glob.app_name);
                folder.mkdirs();
                // The name ends in the current milliseconds, so two saves get different files
                // unless they fall in the same millisecond. The exists check below handles that
                // case.
                File picture = new File(folder, Glob.savename + System.currentTimeMillis() + ".png");
                if (picture.exists()) {
                    picture.delete();
                }
                try {
                    if (!picture.exists()) {
                        picture.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(picture);
                    // PNG is lossless, so the quality argument of 10 is ignored by the compressor.
                    Glob.save.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
                    fileOutputStream.close();
                    mainLayout.setDrawingCacheEnabled(false);
                } catch (Exception e6) {
                    e6.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
                // The media-scanner broadcast makes the new file visible to gallery apps without
                // waiting for a rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(picture));
                sendBroadcast(intent);
                showInterstitial();
                return;
            // Shows the fourth ad object first, then runs the same base step as the other adjust
            // buttons and opens the saturation row.
            case R.id.btn_satu:
                showInterstitial3();
                this.currentBitmap = this.workingBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_sat);
                setBtnLay(R.id.laySatu);
                return;
            case R.id.btn_warmth:
                this.currentBitmap = this.workingBitmap;
                checkSeekBarChange();
                setLaySelected(R.id.lay_warmth);
                setBtnLay(R.id.layWarmth);
                return;
            // Each pattern button highlights its slot and loads that pattern's frames into the
            // DrawView. Most patterns have 4 frames; img21 and img22 have 5.
            case R.id.img10:
                setSelectPattern(R.id.imgLay10);
                setBitmapDraw("j", 4, "");
                return;
            // Besides its frames, this pattern creates and shows a fresh interstitial through
            // setupInterstialAd.
            case R.id.img11:
                setSelectPattern(R.id.imgLay11);
                setBitmapDraw("k", 4, "");
                setupInterstialAd();
                return;
            case R.id.img12:
                setSelectPattern(R.id.imgLay12);
                setBitmapDraw("l", 4, "");
                return;
            case R.id.img13:
                setSelectPattern(R.id.imgLay13);
                setBitmapDraw("m", 4, "");
                return;
            case R.id.img14:
                setSelectPattern(R.id.imgLay14);
                setBitmapDraw("n", 4, "");
                return;
            case R.id.img15:
                setSelectPattern(R.id.imgLay15);
                setBitmapDraw("o", 4, "");
                return;
            case R.id.img16:
                setSelectPattern(R.id.imgLay16);
                setBitmapDraw("p", 4, "");
                return;
            // Like img11, this pattern also triggers setupInterstialAd.
            case R.id.img17:
                setSelectPattern(R.id.imgLay17);
                setBitmapDraw("q", 4, "");
                setupInterstialAd();
                return;
            case R.id.img18:
                setSelectPattern(R.id.imgLay18);
                setBitmapDraw("r", 4, "");
                return;
            case R.id.img19:
                setSelectPattern(R.id.imgLay19);
                setBitmapDraw("t", 4, "");
                return;
            case R.id.img20:
                setSelectPattern(R.id.imgLay20);
                setBitmapDraw("u", 4, "");
                return;
            case R.id.img21:
                setSelectPattern(R.id.imgLay21);
                setBitmapDraw("v", 5, "");
                return;
            case R.id.img22:
                setSelectPattern(R.id.imgLay22);
                setBitmapDraw("w", 5, "");
                return;
            // This pattern also shows the fifth ad when it is loaded.
            case R.id.img8:
                setSelectPattern(R.id.imgLay8);
                setBitmapDraw("h", 4, "");
                showInterstitial4();
                return;
            case R.id.img9:
                setSelectPattern(R.id.imgLay9);
                setBitmapDraw("i", 4, "");
                return;
            // Toggles the adjust panel through openLayout, so a second tap closes it. The button
            // is highlighted and the other panels and the sticker slider container are hidden.
            case R.id.lay_adjust:
                removeImageViewControll();
                setSelected(R.id.lay_adjust);
                openLayout(R.id.layViewAdjust);
                this.penLayout.setVisibility(View.GONE);
                this.eraseSizeLayout.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.seekbarContainer.setVisibility(View.GONE);
                if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        this.seekbarContainer.startAnimation(this.animSlideDown);
                        this.seekbarContainer.setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Switches the DrawView to erase mode before opening the eraser size panel. Strokes
            // after this remove paint instead of adding it.
            case R.id.lay_eraser:
                removeImageViewControll();
                this.drawView.selectedMode = DrawView.Mode.ERASE;
                setSelected(R.id.lay_eraser);
                openLayout(R.id.eraseSize_rel);
                this.penLayout.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.seekbarContainer.setVisibility(View.GONE);
                if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        this.seekbarContainer.startAnimation(this.animSlideDown);
                        this.seekbarContainer.setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Switches the DrawView back to paint mode and toggles the pen panel, hiding the
            // others.
            case R.id.lay_pen:
                removeImageViewControll();
                this.seekbarContainer.setVisibility(View.GONE);
                this.drawView.selectedMode = DrawView.Mode.PAINT;
                setSelected(R.id.lay_pen);
                openLayout(R.id.layViewPen);
                if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        this.seekbarContainer.startAnimation(this.animSlideDown);
                        this.seekbarContainer.setVisibility(View.VISIBLE);
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                }
                this.eraseSizeLayout.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                return;
            // Opens the sticker picker with request code 100. The chosen sticker arrives in
            // onActivityResult. All tool panels are hidden here, and the tool highlight is left as
            // it was.
            case R.id.lay_sticker:
                removeImageViewControll();
                startActivityForResult(new Intent(this, Select_sticker.class), 100);
                this.penLayout.setVisibility(View.GONE);
                this.eraseSizeLayout.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.seekbarContainer.setVisibility(View.GONE);
                if (this.seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        this.seekbarContainer.startAnimation(this.animSlideDown);
                        this.seekbarContainer.setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Creates a new text dialog on each tap. Its onCreate rebinds the shared text fields
            // of this activity. The transparent window background leaves only the dialog layout
            // visible, and a tap outside closes it.
            case R.id.lay_text:
                this.textdailog = new TextDailog(this, this);
                this.textdailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.textdailog.setCanceledOnTouchOutside(true);
                this.textdailog.show();
                return;
            default:
        }
    }

    /**
     * Builds the editing screen. MainActivity.bitmap must already hold the picture, because it is
     * resized before anything else is set up.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_work);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.canvasWidth = displayMetrics.widthPixels;
        // Reserves 105dp of the screen height. The picture is scaled into the rest of the screen
        // by Constants.resizeBitmap.
        this.canvasHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 105);
        Bitmap resizeBitmap = Constants.resizeBitmap(MainActivity.bitmap, (int) this.canvasWidth, (int) this.canvasHeight);
        this.mainLayout = (RelativeLayout) findViewById(R.id.lay_main);
        // mainLayout takes the resized picture's exact size, so the draw layer, stickers and saved
        // snapshot cover the picture and nothing more. requestLayout applies the new size.
        this.mainLayout.getLayoutParams().width = resizeBitmap.getWidth();
        this.mainLayout.getLayoutParams().height = resizeBitmap.getHeight();
        this.mainLayout.postInvalidate();
        this.mainLayout.requestLayout();
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        this.imageView = (ImageView) findViewById(R.id.image);
        this.drawView = (DrawView) findViewById(R.id.draw);
        this.penLayout = (LinearLayout) findViewById(R.id.layViewPen);
        this.patternLayout = findViewById(R.id.lay_pattern);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.headerTypeface = Constants.getTextTypeface(this);
        // Loads the shared header typeface from the asset path in Glob.FontStyle and stores it in
        // Glob.txtface for other screens.
        Glob.txtface = Typeface.createFromAsset(getApplicationContext().getAssets(), Glob.FontStyle);
        this.headerText = (TextView) findViewById(R.id.txt_header);
        this.headerText.setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txtpen)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txterase)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txtadjust)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txtsticker)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txttext)).setTypeface(Glob.txtface);
        try {
            setImageBitmap(resizeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.lay_pen).setOnClickListener(this);
        findViewById(R.id.lay_eraser).setOnClickListener(this);
        findViewById(R.id.lay_adjust).setOnClickListener(this);
        findViewById(R.id.lay_sticker).setOnClickListener(this);
        findViewById(R.id.lay_text).setOnClickListener(this);
        this.stickerLayout = (StickerLayout) findViewById(R.id.sticker_layout);
        this.stickerLayout.setZoomRes(R.mipmap.icon_resize);
        this.stickerLayout.setRemoveRes(R.mipmap.icon_delete);
        this.stickerLayout.setRotateRes(R.mipmap.icon_rotate);
        // Index 3 must stay lay_sticker, because the sticker area's touch listener clears the
        // highlight of layArr[3] directly.
        this.layArr[0] = findViewById(R.id.lay_pen);
        this.layArr[1] = findViewById(R.id.lay_eraser);
        this.layArr[2] = findViewById(R.id.lay_adjust);
        this.layArr[3] = findViewById(R.id.lay_sticker);
        this.layArr[4] = findViewById(R.id.lay_text);
        this.layLayout[0] = findViewById(R.id.layViewPen);
        this.layLayout[1] = findViewById(R.id.eraseSize_rel);
        this.layLayout[2] = findViewById(R.id.layViewAdjust);
        this.layLayout[3] = findViewById(R.id.sticker_container);
        this.laySeekBarArr[0] = findViewById(R.id.lay_brightness);
        this.laySeekBarArr[1] = findViewById(R.id.lay_contrast);
        this.laySeekBarArr[2] = findViewById(R.id.lay_sat);
        this.laySeekBarArr[3] = findViewById(R.id.lay_warmth);
        this.laySeekBarArr[4] = findViewById(R.id.lay_blur);
        this.layBtnArr[0] = findViewById(R.id.layBright);
        this.layBtnArr[1] = findViewById(R.id.layCons);
        this.layBtnArr[2] = findViewById(R.id.laySatu);
        this.layBtnArr[3] = findViewById(R.id.layWarmth);
        this.layBtnArr[4] = findViewById(R.id.layBlur);
        // Seeds the pen with the a1 frame, so drawing works before any pattern is chosen.
        this.bitmapList.add(BitmapFactory.decodeResource(getResources(), R.drawable.a1));
        try {
            this.drawView.setBitmap(this.bitmapList);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The eraser size slider runs 0..100 and starts at 25.
        eraseSizeSeekBar = (SeekBar) findViewById(R.id.resize_EraseSeek);
        eraseSizeSeekBar.setOnSeekBarChangeListener(this);
        eraseSizeSeekBar.setMax(100);
        eraseSizeSeekBar.setProgress(25);
        this.penSeekBar = (SeekBar) findViewById(R.id.pen_seek);
        this.penSeekBar.setOnSeekBarChangeListener(this);
        // With the defaults, (10 - 4) / 1 gives 6 slider steps for the pen.
        this.penSeekBar.setMax((this.penMaxSize - this.penMinSize) / this.progressStep);
        // Must run before the colour setup below, which uses horizontalPicker found in
        // initialization.
        initialization();
        // Sets up the sticker tabs and strips after the panels have been found.
        init();
        // Turns the hex strings into colour ints for the line picker. An invalid string would make
        // Color.parseColor throw IllegalArgumentException during onCreate.
        int[] colors = new int[this.colorHexList.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(this.colorHexList[i]);
        }
        this.horizontalPicker.setColors(colors);
        this.horizontalPicker.setSelectedColor(colors[0]);
        this.horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int i) {
            }
        });
        // The animations are loaded before openLayout runs below, since opening a panel starts
        // animSlideUp.
        this.animSlideUp = Constants.getAnimUp(this);
        this.animSlideDown = Constants.getAnimDown(this);
        // The screen opens in paint mode with the pen panel shown and highlighted.
        this.drawView.selectedMode = DrawView.Mode.PAINT;
        setSelected(R.id.lay_pen);
        openLayout(R.id.layViewPen);
        this.mAdView = (AdView) findViewById(R.id.ad_view);
        // When there is no network, the banner is hidden instead of requesting an ad that cannot
        // load.
        if (isOnline()) {
            try {
                setupBannerAd();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            this.mAdView.setVisibility(View.GONE);
        }
        // Five interstitial objects share one ad unit id. Each has a close listener that calls its
        // matching PassIntent and is preloaded right away, so a ready ad is likely by the time a
        // tap asks for it.
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                WorkActivity.this.PassIntent();
            }
        });
        LoadInterstitial();
        this.mInterstitialAd1 = new InterstitialAd(this);
        this.mInterstitialAd1.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.mInterstitialAd1.setAdListener(new AdListener() {
            public void onAdClosed() {
                WorkActivity.this.PassIntent1();
            }
        });
        LoadInterstitial1();
        this.mInterstitialAd2 = new InterstitialAd(this);
        this.mInterstitialAd2.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.mInterstitialAd2.setAdListener(new AdListener() {
            public void onAdClosed() {
                WorkActivity.this.PassIntent2();
            }
        });
        LoadInterstitial2();
        this.mInterstitialAd3 = new InterstitialAd(this);
        this.mInterstitialAd3.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.mInterstitialAd3.setAdListener(new AdListener() {
            public void onAdClosed() {
                WorkActivity.this.PassIntent3();
            }
        });
        LoadInterstitial3();
        this.mInterstitialAd4 = new InterstitialAd(this);
        this.mInterstitialAd4.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.mInterstitialAd4.setAdListener(new AdListener() {
            public void onAdClosed() {
                WorkActivity.this.PassIntent4();
            }
        });
        LoadInterstitial4();
    }

    /**
     * Stores every slider's progress in currentProgress, then applies the live effects that need
     * no GPU pass: sticker alpha and hue, pen size, eraser size and pen opacity. The adjust
     * sliders only store progress here; their filter runs on release.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        new GPUImage(this);
        this.currentProgress = progress;
        switch (seekBar.getId()) {
            // Alpha goes to each sticker or text child whose border is showing, which marks it as
            // selected. The other children keep their alpha.
            case R.id.alpha_seekBar:
                int childCount = this.stickerTextLayout.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = this.stickerTextLayout.getChildAt(i2);
                    if ((childAt instanceof ResizableStickerView) && ((ResizableStickerView) childAt).getBorderVisbilty()) {
                        try {
                            ((ResizableStickerView) childAt).setAlphaProg(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if ((childAt instanceof AutofitTextRel) && ((AutofitTextRel) childAt).getBorderVisibility()) {
                        try {
                            ((AutofitTextRel) childAt).setTextAlpha(progress);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return;
            // Hue applies only to stickers with a visible border; text children are skipped.
            case R.id.hue_seekBar:
                int childCount2 = this.stickerTextLayout.getChildCount();
                for (int i3 = 0; i3 < childCount2; i3++) {
                    View childAt2 = this.stickerTextLayout.getChildAt(i3);
                    if ((childAt2 instanceof ResizableStickerView) && ((ResizableStickerView) childAt2).getBorderVisbilty()) {
                        try {
                            ((ResizableStickerView) childAt2).setHueProg(progress);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                return;
            case R.id.pen_seek:
                if (progress != this.penMaxSize) {
                    try {
                        // Larger progress gives a thinner brush: progress 0 gives 4 + 10 - 0 = 14,
                        // progress 3 gives 11, progress 6 gives 8.
                        this.drawView.setPenBrushSize((this.penMinSize + this.penMaxSize) - (this.progressStep * progress));
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.resize_EraseSeek:
                eraseSizeSeekBar.setProgress(progress);
                return;
            case R.id.seek_pen:
                // Maps progress to view alpha by dividing by 255. For example, 255 is fully opaque
                // and 128 is about 0.5.
                this.drawView.setAlpha(progress / 255.0f);
                return;
            default:
                return;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs one GPU filter per release instead of one per progress step. The string key must match
     * a name checked in GpuLongOperation.applyFilter.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_blur:
                new GpuLongOperation().execute(new String[]{"blur"});
                return;
            case R.id.seek_bright:
                new GpuLongOperation().execute(new String[]{"bright"});
                return;
            case R.id.seek_contrast:
                new GpuLongOperation().execute(new String[]{"contrast"});
                return;
            case R.id.seek_sat:
                new GpuLongOperation().execute(new String[]{"sat"});
                return;
            case R.id.seek_warmth:
                new GpuLongOperation().execute(new String[]{"warmth"});
                return;
            default:
                return;
        }
    }

    /**
     * Toggles the panel with the given id and slides out any other visible panel. When the target
     * panel is closed, every tool highlight is cleared too. Each layLayout slot must hold a view,
     * because getId is called on all of them.
     */
    public void openLayout(int i) {
        for (int i2 = 0; i2 < this.layLayout.length; i2++) {
            if (this.layLayout[i2].getId() == i) {
                try {
                    if (this.layLayout[i2].getVisibility() == View.GONE) {
                        try {
                            this.layLayout[i2].setVisibility(View.VISIBLE);
                            this.layLayout[i2].startAnimation(this.animSlideUp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            this.layLayout[i2].startAnimation(this.animSlideDown);
                            this.layLayout[i2].setVisibility(View.GONE);
                            for (View view : this.layArr) {
                                view.setBackgroundColor(getResources().getColor(R.color.trans));
                            }
                        } catch (Resources.NotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Resources.NotFoundException e3) {
                    e3.printStackTrace();
                }
            } else if (this.layLayout[i2].getVisibility() == View.VISIBLE) {
                try {
                    this.layLayout[i2].startAnimation(this.animSlideDown);
                    this.layLayout[i2].setVisibility(View.GONE);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public void removeImageViewControll() {
        int childCount = this.stickerTextLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.stickerTextLayout.getChildAt(i);
        }
    }


    /**
     * Highlights the adjust button with the given id and clears the other four. An id not in the
     * array clears all five.
     */
    public void setBtnLay(int i) {
        for (int i2 = 0; i2 < this.layBtnArr.length; i2++) {
            if (this.layBtnArr[i2].getId() == i) {
                try {
                    this.layBtnArr[i2].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    this.layBtnArr[i2].setBackgroundColor(getResources().getColor(R.color.trans));
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves only the slider row with the given id visible. An id not in the array hides all five
     * rows.
     */
    public void setLaySelected(int i) {
        for (int i2 = 0; i2 < this.laySeekBarArr.length; i2++) {
            if (this.laySeekBarArr[i2].getId() == i) {
                try {
                    this.laySeekBarArr[i2].setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    this.laySeekBarArr[i2].setVisibility(View.GONE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the chosen pattern slot with the theme colour and clears the other fourteen.
     */
    public void setSelectPattern(int i) {
        for (int i2 = 0; i2 < this.layArrPattern.length; i2++) {
            if (this.layArrPattern[i2].getId() == i) {
                try {
                    this.layArrPattern[i2].setBackgroundColor(getResources().getColor(R.color.colorTheme));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    this.layArrPattern[i2].setBackgroundColor(getResources().getColor(R.color.trans));
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Highlights the tool button with the given id and clears the rest of the tool bar.
     */
    public void setSelected(int i) {
        for (int i2 = 0; i2 < this.layArr.length; i2++) {
            if (this.layArr[i2].getId() == i) {
                try {
                    this.layArr[i2].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    this.layArr[i2].setBackgroundColor(getResources().getColor(R.color.trans));
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Dialog for typing and styling text before it becomes a sticker. Its onCreate writes the
     * views it finds into fields of the outer activity. Those fields are usable only after the
     * dialog has been shown, and each new dialog overwrites them.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {
        final WorkActivity parentActivity;
        public Activity activity;

        public TextDailog(WorkActivity workActivity, Activity activity2) {
            super(activity2);
            this.parentActivity = workActivity;
            this.activity = activity2;
        }

        /**
         * colorpic needs text in the preview first. dailog_close turns the preview into a sticker.
         * edittxt swaps the style controls for the edit field. ed_done confirms the typed text.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.colorpic:
                    if (WorkActivity.this.textPreview.getText().toString().isEmpty()) {
                        try {
                            Toast.makeText(this.activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    try {
                        WorkActivity.this.colordailog();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
                case R.id.dailog_close:
                    // Captures the whole text frame into finalBitmapText. The text itself is then
                    // taken separately from textPreview's drawing cache for the sticker.
                    WorkActivity.this.finalBitmapText = WorkActivity.this.getbitmap(this.parentActivity.textFrame);
                    WorkActivity.this.textPreview.setDrawingCacheEnabled(true);
                    // Copying the drawing cache gives a bitmap that does not depend on the cache,
                    // which the view may rebuild or free later.
                    WorkActivity.bmptxt = Bitmap.createBitmap(WorkActivity.this.textPreview.getDrawingCache());
                    WorkActivity.this.addTextView();
                    dismiss();
                    return;
                case R.id.ed_done:
                    break;
                case R.id.edittxt:
                    // Editing mode shows the input layer and hides the close button and style
                    // settings until done is tapped.
                    WorkActivity.this.editLayer.setVisibility(View.VISIBLE);
                    WorkActivity.this.dialogCloseButton.setVisibility(View.GONE);
                    WorkActivity.this.textSetLayout.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
            // Done handling: apply the typed text (also reached when the color picker fails)
            if (WorkActivity.this.ET_text.getText().toString().isEmpty()) {
                try {
                    WorkActivity.this.ET_text.setError("Please Enter Text");
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.parentActivity.doneText.getWindowToken(), 0);
            WorkActivity.this.editLayer.setVisibility(View.GONE);
            WorkActivity.this.dialogCloseButton.setVisibility(View.VISIBLE);
            WorkActivity.this.textSetLayout.setVisibility(View.VISIBLE);
            // The preview takes the new text, the field is emptied and the third ad object is
            // offered.
            WorkActivity.this.getDataText();
            WorkActivity.this.showInterstitial2();
        }

        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Requested before setContentView, as it must be.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            WorkActivity.this.ET_text = (EditText) findViewById(R.id.ET_text);
            WorkActivity.this.editLayer = (LinearLayout) findViewById(R.id.ll_Editlayer);
            WorkActivity.this.doneText = (TextView) findViewById(R.id.ed_done);
            WorkActivity.this.doneText.setOnClickListener(this);
            WorkActivity.this.textPreview = (TextView) findViewById(R.id.TV_Text);
            WorkActivity.this.dialogCloseButton = (ImageView) findViewById(R.id.dailog_close);
            WorkActivity.this.colorPickButton = (ImageView) findViewById(R.id.colorpic);
            WorkActivity.this.dialogCloseButton.setOnClickListener(this);
            WorkActivity.this.colorPickButton.setOnClickListener(this);
            WorkActivity.this.editTextButton = (ImageView) findViewById(R.id.edittxt);
            WorkActivity.this.editTextButton.setOnClickListener(this);
            WorkActivity.this.styleRadioGroup = (RadioGroup) findViewById(R.id.rg);
            WorkActivity.this.textFrame = (FrameLayout) findViewById(R.id.FLText);
            WorkActivity.this.textSetLayout = (LinearLayout) findViewById(R.id.setdata);
            // The font list is built before the spinner adapter, which reads
            // parentActivity.fontList.
            WorkActivity.this.setFontListForGrid();
            WorkActivity.this.spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
            WorkActivity.this.spinnerFont.setAdapter(new FontList_Adapter(this.activity, this.parentActivity.fontList, "Font"));
            // Spinner position i sets the same typeface that setFontListForGrid placed at index i.
            // Positions above 10 change nothing.
            WorkActivity.this.spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    if (i == 0) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f3(TextDailog.this.activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (i == 1) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f4(TextDailog.this.activity));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (i == 2) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f5(TextDailog.this.activity));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else if (i == 3) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f6(TextDailog.this.activity));
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    } else if (i == 4) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f16(TextDailog.this.activity));
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    } else if (i == 5) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f18(TextDailog.this.activity));
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    } else if (i == 6) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f19(TextDailog.this.activity));
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    } else if (i == 7) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f20(TextDailog.this.activity));
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                    } else if (i == 8) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f24(TextDailog.this.activity));
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                    } else if (i == 9) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f26(TextDailog.this.activity));
                        } catch (Exception e10) {
                            e10.printStackTrace();
                        }
                    } else if (i == 10) {
                        try {
                            WorkActivity.this.textPreview.setTypeface(FontFace.f28(TextDailog.this.activity));
                        } catch (Exception e11) {
                            e11.printStackTrace();
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Snapshot of the preview text at the moment the dialog is created.
            WorkActivity.this.etData = WorkActivity.this.textPreview.getText().toString();
            WorkActivity.this.size = (SeekBar) findViewById(R.id.size);
            // The size slider runs 0..70 and starts at 30, matching the default textSize.
            WorkActivity.this.size.setMax(70);
            WorkActivity.this.size.setProgress(30);
            WorkActivity.this.size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    WorkActivity.this.textSize = progress;
                    WorkActivity.this.textPreview.setTextSize(WorkActivity.this.textSize);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // normal removes the mask filter. emboss and deboss install an EmbossMaskFilter, whose
            // arguments are light direction, ambient level, specular strength and blur radius.
            // Deboss lights from a negative y direction with a stronger specular value of 13.
            WorkActivity.this.styleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.rb_normal) {
                        try {
                            WorkActivity.this.textPreview.getPaint().setMaskFilter(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (checkedId == R.id.rb_emboss) {
                        try {
                            WorkActivity.this.textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (checkedId == R.id.rb_deboss) {
                        try {
                            WorkActivity.this.textPreview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the adjusted image from a given start bitmap. It runs each flagged filter in turn,
     * in the order brightness, contrast, saturation, warmth, blur, and each step feeds its output
     * to the next.
     */
    private class GpuCancelOperation extends AsyncTask {
        Bitmap sourceBitmap = null;

        public GpuCancelOperation(Bitmap bitmap) {
            this.sourceBitmap = bitmap;
        }


        protected Bitmap applyFilters(String... strArr) {
            // Argument order matches reapplyChangedFilters: brightness, contrast, saturation,
            // warmth, blur. A non-numeric string throws NumberFormatException here, before any
            // filter runs.
            int brightness = Integer.parseInt(strArr[0]);
            int contrast = Integer.parseInt(strArr[1]);
            int saturation = Integer.parseInt(strArr[2]);
            int warmth = Integer.parseInt(strArr[3]);
            int blur = Integer.parseInt(strArr[4]);
            // One GPUImage instance is reused; setFilter swaps in each filter before it is
            // rendered.
            GPUImage gPUImage = new GPUImage(WorkActivity.this);
            if (WorkActivity.this.brightChanged.equals("ok")) {
                try {
                    GPUImageBrightnessFilter gPUImageBrightnessFilter = new GPUImageBrightnessFilter();
                    gPUImage.setFilter(gPUImageBrightnessFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageBrightnessFilter).adjust(brightness);
                    gPUImage.requestRender();
                    // A step that throws keeps the previous sourceBitmap, and the remaining
                    // flagged filters still run.
                    this.sourceBitmap = gPUImage.getBitmapWithFilterApplied(this.sourceBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (WorkActivity.this.contrastChanged.equals("ok")) {
                try {
                    GPUImageContrastFilter gPUImageContrastFilter = new GPUImageContrastFilter();
                    gPUImage.setFilter(gPUImageContrastFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageContrastFilter).adjust(contrast);
                    gPUImage.requestRender();
                    this.sourceBitmap = gPUImage.getBitmapWithFilterApplied(this.sourceBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (WorkActivity.this.saturationChanged.equals("ok")) {
                try {
                    GPUImageSaturationFilter gPUImageSaturationFilter = new GPUImageSaturationFilter();
                    gPUImage.setFilter(gPUImageSaturationFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageSaturationFilter).adjust(saturation);
                    gPUImage.requestRender();
                    this.sourceBitmap = gPUImage.getBitmapWithFilterApplied(this.sourceBitmap);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (WorkActivity.this.warmthChanged.equals("ok")) {
                try {
                    // Warmth is rendered with GPUImage's sepia filter, scaled by the warmth slider
                    // value.
                    GPUImageSepiaFilter gPUImageSepiaFilter = new GPUImageSepiaFilter();
                    gPUImage.setFilter(gPUImageSepiaFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageSepiaFilter).adjust(warmth);
                    gPUImage.requestRender();
                    this.sourceBitmap = gPUImage.getBitmapWithFilterApplied(this.sourceBitmap);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (WorkActivity.this.blurChanged.equals("ok")) {
                try {
                    GPUImageGaussianBlurFilter gPUImageGaussianBlurFilter = new GPUImageGaussianBlurFilter();
                    gPUImage.setFilter(gPUImageGaussianBlurFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageGaussianBlurFilter).adjust(blur);
                    gPUImage.requestRender();
                    this.sourceBitmap = gPUImage.getBitmapWithFilterApplied(this.sourceBitmap);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            return this.sourceBitmap;
        }

        protected void showResult(Bitmap bitmap) {
            // The spinner hides once the result arrives.
            WorkActivity.this.progressBar.setVisibility(View.GONE);
            // The rebuilt image becomes currentBitmap, so the next single-slider filter builds on
            // it.
            WorkActivity.this.currentBitmap = bitmap;
            WorkActivity.this.imageView.setImageBitmap(WorkActivity.this.currentBitmap);
        }

        /**
         * The cast works because reapplyChangedFilters passes a String[] to execute, and that same
         * array arrives here as the varargs.
         */
        protected Object doInBackground(Object[] objArr) {
            return applyFilters((String[]) objArr);
        }

        protected void onPostExecute(Object obj) {
            showResult((Bitmap) obj);
        }

        protected void onPreExecute() {
            // The spinner shows while the filters run off the main thread.
            WorkActivity.this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies one named filter to currentBitmap with currentProgress as its amount. The name comes
     * from onStopTrackingTouch. An unknown name or a failed filter leaves the result null.
     */
    private class GpuLongOperation extends AsyncTask {
        Bitmap resultBitmap = null;

        /**
         * Only one filter runs per call. Its input is always currentBitmap, not the previous
         * result of this task.
         */
        protected Bitmap applyFilter(String... strArr) {
            String str = strArr[0];
            GPUImage gPUImage = new GPUImage(WorkActivity.this);
            Log.e("str_Name", str + " ," + WorkActivity.this.currentProgress);
            if (str.equals("bright")) {
                try {
                    GPUImageBrightnessFilter gPUImageBrightnessFilter = new GPUImageBrightnessFilter();
                    gPUImage.setFilter(gPUImageBrightnessFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageBrightnessFilter).adjust(WorkActivity.this.currentProgress);
                    gPUImage.requestRender();
                    this.resultBitmap = gPUImage.getBitmapWithFilterApplied(WorkActivity.this.currentBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (str.equals("warmth")) {
                try {
                    // Warmth uses the sepia filter, the same one GpuCancelOperation uses for this
                    // slider.
                    GPUImageSepiaFilter gPUImageSepiaFilter = new GPUImageSepiaFilter();
                    gPUImage.setFilter(gPUImageSepiaFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageSepiaFilter).adjust(WorkActivity.this.currentProgress);
                    gPUImage.requestRender();
                    this.resultBitmap = gPUImage.getBitmapWithFilterApplied(WorkActivity.this.currentBitmap);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (str.equals("contrast")) {
                try {
                    GPUImageContrastFilter gPUImageContrastFilter = new GPUImageContrastFilter();
                    gPUImage.setFilter(gPUImageContrastFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageContrastFilter).adjust(WorkActivity.this.currentProgress);
                    gPUImage.requestRender();
                    this.resultBitmap = gPUImage.getBitmapWithFilterApplied(WorkActivity.this.currentBitmap);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else if (str.equals("sat")) {
                try {
                    GPUImageSaturationFilter gPUImageSaturationFilter = new GPUImageSaturationFilter();
                    gPUImage.setFilter(gPUImageSaturationFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageSaturationFilter).adjust(WorkActivity.this.currentProgress);
                    gPUImage.requestRender();
                    this.resultBitmap = gPUImage.getBitmapWithFilterApplied(WorkActivity.this.currentBitmap);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } else if (str.equals("blur")) {
                try {
                    GPUImageGaussianBlurFilter gPUImageGaussianBlurFilter = new GPUImageGaussianBlurFilter();
                    gPUImage.setFilter(gPUImageGaussianBlurFilter);
                    new GPUImageFilterTools.FilterAdjuster(gPUImageGaussianBlurFilter).adjust(WorkActivity.this.currentProgress);
                    gPUImage.requestRender();
                    this.resultBitmap = gPUImage.getBitmapWithFilterApplied(WorkActivity.this.currentBitmap);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            return this.resultBitmap;
        }

        protected void showResult(Bitmap bitmap) {
            WorkActivity.this.progressBar.setVisibility(View.GONE);
            Log.e("result", bitmap + "");
            // The filtered image becomes workingBitmap. It becomes the input for later filters
            // once a tool button copies it into currentBitmap.
            WorkActivity.this.workingBitmap = bitmap;
            WorkActivity.this.imageView.setImageBitmap(WorkActivity.this.workingBitmap);
            // Flags the sliders that have now moved, so the cancel buttons know which filters to
            // drop or reapply.
            WorkActivity.this.checkSeekBarChange();
        }

        /**
         * As in the cancel task, execute received a String[], so the cast holds.
         */
        protected Object doInBackground(Object[] objArr) {
            return applyFilter((String[]) objArr);
        }

        protected void onPostExecute(Object obj) {
            showResult((Bitmap) obj);
        }

        /**
         * Shows the spinner while the filter runs off the main thread; showResult hides it again.
         */
        protected void onPreExecute() {
            WorkActivity.this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
