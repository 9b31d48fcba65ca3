// Stand-in for Google Mobile Ads' MobileAds (no network): a(context, appId) initializes, a(config)
// sets the request configuration.
package f.i.b.c.a;

import android.content.Context;

public class l_2 {
    private static String appId;
    private static o_2 requestConfiguration = o_2.a().a();

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }

    public static void a(o_2 configuration) {
        requestConfiguration = configuration;
    }
}
