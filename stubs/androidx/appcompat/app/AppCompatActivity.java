// Stand-in for androidx.appcompat.app.AppCompatActivity, the activity base class of the app's
// screens: a plain android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
