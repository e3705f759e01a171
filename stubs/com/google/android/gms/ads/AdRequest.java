package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (an ad service, not rebuilt): only the members that
 * DetailsActivity calls.
 */
public class AdRequest {

    public static class Builder {
        /**
         * Always builds an empty request with no targeting carried.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
