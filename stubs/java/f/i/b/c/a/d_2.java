// Stand-in for Google Mobile Ads' AdRequest (no network): d_2.a() is its Builder, whose
// a(adapterClass, extras) adds a network extras bundle and a() builds the request.
package f.i.b.c.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final Map<Class<?>, Bundle> networkExtras;

    d_2(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public d_2 a() {
            return new d_2(new HashMap<>(networkExtras));
        }
    }
}
