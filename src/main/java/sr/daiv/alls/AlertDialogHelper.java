/*
 * Shows a modal alert dialog with a title, a styled message and up to three buttons (positive,
 * negative, neutral), each given its own label and click listener, using the AppCompat light alert
 * theme.
 */
package sr.daiv.alls;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogHelper {

    public static void show(Context context, String title, SpannableString message,
                            DialogInterface.OnClickListener ok, CharSequence ok_label,
                            DialogInterface.OnClickListener cancel, CharSequence cancel_label,
                            DialogInterface.OnClickListener neutral, CharSequence neutral_label) {
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Back and outside taps cannot dismiss the dialog, so the user must press one of the
        // supplied buttons to close it.
        dialog_builder.setCancelable(false);

        dialog_builder.setMessage(message);

        dialog_builder.setNegativeButton(cancel_label, cancel);
        dialog_builder.setPositiveButton(ok_label, ok);
        dialog_builder.setNeutralButton(neutral_label, neutral);

        dialog_builder.setTitle(title);
        dialog_builder.show();
    }
}
