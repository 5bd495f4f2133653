/*
 * Two static helpers that show text to the user from an Activity: a short Toast that goes away by
 * itself, or an AlertDialog that stays until its OK button is pressed.
 */
package renrenix.com.royalsignature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

/**
 * Shows short messages and notices to the user.
 */
public class MessageHelper {

    /**
     * <center>
     * <p>Show a message as a short Toast.</p>
     * </center>
     *
     * @param activity Activity
     * @param message  String
     */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * <center>
     * <p>Show a notice in a dialog with an OK button.</p>
     * </center>
     *
     * @param activity Activity
     * @param notice   String
     */
    public static void showNotice(Activity activity, String notice) {
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(notice)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
