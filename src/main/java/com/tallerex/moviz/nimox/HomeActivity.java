/*
 * Runs the home screen of an ad-supported app: it sets up a banner, preloads interstitials from
 * three ad networks and shows rating and update dialogs on launch. The banner waterfall runs from
 * the network chosen by AppConfig.AD_NETWORK, and each failure hands the same container to the
 * next network: Facebook falls to AdMob, and AdMob falls to StartApp. The three interstitial
 * fields are filled in onCreate and read later by showAds, which Start calls after a delay. The
 * rated flag in default SharedPreferences is read by hasRated and written by heRated, and it
 * decides which rating dialog, if any, appears.
 */
package com.tallerex.moviz.nimox;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class HomeActivity extends AppCompatActivity {
    /**
     * Holds the Facebook native banner rendered into the activity's container.
     */
    public LinearLayout adView;
    Context context;
    /**
     * One progress dialog is reused for every Start tap. Because it is not cancelable, the user
     * waits out the whole delay.
     */
    ProgressDialog dialog;
    Intent intent;
    com.facebook.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public NativeBannerAd nativeBannerAd;
    private StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Schedules the periodic notification job each time this screen is created.
        // setUpdateCurrent in that call keeps a single job for the tag.
        JobLauncher.SchedulePeriodicJob();
        this.context = this;
        this.dialog = new ProgressDialog(this);
        this.dialog.setMessage("Ads Loading Please Wait....");
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        MobileAds.initialize(this);
        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();
        AudienceNetworkAds.initialize(this);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        initBannerAds(bannerContainer);
        // startAppAd must be assigned before loadSAInter, which dereferences it. showAds also
        // relies on the AdMob and StartApp interstitial fields being set by the calls below.
        this.startAppAd = new StartAppAd(this);
        loadInterstitialFacebook();
        loadAdmobInter();
        loadSAInter();


        // Example: with RATE "1" and rated "0", the inner branch shows the dialog with a "Never"
        // button. With rated "1", nothing is shown. With RATE "0" and rated "0", the else branch
        // shows a dialog that session(2) gates by session count.
        if ("1".equals(AppConfig.RATE) || "1".equals(hasRated())) {
            if (!"1".equals(hasRated())) {
                RatingDialog ratingDialog = new RatingDialog.Builder(this).title(AppConfig.RATE_CONTENT).titleTextColor(R.color.black).positiveButtonText(" ").negativeButtonText("Never").positiveButtonTextColor(R.color.black).negativeButtonTextColor(R.color.grey_500).ratingBarColor(R.color.yellow).playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName()).onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                }).onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        // Any star selection marks the user as rated, so neither dialog appears on
                        // later launches.
                        HomeActivity.this.heRated();
                    }
                }).build();
                ratingDialog.setCanceledOnTouchOutside(false);
                ratingDialog.show();
            }
        } else {
            new RatingDialog.Builder(this).session(2).title("Please Rate us, Thanks.").titleTextColor(R.color.black).positiveButtonText("Not Now").negativeButtonText(" ").negativeButtonTextColor(R.color.grey_500).ratingBarColor(R.color.yellow).playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName()).onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                @Override
                public void onFormSubmitted(String feedback) {
                }
            }).onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                @Override
                public void onRatingSelected(float rating, boolean thresholdCleared) {
                    HomeActivity.this.heRated();
                }
            }).build().show();
        }
        checkUpdate();
    }

    /**
     * Called from the layout's click binding. The intent is kept in a field so the delayed
     * Runnable can read it 1500 ms later.
     */
    public void Start(View view) {
        this.intent = new Intent(this, ButtonActivity.class);
        this.dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.startActivity(HomeActivity.this.intent);
                // dismiss frees the window; the same instance shows again on the next Start call.
                HomeActivity.this.dialog.dismiss();
                // The interstitial is requested after ButtonActivity starts, so an ad that is
                // ready appears over the new screen.
                HomeActivity.this.showAds();
            }
        }, 1500L);
    }


    public void Share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Free Fire Information\n\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "share Using"));
    }

    public void rate(View view) {
        try {
            // The market: scheme opens the Play Store app. When no app handles it,
            // ActivityNotFoundException sends the user to the web URL instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The empty body swallows the back key, so this screen cannot be left with Back.
     */
    @Override
    public void onBackPressed() {
    }


    private void loadBannerAdFacebook(final LinearLayout adContainer) {
        System.out.println("fb_banner : " + AppConfig.FB_NB_ONE);
        // An empty id shows a toast and stops here. No other network is tried, so the container
        // stays empty.
        if (AppConfig.FB_NB_ONE.equals("")) {
            Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
            return;
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_NB_ONE);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // A Facebook load error hands the same container to AdMob, the next step of the
                // waterfall.
                HomeActivity.this.loadAdmobBanner(adContainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders only when the callback is for this exact banner instance. Callbacks for
                // other ads are ignored.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                NativeAdViewAttributes barAttrib = new NativeAdViewAttributes().setBackgroundColor(HomeActivity.this.getResources().getColor(R.color.ads_bg)).setTitleTextColor(Color.WHITE).setDescriptionTextColor(Color.LTGRAY).setButtonColor(HomeActivity.this.getResources().getColor(R.color.ads_button_bg)).setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(HomeActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, barAttrib);
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Public because the Facebook banner's error callback calls it. A load failure passes the
     * container on to StartApp.
     */
    public void loadAdmobBanner(final LinearLayout container) {
        AdView mAdView = new AdView(this);
        // SMART_BANNER lets AdMob size the banner to the screen width.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppConfig.ADMOB_BANNER_ONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("admob_banner failed", "failed");
                HomeActivity.this.setupSABanner(container);
            }

        });
        // Clears whatever an earlier network added, so the container holds one banner at a time.
        container.removeAllViews();
        container.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Any AD_NETWORK value other than "facebook" or "admob", including null, goes straight to
     * StartApp.
     */
    private void initBannerAds(LinearLayout container) {
        if ("facebook".equals(AppConfig.AD_NETWORK)) {
            loadBannerAdFacebook(container);
        } else if ("admob".equals(AppConfig.AD_NETWORK)) {
            loadAdmobBanner(container);
        } else {
            setupSABanner(container);
        }
    }

    /**
     * StartApp is the last step of the waterfall. Its failure is only logged, and nothing else is
     * tried.
     */
    private void setupSABanner(final LinearLayout adContainer) {
        com.startapp.android.publish.ads.banner.Banner startAppBanner = new com.startapp.android.publish.ads.banner.Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Log.d("sa_banner loaded", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Log.d("sa_banner failed", "failed");
            }

            @Override
            public void onClick(View view) {
            }
        });
        adContainer.removeAllViews();
        adContainer.addView(startAppBanner);
    }

    /**
     * Returns early on an empty id, and interstitialAd is then left null.
     */
    private void loadInterstitialFacebook() {
        if (AppConfig.FB_INTER_ONE.equals("")) {
            Toast.makeText(this, "Fcaebook Intersital Id not found", Toast.LENGTH_LONG).show();
            return;
        }
        if (AppConfig.FB_INTER_ONE != null) {
            this.interstitialAd = new com.facebook.ads.InterstitialAd(this, AppConfig.FB_INTER_ONE);
        }
        this.interstitialAd.loadAd();
    }


    /**
     * Package-private. After each close, the listener requests a fresh ad so that a later showAds
     * call finds one loaded.
     */
    void loadAdmobInter() {
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(AppConfig.ADMOB_INTER_ONE);
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                HomeActivity.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("onAdFailedToLoad", "onAdLoaded");
            }

            @Override
            public void onAdLoaded() {
                Log.d("onAdLoaded", "onAdLoaded");
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(adRequest);
    }

    private void loadSAInter() {
        // Starts loading the StartApp interstitial. showAds later checks isReady and falls back to
        // loadAd when it is not.
        this.startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d("onReceiveAdstartapp", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d("adFailedstartrapp", ad.getErrorMessage());
            }
        });
    }


    /**
     * Tries the preferred network's interstitial first, then the others. If none is ready it
     * requests a StartApp ad for a later call and shows nothing now. Exceptions from an unready ad
     * are caught and logged.
     */
    public void showAds() {
        // interstitialAd stays null when the Facebook id is empty, so each use checks it first.
        Log.d("showinter", "--" + (this.interstitialAd != null && this.interstitialAd.isAdLoaded()));
        try {
            if ("facebook".equals(AppConfig.AD_NETWORK)) {
                if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                    showFBInter();
                } else if (this.mInterstitialAd.isLoaded()) {
                    this.mInterstitialAd.show();
                } else if (this.startAppAd.isReady()) {
                    this.startAppAd.showAd();
                } else {
                    this.startAppAd.loadAd();
                }
            } else if ("admob".equals(AppConfig.AD_NETWORK)) {
                if (this.mInterstitialAd.isLoaded()) {
                    this.mInterstitialAd.show();
                } else if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                    showFBInter();
                } else if (this.startAppAd.isReady()) {
                    this.startAppAd.showAd();
                } else {
                    this.startAppAd.loadAd();
                }
            } else if (this.startAppAd.isReady()) {
                this.startAppAd.showAd();
            } else {
                this.startAppAd.loadAd();
            }
        } catch (Exception e) {
            Log.d("showintererr", "showintererr");
            e.printStackTrace();
        }
    }

    /**
     * Shows the ad only when it has loaded. The listener is attached after show, and on dismissal
     * it reloads the same instance for the next showAds call.
     */
    private void showFBInter() {
        if (this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
            this.interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    HomeActivity.this.interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
    }


    /**
     * When UPDATE is "1", shows a non-cancelable dialog whose only button opens NEW_APP. If no
     * activity handles the URI, a chooser is tried. Either way the activity then finishes.
     */
    void checkUpdate() {
        if ("1".equals(AppConfig.UPDATE)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
            alertDialogBuilder.setTitle("Our MyApp got Update");
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(AppConfig.UPDATE_CONTENT).setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.NEW_APP)));
                    } catch (ActivityNotFoundException e) {
                        HomeActivity.this.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.NEW_APP)), "Update Using"));
                    }
                    HomeActivity.this.finish();
                }
            });
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Returns "1" once heRated has run, and otherwise the default "0". The session_count read is
     * only logged.
     */
    public String hasRated() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Log.d("session_count", "" + prefs.getInt("session_count", -1));
        return prefs.getString("rated", "0");
    }

    /**
     * commit writes synchronously, so the flag is stored before the callback returns.
     */
    public void heRated() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rated", "1");
        editor.commit();
    }

}
