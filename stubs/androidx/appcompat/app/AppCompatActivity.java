/*
 * Stand-in for AndroidX AppCompat's activity, which is not served here: a plain Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
