/*
 * Builds the vertical list for one main-screen page. On every resume it reads the page's
 * categories and each category's learned fraction from the database, then installs a new adapter
 * with the two lists.
 */
package sr.daiv.alls.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sr.daiv.alls.database.DatabaseHelper;
import sr.daiv.alls.db.bean.ClassifyBean;

/**
 * One page of the main screen: that page's categories with their learned fractions, read again on
 * each resume so that practice on the detail page shows.
 */
public class RecyclerViewFragment extends Fragment {
    private DatabaseHelper dbHelper;
    private RecyclerView recyclerView;

    /**
     * dbHelper is set directly on the instance, while page goes into the arguments; onResume reads
     * both.
     */
    public static RecyclerViewFragment newInstance(DatabaseHelper dbHelper, int page) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        fragment.dbHelper = dbHelper;
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is built in code and is the fragment's whole view. onResume uses it,
        // which works because the lifecycle runs onCreateView first.
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<ClassifyBean> classes = dbHelper.getClassifies(getArguments().getInt("page"));
        List<Float> percentages = new ArrayList<>();
        for (ClassifyBean bean : classes) {
            // percentages stay in the same order as classes; each is a fraction from 0 to 1, for
            // example 0.25 when one of four is learned.
            percentages.add(dbHelper.getLearnedPercent(bean.getId()));
        }
        // A new adapter each time replaces the whole list instead of patching rows.
        recyclerView.setAdapter(new ClassifyRecyclerViewAdapter(classes, getActivity(), percentages));
    }
}
