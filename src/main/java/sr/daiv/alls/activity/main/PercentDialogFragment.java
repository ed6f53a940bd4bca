/*
 * Built through newInstance, which puts every option into the argument bundle so onCreateDialog
 * can read them back, including after the fragment is recreated. The dialog shows a
 * WaveLoadingView filled to the percent, plus a message with the same number.
 */
package sr.daiv.alls.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import sr.daiv.alls.views.WaveLoadingView;

/**
 * Shows how much of a category is learned. padding and elevation (dp), cancelable and showTitle
 * set how it looks.
 */
public class PercentDialogFragment extends DialogFragment {

    public static PercentDialogFragment newInstance(int padding, float elevation, boolean cancelable, boolean showTitle, int percent) {
        Bundle args = new Bundle();
        args.putInt("padding", padding);
        args.putFloat("elevation", elevation);
        args.putBoolean("cancelable", cancelable);
        args.putBoolean("showTitle", showTitle);
        args.putInt("percent", percent);
        PercentDialogFragment fragment = new PercentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int percent = args.getInt("percent");
        // padding is in dp and becomes pixels through density: 10dp at density 2 is 20px, and the
        // cast drops any fraction.
        int padding = (int) (args.getInt("padding") * getResources().getDisplayMetrics().density);
        WaveLoadingView wave = new WaveLoadingView(getActivity(), null);
        // elevation is converted the same way, from dp to pixels.
        wave.setElevation(args.getFloat("elevation") * getResources().getDisplayMetrics().density);
        wave.setPercent(percent);
        wave.setPadding(padding, padding, padding, padding);
        // The minimum height is sixteen paddings, 320px for a 20px padding, which keeps the gauge
        // tall enough inside the dialog.
        wave.setMinimumHeight(padding * 16);
        // Cancelability is set on the fragment, which applies it to the dialog it creates.
        setCancelable(args.getBoolean("cancelable"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(wave)
                .setMessage("已掌握本分类 " + percent + "% 的句子");
        if (args.getBoolean("showTitle")) {
            builder.setTitle("分类掌握数据");
        }
        return builder.create();
    }
}
