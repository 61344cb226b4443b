/*
 * Checks Home's buttons while offline. After each tap it reads the next started Intent from the
 * activity's shadow, and it builds the target screen from that Intent to check its first text.
 * startOffline, shared with the other test classes, nulls the active network before Home is
 * created, so the promoted-apps strip stays hidden and nothing is fetched.
 */
package com.talverel.dev.mobilesecretcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talverel.dev.mobilesecretcodes.exit.AdsPolicyActivity;
import com.talverel.dev.mobilesecretcodes.exit.ExitListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    /** Starts Home with no network, so the strip's tasks never run. */
    static HomeActivity startOffline() {
        // Must run before buildActivity, because isOnline treats a null NetworkInfo as offline and
        // Home decides while starting.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Before
    public void startHome() {
        home = startOffline();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private static String screenText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the layout root is a ViewGroup whose first child is the heading TextView; if the
        // layout is reordered, the cast fails here.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return text.getText().toString();
    }

    @Test
    public void startShowsHomeWithStripHidden() {
        assertEquals("Start", ((Button) home.findViewById(R.id.start_btn)).getText().toString());
        assertEquals("Rate", ((Button) home.findViewById(R.id.rate_btn)).getText().toString());
        assertNotNull(home.findViewById(R.id.img_privacy_policy));
        assertNotNull(home.findViewById(R.id.main_adView_bottom));
        // The strip starts GONE, taking no space, and offline nothing makes it visible.
        assertEquals(View.GONE, home.findViewById(R.id.home_static_layout).getVisibility());
    }

    @Test
    public void rateOpensStorePageOfThisApp() {
        home.findViewById(R.id.rate_btn).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The id comes from getPackageName, which here is com.talverel.dev.mobilesecretcodes.
        assertEquals("market://details?id=com.talverel.dev.mobilesecretcodes", rate.getDataString());
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, so the market link fails and RateApp falls back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.talverel.dev.mobilesecretcodes";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL gets a resolver, so only the fallback start succeeds.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        home.findViewById(R.id.rate_btn).performClick();
        // The failed market start leaves the web intent as the next one recorded.
        assertEquals(web, next().getDataString());
    }

    /** Taps the view on Home and checks that it opens the given screen showing a text that starts with title. */
    private void tapOpensScreenShowing(int viewId, Class<? extends Activity> screen, String title) {
        home.findViewById(viewId).performClick();
        Intent opened = next();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // startsWith lets the policy text continue past its heading.
        assertTrue(screenText(Robolectric.buildActivity(screen, opened).setup().get()).startsWith(title));
    }

    @Test
    public void privacyIconOpensPolicy() {
        tapOpensScreenShowing(R.id.img_privacy_policy, PrivacyPolicyActivity.class, "Privacy policy");
    }

    @Test
    public void footerOpensAdsPolicy() {
        tapOpensScreenShowing(R.id.homestatic_lbl_footer, AdsPolicyActivity.class, "Ads policy");
    }

    @Test
    public void backOpensExitScreenWhoseAnswersCloseOrReturnHome() {
        // One back press both finishes Home and starts the exit screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = next();
        assertEquals(ExitListActivity.class.getName(), exit.getComponent().getClassName());

        // The same exit intent builds two separate screens, one for each answer.
        ExitListActivity no = Robolectric.buildActivity(ExitListActivity.class, exit).setup().get();
        no.findViewById(R.id.exit_btn_no).performClick();
        assertTrue(no.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());

        ExitListActivity yes = Robolectric.buildActivity(ExitListActivity.class, exit).setup().get();
        yes.findViewById(R.id.exit_btn_yes).performClick();
        assertTrue(yes.isFinishing());
        // Yes starts nothing; with Home already finished, the app ends.
        assertNull(shadowOf(yes).getNextStartedActivity());
    }
}
