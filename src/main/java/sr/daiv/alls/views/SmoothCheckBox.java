/*
 * A plain AppCompat check box with only the inflation constructor, so it is created from layout
 * XML. DetailActivity reads its checked state on click.
 */
package sr.daiv.alls.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The detail page's like box.
 */
public class SmoothCheckBox extends AppCompatCheckBox {
    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
