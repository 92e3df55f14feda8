/*
 * Shows the pool of selectable letters as square RecyclerView cells, one per Option, with each
 * cell sized once from the screen width. A cell shows its label only while its Option is neither
 * visible nor checked; otherwise an empty placeholder fills the slot. Taps reach the listener,
 * cast to QuestionFragment2, with the position and the choice tag, so listener must be set before
 * the first tap.
 */
package dradelix.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Option;
import app.quiz.QuizView;
import app.quiz.question.QuestionFragment2;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;

public class LetterChoiceAdapter extends RecyclerView.Adapter<LetterChoiceAdapter.LetterChoiceViewHolder>  {

    public Context context;
    public ArrayList<Option> items;

    public QuizView listener;

    /**
     * The constructor never changes this, so every tap passes this default tag.
     */
    public String choice = "secenek";

    public int itemSize = 0;

    @Override
    public LetterChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_harfler_secenek, parent, false);
        // Cells are 8 pixels smaller than their slot on each side, matching the answer grid's
        // rule.
        view.getLayoutParams().width = itemSize - 8;
        view.getLayoutParams().height = itemSize - 8;
        view.requestLayout();

        return new LetterChoiceViewHolder(view);

    }

    @Override
    public void onBindViewHolder(LetterChoiceViewHolder holder, int position) {

        Option item = items.get(position);

        // All parts are reset first because a recycled holder may still show an earlier item's
        // letter.
        holder.contentLayout.setVisibility(View.GONE);
        holder.emptyLayout.setVisibility(View.GONE);
        holder.choiceText.setText("");

        // Either flag hides the letter. A checked choice leaves an empty slot here, while the
        // answer grid shows the label for a checked item.
        if (item.visible || item.checked) {

            holder.contentLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);

        } else {

            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);

            holder.choiceText.setText(item.label);

        }

    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;

    }

    /**
     * columns is only used for sizing and is not stored.
     */
    public LetterChoiceAdapter(Context context, ArrayList<Option> items, int columns) {

        this.context = context;
        this.items = items;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        // Under 15 columns a cell is a seventh of the width, otherwise an eighth. On a 1080-pixel
        // screen that gives 154 or 135.
        if (columns < 15) itemSize = width / 7;
        else itemSize = width / 8;

    }

    public class LetterChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ConstraintLayout contentLayout;
        public ConstraintLayout emptyLayout;
        public TextView choiceText;

        @Override
        public void onClick(View v) {

            // A tap while the list is being laid out has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ((QuestionFragment2) listener).onLetterClick(v, getAdapterPosition(), choice, "");

        }

        public LetterChoiceViewHolder(View itemView) {

            super(itemView);

            contentLayout = itemView.findViewById(R.id.clyHarflerSecenek);
            emptyLayout = itemView.findViewById(R.id.clyHarflerSecenekBos);
            choiceText = itemView.findViewById(R.id.tvHarflerSecenek);

            itemView.setOnClickListener(this);

        }

    }

}
