// Stand-in for the HTTP client d.g.a.a.d_2 that FontDownloader calls: a runs a request on a
// background thread (see e_2) and returns its handle.
package d.g.a.a;

import android.content.Context;

public class d_2 {
    // The logger.
    public static i j = new i();

    public e.a.a.a.o0.h.j a = new e.a.a.a.o0.h.j();
    public e.a.a.a.s0.e_2 b = new e.a.a.a.s0.e_2();
    // URL encoding on.
    public boolean i = true;

    // Runs the request on a background thread. client, context, contentType and ctx are not
    // needed by this stand-in.
    public m a(e.a.a.a.o0.h.j client, e.a.a.a.s0.e_2 context, h request, String contentType, g handler, Context ctx) {
        e_2 running = new e_2(request, handler);
        new Thread(running).start();
        return new m(running);
    }
}
