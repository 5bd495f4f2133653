package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class, which no registry here serves: a plain
 * platform Activity.
 */
public class d extends Activity {
}
