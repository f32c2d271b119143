// Stand-in for the HTTP client's logger d.g.a.a.i: writes to android.util.Log.
package d.g.a.a;

import android.util.Log;

public class i {
    public void a(int priority, String tag, String msg, Throwable t) {
        Log.println(priority, tag, msg + '\n' + Log.getStackTraceString(t));
    }
}
