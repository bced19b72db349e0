// Stand-in for the ad SDK's request (not the real SDK); nothing is sent.
package com.google.ads;

public class AdRequest {
    private boolean testing;

    public void setTesting(boolean testing) {
        // The flag is only stored; the ad SDK's request uses it to ask for test ads.
        this.testing = testing;
    }
}
