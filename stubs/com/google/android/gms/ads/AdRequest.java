// Stand-in for the ad service's AdRequest (the real ads library is not served here): only the
// members that the game calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
