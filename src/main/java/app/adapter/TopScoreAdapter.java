/*
 * Shows a ten-row leaderboard from a list of GameStateSnapshot entries. onCreateViewHolder
 * inflates the top_score row and builds a StatsBinding once every required child view is found.
 * onBindViewHolder styles each row by its position and fills in text only where an entry exists.
 * The context captured at creation is what binding later uses to load drawables.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StatsBinding;
import app.data.GameStateSnapshot;

import com.nr21.app2048.R;

import java.time.format.DateTimeFormatter;
import java.util.List;

public class TopScoreAdapter extends RecyclerView.Adapter {
    public static class TopScoreHolder extends RecyclerView.ViewHolder {
        public final TextView valueLabel;
        public final TextView tileLabel;
        public final TextView medalLabel;
        public final TextView movesLabel;
        public final TextView dateLabel;

        public TopScoreHolder(StatsBinding binding) {
            super(binding.root);
            this.valueLabel = binding.score;
            this.tileLabel = binding.tile;
            this.medalLabel = binding.position;
            this.movesLabel = binding.moves;
            this.dateLabel = binding.date;
        }
    }

    /**
     * This list may hold fewer than ten entries, while getItemCount is fixed at 10; rows past its
     * size are styled but get no text from it.
     */
    public final List<GameStateSnapshot> scores;
    public Context context;

    public TopScoreAdapter(List<GameStateSnapshot> scores) {
        this.scores = scores;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.top_score, parent, false);
        // missingId always names the view currently being looked up, so the exception reports the
        // first one that is absent; a missing date view, for example, yields the resource name of
        // topScoreDate.
        int missingId = R.id.topScore;
        TextView scoreView = view.findViewById(R.id.topScore);
        if (scoreView != null) {
            missingId = R.id.topScoreDate;
            TextView dateView = view.findViewById(R.id.topScoreDate);
            if (dateView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                LinearLayout layout = (LinearLayout) view;
                missingId = R.id.topScoreMoves;
                TextView movesView = view.findViewById(R.id.topScoreMoves);
                if (movesView != null) {
                    missingId = R.id.topScorePosition;
                    TextView positionView = view.findViewById(R.id.topScorePosition);
                    if (positionView != null) {
                        missingId = R.id.topScoreTile;
                        TextView tileView = view.findViewById(R.id.topScoreTile);
                        if (tileView != null) {
                            StatsBinding binding = new StatsBinding(layout, scoreView, dateView, layout, movesView, positionView, tileView);
                            return new TopScoreHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public
    int getItemCount() {
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopScoreHolder holder = (TopScoreHolder) viewHolder;
        // Rows alternate backgrounds, with even positions using bg_top_score and odd ones
        // bg_top_score2, applied to all five labels.
        int drawable = (position % 2 == 0) ? R.drawable.bg_top_score : R.drawable.bg_top_score2;

        holder.valueLabel.setBackground(context.getDrawable(drawable));
        holder.tileLabel.setBackground(context.getDrawable(drawable));
        holder.medalLabel.setBackground(context.getDrawable(drawable));
        holder.dateLabel.setBackground(context.getDrawable(drawable));
        holder.movesLabel.setBackground(context.getDrawable(drawable));

        // The first three rows show a gold, silver or bronze icon and no text, while later rows
        // show their 1-based rank, so position 3 shows "4". The default case clears the icon
        // because a recycled holder may come from a medal row.
        switch (position) {
            case 0:
                holder.medalLabel.setText("");
                int gold = R.drawable.ic_gold;
                holder.medalLabel.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(gold), null, null, null);
                break;
            case 1:
                holder.medalLabel.setText("");
                int silver = R.drawable.ic_silver;
                holder.medalLabel.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(silver), null, null, null);
                break;
            case 2:
                holder.medalLabel.setText("");
                int bronze = R.drawable.ic_bronze;
                holder.medalLabel.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(bronze), null, null, null);
                break;
            default:
                holder.medalLabel.setText(String.valueOf(position + 1));
                holder.medalLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Only positions that have an entry get text; the date pattern gives two-digit day, month
        // and year separated by slashes.
        if (position < scores.size()) {
            GameStateSnapshot score = scores.get(position);
            holder.valueLabel.setText(String.valueOf(score.dimension));
            holder.tileLabel.setText(String.valueOf(score.maxTile));
            holder.movesLabel.setText(String.valueOf(score.bestScore));
            holder.dateLabel.setText(DateTimeFormatter.ofPattern("dd/MM/yy").format(score.date));
        }
    }
}
