/* Stand-in for the Facebook Audience Network SDK: no ad server is reachable here, so every load fails. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
