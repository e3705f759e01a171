package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner (an ad service, not rebuilt): an empty view that logs
 * the request it gets and loads nothing.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Unlike the SDK, no ad is requested or shown.
        Log.d("AdView", "loadAd: no ad is loaded by this stand-in");
    }
}
