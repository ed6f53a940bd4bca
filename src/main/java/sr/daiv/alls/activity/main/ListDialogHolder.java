package sr.daiv.alls.activity.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The rows of the other-language dialog, in the order of MainActivity's languages array.
 */
public class ListDialogHolder extends BaseAdapter {
    private static final String[] names = {"英语", "法语", "德语", "西班牙语", "意大利语", "日语", "韩语"};
    private final Context context;

    public ListDialogHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText("学" + names[position]);
        return view;
    }
}
