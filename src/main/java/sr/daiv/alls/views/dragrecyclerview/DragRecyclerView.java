/*
 * Keeps the words in a list owned by the view and shows them as tiles in a four-column grid
 * through an inner adapter. Dragging a tile in any direction reorders the list at once through
 * moveWord, so getWords returns the order on screen. Swiping is turned off.
 */
package sr.daiv.alls.views.dragrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows words as tiles that can be dragged into another order.
 */
public class DragRecyclerView extends RecyclerView {
    private final List<String> words = new ArrayList<>();

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four tiles per row; longer sentences wrap onto more rows.
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tile = new TextView(parent.getContext());
                tile.setGravity(Gravity.CENTER);
                // Padding and margins are raw pixels, not dp.
                tile.setPadding(8, 24, 8, 24);
                tile.setTextColor(Color.WHITE);
                tile.setBackgroundColor(Color.rgb(63, 81, 181));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each tile fills its grid cell's
                // width.
                LayoutParams params = new LayoutParams(-1, -2);
                params.setMargins(4, 4, 4, 4);
                tile.setLayoutParams(params);
                // An anonymous subclass is needed because ViewHolder is abstract.
                return new ViewHolder(tile) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(words.get(position));
            }

            @Override
            public int getItemCount() {
                return words.size();
            }
        });
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                // Called at each step of a drag. The list and the adapter move together, so their
                // positions stay in step.
                moveWord(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setWords(List<String> newWords) {
        // Copies into the view's own list, so later changes to the caller's list do not change the
        // tiles.
        words.clear();
        words.addAll(newWords);
        getAdapter().notifyDataSetChanged();
    }

    public List<String> getWords() {
        // Returns the live list, not a copy, so it reflects every later drag; DetailActivity joins
        // it on submit.
        return words;
    }

    public void moveWord(int from, int to) {
        // Removing and then inserting at to puts the word at the target index: moving [a, b, c]
        // from 0 to 2 gives [b, c, a].
        words.add(to, words.remove(from));
        getAdapter().notifyItemMoved(from, to);
    }
}
