/*
 * Drives HomeActivity, ButtonActivity and MainActivity under Robolectric and checks their buttons,
 * dialogs, outgoing intents and banner fallbacks. Tests rewrite the public static fields of
 * AppConfig, so saveConfig and restoreConfig take a copy of them before each test and put it back
 * after, keeping one test's network or ids out of the next. The ad SDK classes on this classpath
 * fail every load by posting a failure to the main looper, so bannerChain steps that looper task
 * by task to record each banner the container shows. Helpers find buttons by their text and
 * register fake intent handlers in the shadow package manager.
 */
package com.tallerex.moviz.nimox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The jobs of HomeActivity, ButtonActivity and MainActivity with the Ads list. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.tallerex.moviz.nimox";
    private final Map<Field, Object> config = new HashMap<>();

    @Before
    public void saveConfig() throws Exception {
        // getFields returns public fields only; get(null) works because they are static, and an
        // instance field would make it throw NullPointerException.
        for (Field field : AppConfig.class.getFields()) {
            config.put(field, field.get(null));
        }
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> entry : config.entrySet()) {
            // set(null, ...) writes the saved values back; a static final field would make it
            // throw IllegalAccessException, so these fields have to stay non-final.
            entry.getKey().set(null, entry.getValue());
        }
    }

    @Test
    public void homeBannerChainFollowsAdNetwork() {
        // Expected orders: admob shows AdView, then Banner; facebook leaves the container empty
        // ("none") at first, then shows AdView and Banner; startapp shows Banner alone.
        assertEquals(list("AdView", "Banner"), bannerChain(HomeActivity.class, "admob"));
        assertEquals(list("none", "AdView", "Banner"), bannerChain(HomeActivity.class, "facebook"));
        assertEquals(list("Banner"), bannerChain(HomeActivity.class, "startapp"));
    }

    @Test
    public void homeStartShowsDialogThenOpensButtonActivity() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertOpensBehindDialog(home, "Start", ButtonActivity.class);
    }

    @Test
    public void homeStartFallsPastMissingFacebookInterstitial() {
        AppConfig.AD_NETWORK = "facebook";
        // With an empty interstitial id, Start is still expected to open ButtonActivity after the
        // usual delay, and nothing may be logged under the tag showintererr.
        AppConfig.FB_INTER_ONE = "";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertOpensBehindDialog(home, "Start", ButtonActivity.class);
        assertTrue(ShadowLog.getLogsForTag("showintererr").isEmpty());
    }

    @Test
    public void homeShareSendsStorePageThroughChooser() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        press(home, "Share");
        // The share is sent as ACTION_CHOOSER with the ACTION_SEND intent in EXTRA_INTENT, so the
        // SEND intent is unwrapped before its type and text are checked.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the text is pinned, so any words before the link can change without
        // breaking this.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://" + STORE_PAGE));
    }

    @Test
    public void homeRateOpensMarketOrFallsBackToWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes startActivity throw for intents that no registered activity
        // handles, so the handlers added below decide which Rate branch runs.
        shadowOf(app).checkActivities(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        addHandler(Intent.ACTION_VIEW, "http");
        press(home, "Rate");
        assertEquals("http://" + STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
        addHandler(Intent.ACTION_VIEW, "market");
        press(home, "Rate");
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeRatingPromptIsRememberedOnceRated() {
        AppConfig.RATE = "1";
        Robolectric.buildActivity(HomeActivity.class).setup();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals(AppConfig.RATE_CONTENT, rating.getTitleTextView().getText().toString());
        rating.getRatingBarView().setRating(4);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("rated", null));

        // Counts the dialogs shown so far, then opens a second HomeActivity: with "rated" stored,
        // no new dialog may appear even though RATE is still "1".
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeUpdateDialogOpensNewAppAndFinishes() {
        AppConfig.UPDATE = "1";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(AppConfig.UPDATE_CONTENT, ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs any tasks the click posted on the main looper before the started activity
        // and the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppConfig.NEW_APP, open.getDataString());
        assertTrue(home.isFinishing());

        // With no app for the link, the system chooser is asked instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A null scheme gives a filter with no data, which matches the chooser intent but not the
        // ACTION_VIEW for NEW_APP; with checkActivities on, that VIEW intent finds no activity.
        addHandler(Intent.ACTION_CHOOSER, null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(AppConfig.NEW_APP, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeBackKeyLeavesItOpen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A full back press, key down then key up, is dispatched; the activity is expected to
        // consume it and not finish.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
    }

    @Test
    public void buttonBannerChainFollowsAdNetworkAndChecksTheIdItLoads() {
        assertEquals(list("AdView", "Banner"), bannerChain(ButtonActivity.class, "admob"));
        assertEquals(list("Banner"), bannerChain(ButtonActivity.class, "startapp"));

        // Only the first native banner id is emptied here; restoreConfig puts the cleared ids back
        // after the test.
        AppConfig.FB_NB_ONE = "";
        assertEquals(list("none", "AdView", "Banner"), bannerChain(ButtonActivity.class, "facebook"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With both ids empty, the chain stops at an empty container, and ButtonActivity is
        // expected to show a toast and not fall back to AdView.
        AppConfig.FB_NB_TWO = "";
        assertEquals(list("none"), bannerChain(ButtonActivity.class, "facebook"));
        assertEquals("The Facebook banner wasn't loaded yet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonGoShowsDialogThenOpensMainActivity() {
        ButtonActivity button = Robolectric.buildActivity(ButtonActivity.class).setup().get();
        assertOpensBehindDialog(button, "Go", MainActivity.class);
    }

    @Test
    public void buttonGoWorksWithoutFacebookInterstitialId() {
        // An empty second Facebook interstitial id is expected to raise a toast during setup, yet
        // Go must still open MainActivity with nothing logged under showintererr.
        AppConfig.FB_INTER_TWO = "";
        ButtonActivity button = Robolectric.buildActivity(ButtonActivity.class).setup().get();
        assertEquals("Fcaebook Intersital Id not found", ShadowToast.getTextOfLatestToast());
        assertOpensBehindDialog(button, "Go", MainActivity.class);
        assertTrue(ShadowLog.getLogsForTag("showintererr").isEmpty());
    }

    @Test
    public void houseAdsRepeatEachAdAndOpenItsLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its first rows, so findViewHolderForAdapterPosition
        // can return holders for positions 3 and 4.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.list);
        String[] names = main.getResources().getStringArray(R.array.ad_names);
        String[] links = main.getResources().getStringArray(R.array.ad_links);
        // The adapter repeats the whole ad list 40 times; for example, 5 names give 200 rows.
        assertEquals(names.length * 40, list.getAdapter().getItemCount());

        // Row 3 is ad 0 and row 4 is ad 1: the background follows the ad's index, not the row's.
        Ads.FinalVideoHolder first = (Ads.FinalVideoHolder) list.findViewHolderForAdapterPosition(3);
        Ads.FinalVideoHolder second = (Ads.FinalVideoHolder) list.findViewHolderForAdapterPosition(4);
        assertEquals(names[0], first.name.getText().toString());
        assertEquals(names[1], second.name.getText().toString());
        // Ad 0 gets the green image and the btnaaa1 background, ad 1 the pink image and
        // button_round_rect1; getCreatedFromResId tells which drawable resource was loaded.
        assertEquals(R.drawable.green, shadowOf(first.bg.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btnaaa1, shadowOf(first.ll.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.pink, shadowOf(second.bg.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.button_round_rect1, shadowOf(second.ll.getBackground()).getCreatedFromResId());

        // Both the frame and the text view of a row open that row's link with ACTION_VIEW; the
        // second row is clicked on frm, the first on textView.
        second.frm.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(links[1], open.getDataString());
        first.textView.performClick();
        assertEquals(links[0], shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The banner views that the container shows in turn while the main looper runs its tasks. */
    private static List<String> bannerChain(Class<? extends Activity> screen, String network) {
        // The network is set before the activity is built, and only create() runs, not start or
        // resume.
        AppConfig.AD_NETWORK = network;
        Activity activity = Robolectric.buildActivity(screen).create().get();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<String> shown = new ArrayList<>();
        while (true) {
            // Records the class of the first child, or "none" for an empty container, and adds it
            // only when it differs from the last entry; for example, AdView, AdView, Banner is
            // recorded as AdView, Banner.
            String now = banner.getChildCount() == 0 ? "none" : banner.getChildAt(0).getClass().getSimpleName();
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(now)) {
                shown.add(now);
            }
            // The idle check comes after sampling, so the view left by the last task is recorded
            // before returning.
            if (looper.isIdle()) {
                return shown;
            }
            // runOneTask runs one queued task, so the effect of each posted load failure is
            // sampled on its own.
            looper.runOneTask();
        }
    }

    /** Presses the button; the progress dialog shows until the target opens 1.5 s later. */
    private static void assertOpensBehindDialog(Activity activity, String button, Class<? extends Activity> target) {
        press(activity, button);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Moving the main looper clock on by 1.5 s runs the delayed start; by then the target must
        // have started and the progress dialog must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(progress.isShowing());
    }

    private static void press(Activity activity, String text) {
        // Only the direct children of the layout root inside android.R.id.content are searched, so
        // a button nested deeper is not found and the test fails with "no button".
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // contentEquals compares the CharSequence text as it is, so the first button whose
            // text matches exactly is clicked.
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            }
        }
        fail("no button " + text);
    }

    private static void addHandler(String action, String scheme) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // One made-up component per action and scheme, for example
        // com.example.android.intent.action.VIEWhttp for VIEW with http; addActivityIfNotPresent
        // skips a component that is already registered.
        ComponentName handler = new ComponentName("com.example", "com.example." + action + scheme);
        packages.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so a filter without it
        // would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(handler, filter);
    }

    private static List<String> list(String... names) {
        // Returns a fixed-size list; its equals compares elements in order, which the chain
        // assertions depend on.
        return java.util.Arrays.asList(names);
    }
}
