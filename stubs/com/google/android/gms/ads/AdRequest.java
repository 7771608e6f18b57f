/* Stand-in for the mobile ads SDK, which no registry here serves: only the members that the app calls, no network. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
