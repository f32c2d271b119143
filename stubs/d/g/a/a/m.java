// Stand-in for the HTTP client's request handle d.g.a.a.m.
package d.g.a.a;

import java.lang.ref.WeakReference;

public class m {
    // The running request.
    public final WeakReference<e_2> a;

    public m(e_2 request) {
        this.a = new WeakReference<>(request);
    }
}
