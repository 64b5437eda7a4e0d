// Stand-in for the AppCompat activity base class that MainActivity extends.
package e;

import android.app.Activity;

public class BaseActivity extends Activity {
}
