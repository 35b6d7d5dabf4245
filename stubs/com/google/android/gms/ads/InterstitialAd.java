// Stand-in for the ad SDK's interstitial (no ad service can be reached here): show() only logs,
// under the tag InterstitialAd, that an interstitial was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public InterstitialAd(Context pContext) {
    }

    public void show() {
        // Only logs; the SDK's show displays an ad only once one has loaded.
        Log.i("InterstitialAd", "interstitial shown");
    }
}
