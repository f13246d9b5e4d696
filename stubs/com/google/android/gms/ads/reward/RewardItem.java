// Stand-in for the Google Mobile Ads service (no ad network is reached).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
