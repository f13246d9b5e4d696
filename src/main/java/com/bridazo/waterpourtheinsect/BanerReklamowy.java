package com.bridazo.waterpourtheinsect;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The ad banner over the game: Start adds adView to its layout, Panel moves, hides and shows it.
 */
public class BanerReklamowy {
    public AdView adView;

    public BanerReklamowy(Activity activity) {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    }

    public void wyswietl() {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
