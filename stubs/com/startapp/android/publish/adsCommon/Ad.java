/* Stand-in for the StartApp SDK: no ad server is reachable here, so every load fails. */
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
