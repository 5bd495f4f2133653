package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity helper, which no registry here serves: the
 * permission calls, handed on to the platform's Activity.
 */
public class a {

    /** Whether a rationale should show before asking for the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
