// Stand-in for Google Mobile Ads' AdSize (no network): e.m is the 320x50 banner, e.o the invalid
// size, e.a(context, width) the anchored adaptive banner size for a width in dp.
package f.i.b.c.a;

import android.content.Context;

public class e {
    public static final e m = new e(320, 50);
    public static final e o = new e(0, 0);

    private final int width;
    private final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static e a(Context context, int width) {
        if (width <= 0) return o;
        return new e(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }

    public int a() {
        return height;
    }
}
