// Stand-in for the ad service's listener: the AdView stand-in calls it when a request ends.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
