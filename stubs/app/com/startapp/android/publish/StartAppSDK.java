// Stand-in for the StartApp ad SDK: an ad service that can't be had here. Initialising does nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
