/*
 * Starts the main screen and checks its title font and app strip, and the permission dialog along
 * with what a refusal leads to. It also checks the share, rate and more-apps actions from both
 * buttons and menu, the toast when no app can open a link, and the exit screen reached with back.
 * Each test starts a fresh MainActivity, so dialogs and started intents are read from the shadows
 * right after each action.
 */
package com.ixlador.glitterphotoeffecteditor;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters: the request is compared element by element.
     */
    private static final String[] PERMISSIONS = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup runs the activity through to resumed, so any start-up dialog is already showing.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheTitleInTheAppFontAndTheAppStrip() {
        MainActivity main = start();
        TextView title = main.findViewById(R.id.toolbar_title);
        ShadowTypeface font = Shadow.extract(title.getTypeface());
        // The family name Robolectric reports is the font path the title was given, which must be
        // Glob.FontStyle.
        assertEquals(Glob.FontStyle, font.getFontDescription().getFamilyName());
        assertEquals(45, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void missingPermissionsAreAskedForAndARefusalOffersTheSettings() {
        MainActivity main = start();
        // No permission is granted by default, so start-up shows the explanation dialog, with its
        // settings button hidden.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.settings).getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Ok asks for all three permissions at once under request code 100 and closes the dialog.
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(dialog.isShowing());

        int denied = PackageManager.PERMISSION_DENIED;
        // Denying all three brings the dialog back, now with the settings button shown.
        main.onRequestPermissionsResult(100, PERMISSIONS, new int[]{denied, denied, denied});
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        View settings = again.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    @Test
    public void withAllPermissionsGrantedNoDialogShows() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        start();
        // getLatestDialog is null when no dialog was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirLinks() {
        MainActivity main = start();
        main.findViewById(R.id.ShareApp).performClick();
        // The share button and the share menu item both send the same plain-text message.
        assertShared(shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.share_app);
        assertShared(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.Rateus).performClick();
        assertViews(Glob.appLink, shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.rate_us);
        assertViews(Glob.appLink, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.MoreApp).performClick();
        assertViews(Glob.moreAppsLink, shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.moreapp);
        assertViews(Glob.moreAppsLink, shadowOf(main).getNextStartedActivity());

        RecyclerView strip = main.findViewById(R.id.recycler_view);
        strip.getChildAt(1).performClick();
        // The strip item starts its link through the application, so the intent is read from the
        // application's shadow.
        assertViews(MainActivity.getAllItemList().get(1).getLink(), shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withNoAppToOpenALinkAToastShows() {
        // With activity checking on, a start whose intent resolves to no activity throws
        // ActivityNotFoundException, which the screen reports with a toast.
        shadowOf(app).checkActivities(true);
        MainActivity main = start();
        for (int button : new int[]{R.id.Rateus, R.id.MoreApp}) {
            // Reset so each click must raise its own toast.
            ShadowToast.reset();
            main.findViewById(button).performClick();
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitScreenWhichLeavesOrReturns() {
        MainActivity main = start();
        // Back finishes the main screen and starts the exit screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent exit = shadowOf(main).getNextStartedActivity();

        // The same intent is opened twice, once for each answer.
        ExitActivity leave = Flow.open(exit);
        leave.findViewById(R.id.exit_yes).performClick();
        assertTrue(leave.isFinishing());
        // Yes finishes without starting anything.
        assertNull(shadowOf(leave).getNextStartedActivity());

        ExitActivity stay = Flow.open(exit);
        stay.findViewById(R.id.exit_no).performClick();
        assertTrue(stay.isFinishing());
        // No finishes and starts the main screen again.
        assertEquals(MainActivity.class.getName(), shadowOf(stay).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertShared(Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text is the share message followed by the app link.
        assertEquals(Glob.shareMessage + Glob.appLink, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertViews(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }
}
