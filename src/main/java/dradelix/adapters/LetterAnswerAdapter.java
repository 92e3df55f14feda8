/*
 * Shows the answer slots of a letter puzzle as square RecyclerView cells, one per Option. The
 * constructor works out a cell edge from the screen width and the column count, and
 * onCreateViewHolder applies it to each inflated cell. onBindViewHolder then chooses between an
 * empty placeholder and a content layout that may show the letter. Taps reach the listener, cast
 * to QuestionFragment2, with the tapped position and the answer tag, so listener must be assigned
 * before the first tap.
 */
package dradelix.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Option;
import app.quiz.QuizView;
import app.quiz.question.QuestionFragment2;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class LetterAnswerAdapter extends RecyclerView.Adapter<LetterAnswerAdapter.LetterAnswerViewHolder> {

    public Context context;
    public ArrayList<Option> items;

    public QuizView listener;

    /**
     * The constructor replaces this value, and it is passed unchanged to onLetterClick on every
     * tap.
     */
    public String answer = "cevap";

    /**
     * Cell edge in pixels. It is set once in the constructor and read by every onCreateViewHolder
     * call.
     */
    public int itemSize = 0;

    /**
     * Drives both the cell size and the letter's text size during binding.
     */
    public int columns = 0;

    @Override
    public LetterAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_harfler_cevap, parent, false);
        // Each cell is 8 pixels smaller than its slot, so a 135-pixel slot gives a 127-pixel
        // square.
        view.getLayoutParams().width = itemSize - 8;
        view.getLayoutParams().height = itemSize - 8;
        view.requestLayout();

        return new LetterAnswerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(LetterAnswerViewHolder holder, int position) {

        Option item = items.get(position);

        // Recycled holders keep the state of an earlier position, so all three parts are cleared
        // before the branches below set them.
        holder.contentLayout.setVisibility(View.GONE);
        holder.emptyLayout.setVisibility(View.GONE);
        holder.letterText.setText("");

        // A true visible flag shows the empty placeholder, not the letter.
        if (item.visible) {

            holder.contentLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);

        }  else {

            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);

            if (item.checked) {

                holder.letterText.setText(item.label);

                // Text size steps down as columns grow: under 9 gives 24, 9 to 10 gives 20, 11 to
                // 12 gives 18 and 13 to 14 gives 16. At 15 or more the view keeps its own size.
                if (columns < 9) {

                    holder.letterText.setTextSize(24);

                } else if (columns < 11) {

                    holder.letterText.setTextSize(20);

                } else if (columns < 13) {

                    holder.letterText.setTextSize(18);

                } else if (columns < 15) {

                    holder.letterText.setTextSize(16);

                }

            }

        }

    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;

    }

    public LetterAnswerAdapter(Context context, ArrayList<Option> items, int columns, String answer) {

        this.context = context;
        this.items = items;
        this.columns = columns;
        this.answer = answer;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        // Fewer than 9 columns still divide by 8, which caps a cell at an eighth of the width. On
        // a 1080-pixel screen, 6 columns give 135 and 12 columns give 90.
        if (columns < 9) {

            itemSize = width / 8;

        } else {

            itemSize = width / columns;

        }

    }

    public class LetterAnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ConstraintLayout contentLayout;
        public ConstraintLayout emptyLayout;
        public AutofitTextView letterText;

        @Override
        public void onClick(View v) {

            // A tap while the list is being laid out has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            ((QuestionFragment2) listener).onLetterClick(v, getAdapterPosition(), answer, "");

        }

        public LetterAnswerViewHolder(View itemView) {

            super(itemView);

            contentLayout = itemView.findViewById(R.id.clyHarflerCevap);
            emptyLayout = itemView.findViewById(R.id.clyHarflerCevapBos);
            letterText = itemView.findViewById(R.id.tvHarflerCevap);

            itemView.setOnClickListener(this);

        }

    }

}
