/* Stand-in for the Facebook Audience Network SDK: no ad server is reachable here, so every load fails. */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}
