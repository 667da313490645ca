/*
 * Shows the app's start screen, gets camera and storage permissions, and turns a photo from the
 * gallery or the camera into the static bitmap before opening CropActivity. On the gallery path,
 * an interstitial ad is shown first if one is loaded, and the chooser opens when the ad closes, or
 * at once if none is ready. A permission dialog, onRequestPermissionsResult and the return from
 * the settings screen form a loop that keeps bringing the dialog back until all three permissions
 * are held. The remaining buttons and menu items open the Glob links with ACTION_VIEW, share a
 * text message, or switch to MyCreationActivity.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceType")
public class MainActivity extends AppCompatActivity {

    /**
     * Horizontal layout manager for the recycler that lists the entries from getAllItemList;
     * created in onCreate.
     */
    private LinearLayoutManager lLayout;
    /**
     * Each field is bound in onCreate. galleryButton is bound to view id Creation and
     * myCreationButton to mygallery, so the listeners, not the field names, decide what each view
     * opens.
     */
    ImageView galleryButton,moreAppButton,rateUsButton,shareAppButton,cameraButton,myCreationButton;
    private Context nContext;
    /**
     * Request codes for startActivityForResult. They differ from each other and from 100
     * (permission request) and 101 (settings screen), so onActivityResult can tell every return
     * apart.
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;
    /**
     * Both ads use the same ad unit id. Closing the first one opens the gallery chooser through
     * its listener.
     */
    private InterstitialAd mInterstitialAd,mInterstitialAd1;
    private AdView mAdView;
    /**
     * Holds the decoded photo. It is static, so the photo outlives this activity and is reachable
     * after CropActivity starts, because the intent carries only the extra "value"="image" and not
     * the image. Each successful pick overwrites it.
     */
    public static Bitmap bitmap;
    /**
     * Screen size in pixels, measured in onCreate and handed to Constants.getBitmapFromUri. Both
     * stay 0 until onCreate has run.
     */
    float screenWidth, screenHeight;
    /**
     * The camera's fixed output file, set again by the camera button before the capture starts.
     * It is set here too, so a MainActivity recreated while the camera app is open still finds it.
     */
    File capturedFiles = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

    /**
     * Starts a new request only when no load is in progress and no ad is waiting. Repeated calls
     * therefore never stack duplicate requests.
     */
    private void LoadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest ar = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(ar);
        }
    }
    private void LoadInterstitial1() {
        if (!mInterstitialAd1.isLoading() && !mInterstitialAd1.isLoaded()) {
            AdRequest ar = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(ar);
        }
    }
    /**
     * Opens a chooser for any app that returns an image via ACTION_GET_CONTENT. The picked URI
     * comes back in onActivityResult under SELECT_PICTURE_FROM_GALLERY. If the chooser cannot be
     * started, the exception is logged and does not propagate, so the tap just does nothing.
     */
    private void PassIntent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY);

        } catch (Exception ee) {
            try {
                Log.i("Photos to Collage", ee.getMessage());
            } catch (Exception E1) {
                E1.printStackTrace();
            }
        }
    }

    private void PassIntent1() {

    }

    /**
     * Builds a new list on every call, in display order. Each of the 45 entries pairs a mipmap
     * icon, a title and a store page address, and the list is handed to MoreAppViewAdapter in
     * onCreate.
     */
    public static List<MoreAppItemObject> getAllItemList(){

        List<MoreAppItemObject> allItems = new ArrayList<MoreAppItemObject>();
        allItems.add(new MoreAppItemObject(R.mipmap.logo_flashalertoncall, "Automatic Flash On Call", "https://play.google.com/store/apps/details?id=com.example.flashalertsoncall"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_3dwatereffect, "3D Water Effect Photo Maker", "https://play.google.com/store/apps/details?id=com.example.a3dwatereffectsphotomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_dualfentacyphotoframe, "Fentasy Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.example.fentacydualphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_gardendualphotoframe, "Gardan Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.example.gardendualphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_rosedualphotoframe, "Rose Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.example.rosedualphotoframe"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_mp3compressor, "MP3 Compresssor", "https://play.google.com/store/apps/details?id=com.example.audiocompressor"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_audioeditor, "Audio Editor", "https://play.google.com/store/apps/details?id=com.example.musiceditorpro"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_graysaclevideo, "Gray Video Effect", "https://play.google.com/store/apps/details?id=com.example.grayscalevideo"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_mp3joiner, "MP3 Joiner", "https://play.google.com/store/apps/details?id=com.example.audiojoinerormarger"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_ringtonemaker, "My Name Ringtone Maker", "https://play.google.com/store/apps/details?id=com.example.mynameringtonemaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videojoiner, "Video Joiner", "https://play.google.com/store/apps/details?id=com.example.hdvideojoiner"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videosplitter, "Video Splitter", "https://play.google.com/store/apps/details?id=com.example.hdvideosplitter"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_voicechanger, "Voice Changer", "https://play.google.com/store/apps/details?id=com.example.grilsvoicechanger"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_anniversaryvideomaker, "Anniversary Video Make", "https://play.google.com/store/apps/details?id=com.example.anniversaryvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_mp3downloder, "MP3 Downloder", "https://play.google.com/store/apps/details?id=com.example.freedownloader"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videospeed, "Video Speed", "https://play.google.com/store/apps/details?id=com.example.videospeedfastslow"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_phototovideomaker, "Photo To Video Maker", "https://play.google.com/store/apps/details?id=com.example.phototovideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_birthdayvideomaker, "Birthday Video Maker", "https://play.google.com/store/apps/details?id=com.example.birthdayvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videoeditor, "Video Editor", "https://play.google.com/store/apps/details?id=com.example.movieeditorpro"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_photolocker, "Photo Locker", "https://play.google.com/store/apps/details?id=com.example.hideimagelockerpro"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_rainyvideomaker, "Rainy Video Maker", "https://play.google.com/store/apps/details?id=com.example.rainyvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_gallery, "Gallery Locker", "https://play.google.com/store/apps/details?id=com.example.imagevideolockerpro"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videotophoto, "Video To Photo", "https://play.google.com/store/apps/details?id=com.example.videotophoto"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_audiovideomixer, "Audio Video Mixer", "https://play.google.com/store/apps/details?id=com.example.hdaudiovideomixer"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videotomp3, "Video To MP3", "https://play.google.com/store/apps/details?id=com.example.videotomp3"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videocutter, "Video Cutter", "https://play.google.com/store/apps/details?id=com.example.hdvideocutter"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_babyvideomaker, "Baby Video Maker", "https://play.google.com/store/apps/details?id=com.example.babyvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videolocker, "Video Locker", "https://play.google.com/store/apps/details?id=com.example.videolockerplus"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_audioconverter, "Audio Converter", "https://play.google.com/store/apps/details?id=com.example.audioconverter"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_slowmotionvideo, "Slow Motion Video", "https://play.google.com/store/apps/details?id=com.example.hdslowvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videoplayer, "Video Player", "https://play.google.com/store/apps/details?id=com.example.videomixplayer"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videoprojector, "Video Projector", "https://play.google.com/store/apps/details?id=com.example.videoprojectorsimulator"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_lovevideomaker, "Love Video Maker", "https://play.google.com/store/apps/details?id=com.example.lovevideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videomirror, "Video Mirror Effect", "https://play.google.com/store/apps/details?id=com.example.videomirroreffect"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videocompressor, "Video Compressor", "https://play.google.com/store/apps/details?id=com.example.hdvideocompressor"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videomute, "Video Mute", "https://play.google.com/store/apps/details?id=com.example.hdvideomute"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videorotate, "Video Rotate", "https://play.google.com/store/apps/details?id=com.example.hdvideorotate"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_weddingvideomaker, "Wedding Video Maker", "https://play.google.com/store/apps/details?id=com.example.weddingvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_videotogif, "Video To GIF", "https://play.google.com/store/apps/details?id=com.example.videotogif"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_totalvideoconverter, "Total Video Converter", "https://play.google.com/store/apps/details?id=com.example.hdtotalvideoconverter"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_fastvideomaker, "Fast Motion Video", "https://play.google.com/store/apps/details?id=com.example.hdfastvideomaker"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_mp3cutter, "MP3 Cutter", "https://play.google.com/store/apps/details?id=com.example.ringtonemakermp3cutter"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_flowcolor, "Flow Color", "https://play.google.com/store/apps/details?id=com.example.flowpipecolor"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_callrecoder, "Call Recoder", "https://play.google.com/store/apps/details?id=com.example.autocallrecorder"));
        allItems.add(new MoreAppItemObject(R.mipmap.logo_musicplayer, "Music Player", "https://play.google.com/store/apps/details?id=example.smartmusicplayer"));

        return allItems;
    }

    /**
     * The gallery button comes here. If an ad is loaded it is shown, and the chooser opens later
     * from the ad listener's onAdClosed. Otherwise the chooser opens right away, so the user
     * reaches the gallery on both paths.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }
    private void showInterstitial1() {
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        } else {
            PassIntent1();
        }
    }

    /**
     * True only when an active network exists and is connected or connecting. With no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results are used only on RESULT_OK. A cancelled gallery pick or camera capture
        // leaves the bitmap as it was and opens nothing.
        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                try {

                    // If the chooser returns no data, data.getData() throws, the catch prints it,
                    // and CropActivity is not started. The same happens for any decoding error.
                    bitmap = Constants.getBitmapFromUri(this, data.getData(), screenWidth, screenHeight);
                    Intent i1 = new Intent(this, CropActivity.class);
                    i1.putExtra("value", "image");
                    startActivity(i1);

                } catch (Exception e1) {

                    e1.printStackTrace();
                }
            }

            if (requestCode == SELECT_PICTURE_FROM_CAMERA) {

                try {

                    // The camera returns its picture in the file named by EXTRA_OUTPUT, not in
                    // data. The result is therefore read back from capturedFiles, which must still
                    // point to the same path the capture was given.
                    bitmap = Constants.getBitmapFromUri(this, Uri.fromFile(capturedFiles), screenWidth, screenHeight);
                    Intent i1 = new Intent(this, CropActivity.class);
                    i1.putExtra("value", "image");
                    startActivity(i1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Checked apart from the RESULT_OK block, so the return from the app-settings screen
        // re-checks the permissions whatever result code that screen reports. If any of the three
        // is still missing, the dialog comes back.
        if (requestCode == 101) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if(checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    permissionDialog();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
            // Back never closes straight out of this screen. It opens ExitActivity, clearing any
            // copies above it in the task, and finishes this one.
            Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the layout is drawn without the status bar from its first
        // frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Before API 23, permissions are granted at install, so the check and dialog run only on M
        // and later. Any one of the three missing is enough to show the dialog.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                permissionDialog();
            }
        }

        setContentView(R.layout.activity_main);
        // Stores the typeface in Glob.txtface, where other code can reuse it, and applies it to
        // the toolbar's own title view.
        Glob.txtface = Typeface.createFromAsset(getApplicationContext().getAssets(), Glob.FontStyle);
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar1.findViewById(R.id.toolbar_title);
        mTitle.setTypeface(Glob.txtface);
        setSupportActionBar(toolbar1);
        // The action bar title is cleared and hidden, so only the custom toolbar_title TextView
        // shows text.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // Uses the default display's size in pixels at creation. A later rotation does not update
        // these values.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        nContext = this;


        // Wrapped in try so a failure in the ad or chooser path only prints a stack trace instead
        // of crashing the tap handler.
        galleryButton = (ImageView) findViewById(R.id.Creation);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    showInterstitial();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        cameraButton= (ImageView) findViewById(R.id.camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Recreated on every tap so the capture and onActivityResult agree on the same
                // path. A new capture overwrites the earlier temp.jpg.
                capturedFiles = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedFiles));
                startActivityForResult(captureIntent, SELECT_PICTURE_FROM_CAMERA);

            }
        });

        moreAppButton = (ImageView) findViewById(R.id.MoreApp);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // If no app can handle the link, ActivityNotFoundException is caught and a toast
                // is shown instead of a crash. The rate button and the menu items below do the
                // same.
                Uri uri = Uri.parse(Glob.moreAppsLink);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        rateUsButton= (ImageView) findViewById(R.id.Rateus);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Uri uri = Uri.parse(Glob.appLink);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }

            }
        });

        shareAppButton = (ImageView) findViewById(R.id.ShareApp);
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The message and the link are joined with no separator, so any space between them
                // must be part of Glob.shareMessage.
                String shareBody = Glob.shareMessage+Glob.appLink;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
            }
        });

        myCreationButton = (ImageView) findViewById(R.id.mygallery);
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), MyCreationActivity.class);
                // Moving to MyCreationActivity finishes this activity, so Back from there does not
                // come back to this instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        List<MoreAppItemObject> allItems = getAllItemList();

        // Horizontal and not reversed. setHasFixedSize is allowed because the list is set once
        // here and never changed.
        lLayout = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rView = (RecyclerView)findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        rView.setAdapter(new MoreAppViewAdapter(MainActivity.this, allItems));

        // The listener is attached before the first load so that onAdClosed is always wired by the
        // time showInterstitial can show the ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                PassIntent();
            }
        });
        LoadInterstitial();

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd1.setAdListener(new AdListener() {
            public void onAdClosed() {
                PassIntent1();
            }
        });
        LoadInterstitial1();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The three menu ids repeat the share, more-apps and rate actions of the on-screen buttons.
     * Any other id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share_app)
        {
            String shareBody = Glob.shareMessage+Glob.appLink;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        }
        else if (id == R.id.moreapp)
        {
            Uri uri = Uri.parse(Glob.moreAppsLink);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        else if (id == R.id.rate_us)
        {
            Uri uri = Uri.parse(Glob.appLink);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }


        // Returned for handled items too, so the superclass result decides what the caller sees.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Becomes true after the first permission answer that leaves something missing, and nothing
     * shown resets it. From then on, the dialog also offers the settings button.
     */
    private boolean isOpenFirstTime = false;

    /**
     * Handles only request code 100, the request made by the dialog's OK button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==100)
        {
            // Both branches do the same thing. Instead of relying on grantResults, all three
            // permissions are checked again directly, because granting the first does not prove
            // the other two were granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if(checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        isOpenFirstTime = true;
                        permissionDialog();
                    }
                }
            }
            else
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if(checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        isOpenFirstTime = true;
                        permissionDialog();
                    }
                }
            }
        }
    }
    /**
     * Builds a fresh dialog on every call. Every caller in this activity shows it only on API 23
     * or later, which is what the M-only calls inside it need.
     */
    public void permissionDialog()
    {
        final Dialog  dialog = new Dialog(this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
            dialog.setContentView(R.layout.permissionsdialog);
            dialog.setTitle(getResources().getString(R.string.permission));
            // The dialog cannot be closed with Back or an outside tap, so the user must either
            // request the permissions or go to settings.
            dialog.setCancelable(false);

            Button yes = (Button) dialog.findViewById(R.id.ok);
            yes.setOnClickListener(new View.OnClickListener() {

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View arg0) {
                    // Requests all three at once under code 100, whose answer goes to
                    // onRequestPermissionsResult. That may show this dialog again.
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},100);

                    dialog.dismiss();
                }
            });


            // The settings button is hidden in the layout by default and appears only after a
            // refusal. At that point the system prompt may no longer appear, so the app-details
            // screen is the remaining way to grant.
            if(isOpenFirstTime)
            {
            Button no = (Button) dialog.findViewById(R.id.settings);
            no.setVisibility(View.VISIBLE);
            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    // Started for result 101 in this task, so the return re-checks the permissions.
                    startActivityForResult(i, 101);

                    dialog.dismiss();
                }
            });
        }

            dialog.show();

        }

}
