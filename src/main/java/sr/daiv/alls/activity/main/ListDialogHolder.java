/*
 * Fixed one-line rows in the platform's simple list item. A tapped position only picks the right
 * language while this order matches that array.
 */
package sr.daiv.alls.activity.main;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of the other-language dialog, in the order of MainActivity's languages array.
 */
public class ListDialogHolder extends ArrayAdapter<String> {
    public ListDialogHolder(Context context) {
        super(context, android.R.layout.simple_list_item_1,
                new String[]{"学英语", "学法语", "学德语", "学西班牙语", "学意大利语", "学日语", "学韩语"});
    }
}
