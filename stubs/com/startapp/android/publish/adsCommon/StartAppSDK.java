/* Stand-in for the StartApp SDK: no ad server is reachable here, so every load fails. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
