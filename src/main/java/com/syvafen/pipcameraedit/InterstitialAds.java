/*
 * Loads a full-screen interstitial ad as soon as the object is built, using the ad unit id from
 * the interstitial_full_screen string resource. The listener shows the ad the moment it finishes
 * loading, so creating the object is enough for it to appear. showInterstitial does nothing until
 * the ad is loaded.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {

    private InterstitialAd mInterstitialAd;
    private Context context;

    public InterstitialAds(Context context) {
        this.context = context;
        bindAds();
    }


    private void bindAds() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    public void showInterstitial() {
        // Guards against calling show before the asynchronous load has completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
