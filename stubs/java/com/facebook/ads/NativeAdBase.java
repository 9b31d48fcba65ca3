// Stand-in for the Audience Network SDK's NativeAdBase (no network); base of native ads, with its media cache flag.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }
}
