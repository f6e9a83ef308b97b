package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads' entry point. No ad network is reached: every load fills at once
 * while fill is on, and fails with ERROR_CODE_NO_FILL after a run switches it off.
 */
public class MobileAds {
    public static boolean fill = true;

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
