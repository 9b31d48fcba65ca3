// Stand-in for the Audience Network SDK's Ad (no network); the type every ad listener receives.
package com.facebook.ads;

public interface Ad {
}
