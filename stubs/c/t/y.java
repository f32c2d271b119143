// Stand-in for the library helper c.t.y that Helpers calls: an argument check and an error log.
package c.t;

import android.util.Log;

public class y {
    // Throws IllegalArgumentException carrying the message when condition is false.
    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    // Writes the message and the cause to the log.
    public static void c(String message, Throwable cause) {
        Log.e("y", message, cause);
    }
}
