/*
 * Shows the questions of a level as numbered cells, each with either an open or a locked layout
 * chosen by the question's status. A locked question whose id equals selectedId gets an alarm icon
 * instead of a lock. On a tap the holder reads the question from the ActSoru that listener points
 * to, not from this adapter's items. It then saves the id as the active question and sets
 * changeState to 1. Finally it posts a SoruResultRunnable 100 ms later, so listener must be an
 * ActSoru.
 */
package dradelix.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Question;
import app.dialog.SoruResultRunnable;
import app.listeners.QuestionClickListener;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    public Context context;
    public ArrayList<Question> items;

    /**
     * Id of the question marked with the alarm icon. It only affects locked cells.
     */
    public int selectedId;

    public QuestionClickListener listener;

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_sorular, parent, false);

        return new QuestionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        Question item = items.get(position);

        // A status above 0 counts as open, and the cell shows the question's id as its number.
        if (item.status > 0) {

            holder.openLayout.setVisibility(View.VISIBLE);
            holder.lockedLayout.setVisibility(View.GONE);
            holder.openCountView.setText("" + item.id);

        } else {

            if (selectedId == item.id) {

                // Both branches set the icon, so a recycled holder never keeps an alarm from an
                // earlier position.
                holder.lockIcon.setImageResource(R.drawable.ic_icon_alarm_24);

            } else {

                holder.lockIcon.setImageResource(R.drawable.ic_icon_lock_24);

            }

            holder.openLayout.setVisibility(View.GONE);
            holder.lockedLayout.setVisibility(View.VISIBLE);
            holder.lockedCountView.setText("" + item.id);

        }

    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;

    }

    public QuestionAdapter(Context context, ArrayList<Question> items, int selectedId) {

        this.context = context;
        this.items = items;

        this.selectedId = selectedId;

    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView lockIcon;
        public ConstraintLayout openLayout;
        public ConstraintLayout lockedLayout;
        public TextView openCountView;
        public TextView lockedCountView;

        public QuestionViewHolder(View view) {

            super(view);

            lockIcon = view.findViewById(R.id.ivSeviyelerListResimKilit);
            openLayout = view.findViewById(R.id.lytSeviyelerListTrue);
            lockedLayout = view.findViewById(R.id.lytSeviyelerListFalse);
            lockedCountView = view.findViewById(R.id.tvSeviyelerListSayiFalse);
            openCountView = view.findViewById(R.id.tvSeviyelerListSayiTrue);

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            // A tap while the list is being laid out has no position yet.
            if (position == RecyclerView.NO_POSITION) return;
            ActSoru soru = (ActSoru) listener;
            // The position indexes soru.questions, so that list must have the same order as items.
            Question item = soru.questions.get(position);
            int status = item.status;
            int id = item.id;

            // Ids of 0 or below are ignored.
            if (id > 0) {

                if (status > 0) {

                    // The question change is prepared before the new id is saved and changeState
                    // is set, and the result runnable runs only after all three.
                    soru.questionHelper.prepareQuestionChange(soru.context);
                    soru.preferences.saveInt(soru.context, soru.getString(R.string.shAktifSoruID), id);
                    soru.changeState = 1;
                    // new Handler() binds to the looper of the calling thread, here the one
                    // running onClick, so the runnable runs there 100 ms later.
                    new Handler().postDelayed(new SoruResultRunnable(soru), 100L);

                } else if (id == soru.activeQuestionId && id != soru.currentQuestionId) {

                    // A locked question opens only when it is the active one
                    soru.questionHelper.prepareQuestionChange(soru.context);
                    soru.preferences.saveInt(soru.context, soru.getString(R.string.shAktifSoruID), id);
                    soru.changeState = 1;
                    // This branch repeats the open-question steps. Any other locked question, or
                    // the one already shown, gets no response.
                    new Handler().postDelayed(new SoruResultRunnable(soru), 100L);

                }

            }

        }

    }

}
