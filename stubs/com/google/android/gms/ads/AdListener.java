package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener: each callback does nothing until overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
