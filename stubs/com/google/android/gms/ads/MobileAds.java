/* Stand-in for the mobile ads SDK, which no registry here serves: only the members that the app calls, no network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Ignored here; the SDK keeps this configuration.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
