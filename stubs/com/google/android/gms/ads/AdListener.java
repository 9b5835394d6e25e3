/* Stand-in for the Google Mobile Ads SDK: no ad server is reachable here, so every load fails. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
