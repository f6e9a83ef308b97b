package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's entry point: it only remembers that it was initialised. */
public final class FacebookSdk {
    public static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
