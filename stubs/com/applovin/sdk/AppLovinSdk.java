// Stand-in for the AppLovin ad service (no ad network is reached): only the member the game calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
