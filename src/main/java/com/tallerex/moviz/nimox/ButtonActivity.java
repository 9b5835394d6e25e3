/*
 * Puts ads from AdMob, Facebook Audience Network and StartApp in front of the move to
 * MainActivity. onCreate initializes each SDK, fills the banner container through a fallback chain
 * chosen by AppConfig.AD_NETWORK, and preloads one interstitial per network. go covers a 1.5
 * second delay with a non-cancelable progress dialog, then starts MainActivity and calls showAds,
 * which shows whichever preloaded interstitial is ready in an order that again depends on
 * AD_NETWORK. Listeners reload an interstitial after it closes so a later showAds call has one
 * ready.
 */
package com.tallerex.moviz.nimox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class ButtonActivity extends AppCompatActivity {
    Intent intent;
    Context context;
    ProgressDialog dialog;

    public LinearLayout adView;


    /**
     * Fully qualified because the Facebook InterstitialAd import takes the short name.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private StartAppAd startAppAd;

    /**
     * Stays null when FB_INTER_TWO is empty, so showAds checks for null before using it.
     */
    InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button);
        context = this;
        // Built once and reused by every go call; it cannot be dismissed by the user during the
        // delay.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Ads Loading Please Wait....");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        MobileAds.initialize(this);


        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();


        AudienceNetworkAds.initialize(this);
        LinearLayout BannerLayout = findViewById(R.id.banner_container);
        initBannerAds(BannerLayout);
        // Must exist before loadSAInter below calls loadAd on it.
        startAppAd = new StartAppAd(this);




        // All three are preloaded whatever AD_NETWORK says, so showAds can fall back to any
        // network that finished loading.
        loadInterstitialFacebook();
        loadAdmobInter();
        loadSAInter();

    }

    /**
     * Takes a View so it can serve as a click handler. After 1500 ms on the main thread,
     * MainActivity is started first and showAds runs after the launch is issued.
     */
    public void go(View view){
        intent = new Intent(this, MainActivity.class);

        dialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                dialog.dismiss();
                showAds();
            }
        },1500);
    }


    private void loadBannerAdFacebook(final LinearLayout container) {
        System.out.println("fb_banner : " + AppConfig.FB_NB_TWO);
        // An empty id only shows a toast; unlike a load error it does not fall back to AdMob.
        if (AppConfig.FB_NB_TWO.equals("")) {
            Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
        }else {
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_NB_TWO);
                nativeBannerAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        // A Facebook load error hands the same container to AdMob, which can in
                        // turn fall to StartApp.
                        loadAdmobBanner(container);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad object other than the one requested here.
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }
                        // Add the Ad view into the ad container.
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                                .setButtonTextColor(Color.WHITE);
                        // Renders the ad into the 50dp-high native banner template with the app's
                        // colors and appends it to the container.
                        View adView = NativeBannerAdView.render(ButtonActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, attributes);
                        container.addView(adView);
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

                // Request an ad
                nativeBannerAd.loadAd();

        }
    }




    /**
     * Fills the container with a smart-size AdMob banner for ADMOB_BANNER_TWO; a load failure
     * swaps in a StartApp banner.
     */
    public void loadAdmobBanner(final LinearLayout container) {

        AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.ADMOB_BANNER_TWO);


        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("admob_banner failed", "failed");
                setupSABanner(container);
            }

        });
        // Clearing first leaves a single banner when this runs into a container that already holds
        // a view.
        container.removeAllViews();
        container.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * "facebook" starts the Facebook, AdMob, StartApp chain; "admob" starts AdMob then StartApp;
     * anything else goes straight to StartApp.
     */
    private void initBannerAds(LinearLayout container){
        if ("facebook".equals(AppConfig.AD_NETWORK)){
            loadBannerAdFacebook(container);
        }else {
            if ("admob".equals(AppConfig.AD_NETWORK)){
                loadAdmobBanner(container);
            }else {
                setupSABanner(container);
            }
        }
    }

    /**
     * End of the banner chain: its listener only logs, so a StartApp failure triggers no further
     * fallback.
     */
    private void setupSABanner(LinearLayout container) {
        Banner banner = new Banner(this, new BannerListener() {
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
        container.removeAllViews();
        container.addView(banner);
    }








    private void loadInterstitialFacebook() {
        // An empty id skips creation, leaving interstitialAd null.
        if (AppConfig.FB_INTER_TWO.equals("")) {
            Toast.makeText(this, "Fcaebook Intersital Id not found", Toast.LENGTH_LONG).show();
        } else {
            String fb_id = AppConfig.FB_INTER_TWO;
            if (fb_id != null) {
                this.interstitialAd = new InterstitialAd(this, fb_id);
            }
            this.interstitialAd.loadAd();
        }
    }

    /**
     * A failed load is only logged and not retried; onAdClosed requests a fresh ad so a later
     * showAds call can show again.
     */
    void loadAdmobInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.ADMOB_INTER_TWO);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("onAdFailedToLoad", "onAdLoaded");
            }

            @Override
            public void onAdLoaded() {

                Log.d("onAdLoaded", "onAdLoaded");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Results are only logged; showAds checks isReady before showing.
     */
    private void loadSAInter() {
        startAppAd.loadAd(new AdEventListener() {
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
     * Priority with "facebook" is Facebook, AdMob, StartApp; with "admob" it is AdMob, Facebook,
     * StartApp; otherwise StartApp only. When StartApp is reached but not ready, loadAd is called
     * so a later call may have an ad, and nothing is shown this time.
     */
    public void showAds() {

        Log.d("showinter","--" + (interstitialAd != null && interstitialAd.isAdLoaded()));
        // Exceptions from the SDK calls are logged and printed here rather than thrown out of the
        // delayed runnable in go.
        try {
            if ("facebook".equals(AppConfig.AD_NETWORK)) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    showFBInter();
                } else if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if (startAppAd.isReady())
                        startAppAd.showAd();
                    else
                        startAppAd.loadAd();
                }


            } else {
                if ("admob".equals(AppConfig.AD_NETWORK)) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        showFBInter();
                    } else {
                        if (startAppAd.isReady())
                            startAppAd.showAd();
                        else
                            startAppAd.loadAd();
                    }
                } else {
                    if (startAppAd.isReady())
                        startAppAd.showAd();
                    else
                        startAppAd.loadAd();
                }
            }
        }
        catch (Exception e)
        {
            Log.d("showintererr","showintererr");
            e.printStackTrace();
        }
    }

    /**
     * Callers check interstitialAd for null first, since this dereferences it directly. The
     * listener is attached after show, and only its dismiss callback acts.
     */
    private void showFBInter() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {


                public void onAdClicked(Ad ad) {



                }

                public void onLoggingImpression(Ad ad) {

                }

                public void onError(Ad ad, AdError adError) {

                }

                public void onAdLoaded(Ad ad) {

                }

                public void onInterstitialDisplayed(Ad ad) {

                }

                // Reloading on dismiss lets the next showAds find a loaded Facebook ad again.
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAd.loadAd();
                }
            });
        }
    }



}
