package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: there is no ad service here, so it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
