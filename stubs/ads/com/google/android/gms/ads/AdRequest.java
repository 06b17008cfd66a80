// Stand-in for the ads SDK's AdRequest (the SDK is not served and is an ad service): an empty
// request, built the way the app builds one.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
