// Stand-in for the Audience Network SDK's CacheFlag (no network); what an interstitial load caches.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
