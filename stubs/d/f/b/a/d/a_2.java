// Stand-in for the interstitial ad listener d.f.b.a.d.a_2 that AdManager extends.
package d.f.b.a.d;

public abstract class a_2 {
    // Loaded.
    public void e() {
    }

    // Failed to load.
    public void a(int errorCode) {
    }

    // Opened.
    public void d() {
    }

    // Closed.
    public void a() {
    }
}
