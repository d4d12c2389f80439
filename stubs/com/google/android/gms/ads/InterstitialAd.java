// Stand-in for the Google Mobile Ads SDK's InterstitialAd: there is no ad server, so no ad ever
// loads; each load fails with the SDK's network-error code, told on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener told = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                told.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /**
     * Always false here, whereas the SDK's version gives true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
