// Stand-in for the Audience Network SDK's AdOptionsView (no network); a small "i" label in the icon colour.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    private final TextView icon;

    /**
     * Both ad arguments are ignored here, unlike the SDK's view.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        icon = new TextView(context);
        icon.setText("i");
        addView(icon);
    }

    public void setIconColor(int color) {
        icon.setTextColor(color);
    }
}
