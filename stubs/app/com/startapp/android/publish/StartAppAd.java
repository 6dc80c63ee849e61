// Stand-in for the StartApp ad SDK's ad: an ad service that can't be had here. It never shows an ad,
// so back is left to the activity.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onBackPressed() {
    }
}
