/*
 * Fills a RecyclerView with size * size cells inflated from board_cell_fix, such as 16 for size 4.
 * The list of zero-count UniqueCounter entries only sets the item count, because binding leaves
 * each cell exactly as inflated.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.UniqueCounter;

import com.nr21.app2048.R;

import java.util.ArrayList;
import java.util.List;

public class FixedBoardAdapter extends RecyclerView.Adapter {

    public static class FixedCellHolder extends RecyclerView.ViewHolder {
        public FixedCellHolder(View view) {
            super(view);
        }
    }

    public final int size;
    public List<UniqueCounter> tiles;

    public FixedBoardAdapter(int size) {
        this.size = size;

        int cells = size * size;
        tiles = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            tiles.add(new UniqueCounter(0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.board_cell_fix, parent, false);
        return new FixedCellHolder(view);
    }

    @Override
    public
    int getItemCount() {
        return tiles.size();
    }

    /**
     * Left empty, so each cell keeps the look its layout gives it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
