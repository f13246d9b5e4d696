package com.bridazo.waterpourtheinsect;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad shown between levels. Start keeps aktywnoscDziala true while the activity runs.
 */
public class ReklamaPelnoekranowa {
    public boolean aktywnoscDziala;
    InterstitialAd interstitialAd;

    public ReklamaPelnoekranowa(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows a loaded ad while the activity runs, then loads the next one. */
    public void displayInterstitial() {
        if (aktywnoscDziala && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
