// Stand-in for Google Mobile Ads' AdListener (no network): a() closed, a(int) failed to load,
// c() opened, d() loaded.
package f.i.b.c.a;

public abstract class b {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }
}
