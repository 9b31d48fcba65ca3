// Stand-in for Google Mobile Ads' InterstitialAd (no network): a(unitId) sets the unit, a(listener)
// the listener, a(request) loads on the main looper and reports d() loaded, b() is isLoaded, and
// c() shows it, reporting c() opened then a() closed.
package f.i.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private b listener;
    private boolean loaded;

    public j_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        handler.post(() -> {
            loaded = true;
            if (listener != null) listener.d();
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.c();
            listener.a();
        });
    }
}
