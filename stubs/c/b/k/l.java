// Stand-in for the compat activity base class (c.b.k.l) that CreationActivity extends:
// a plain android.app.Activity.
package c.b.k;

import android.app.Activity;

public class l extends Activity {
}
