/*
 * Lists quiz levels, one ScoreRecord per row, with name, description, total and three counts plus
 * a status icon. Each bind opens its own AnlamDatabaseHelper to count the tblSoru rows stored
 * under the row's levelId. It then asks the QuizRepository built in the constructor for two more
 * counts: argument 1 fills the completed column and 0 fills the pending one. The icon is chosen
 * from the total, completed and stored counts, so every scroll into view repeats this database
 * work.
 */
package dradelix.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ScoreRecord;
import app.db.AnlamDatabaseHelper;
import app.db.QuizRepository;

import com.lorrirex.oyun.dradelix_anlami.R;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    public Context context;
    public ArrayList<ScoreRecord> items;
    /**
     * Created in the constructor from the same context, and its context also feeds the helper
     * opened on each bind.
     */
    public QuizRepository progressRepository;

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_seviyeler, parent, false);


        return new LevelViewHolder(view);

    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {

        ScoreRecord item = items.get(position);

        // Declared outside the try so the finally block can close them.
        SQLiteOpenHelper veritabanim = null;
        SQLiteDatabase db = null;
        Cursor cursor;

        String etiketAd = item.name;
        String etiketDetay = item.description;
        String etiketToplam = "" + item.totalCount;

        holder.levelNameView.setText(etiketAd);
        holder.levelDescriptionView.setText(etiketDetay);
        holder.totalCountView.setText("" + etiketToplam);

        // These stay 0 when a query fails, so the row still binds with zero counts.
        int etiketIndir = 0;
        int etiketTamam = 0;
        int etiketBekleyen = 0;

        // Number of questions stored for this level
        veritabanim = new AnlamDatabaseHelper(progressRepository.context);
        // item.levelId is placed directly into the query text as the sevID value.
        String sorgu = "SELECT sorID FROM tblSoru WHERE sevID ='" + item.levelId + "'";

        try {

            // Only a count is read, but the helper opens the database writable.
            db = veritabanim.getWritableDatabase();
            cursor = db.rawQuery(sorgu, null);

            // getCount is 0 when no question is stored, so both branches leave 0 in that case.
            if (cursor.getCount() > 0) etiketIndir = cursor.getCount();
            else etiketIndir = 0;

            cursor.close();

        } catch (Exception e) {

            // The failure is printed and swallowed, and binding continues with etiketIndir at 0.
            e.printStackTrace();

        } finally {

            // The helper and the database are closed on every bind, whether the query succeeded or
            // not.
            veritabanim.close();
            db.close();

        }

        // These repository counts come from a separate path from the raw query above.
        etiketTamam = progressRepository.countQuestions(item.levelId, 1);
        etiketBekleyen = progressRepository.countQuestions(item.levelId, 0);

        // Counts are turned into strings because TextView.setText with an int argument looks up a
        // string resource instead of printing the number.
        holder.pendingCountView.setText("" + etiketBekleyen);
        holder.downloadCountView.setText("" + etiketIndir);
        holder.completedCountView.setText("" + etiketTamam);

        // The check icon shows when the completed count equals totalCount, which includes 0 == 0.
        // The clock icon shows when some questions are stored and some are completed. Otherwise the
        // lock icon shows. Example: totalCount 10 with 10 done gives the check; 4 done with stored
        // questions gives the clock.
        if (item.totalCount == etiketTamam) {

            holder.statusIcon.setImageResource(R.drawable.ic_icon_check_24);

        } else if (etiketIndir > 0 && etiketTamam > 0) {

            holder.statusIcon.setImageResource(R.drawable.ic_icon_watch_later_24);

        } else {

            holder.statusIcon.setImageResource(R.drawable.ic_icon_lock_24);

        }

    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;

    }

    /**
     * The repository is built here once, so all rows share it.
     */
    public LevelAdapter(Context context, ArrayList<ScoreRecord> items) {

        this.context = context;
        this.items = items;

        this.progressRepository = new QuizRepository(context);

    }


    /**
     * Holds only views and sets no click listener, so rows do not react to taps here.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contentLayout;
        public ImageView statusIcon;
        public TextView levelNameView;
        public TextView levelDescriptionView;
        public TextView totalCountView;
        public TextView pendingCountView;
        public TextView completedCountView;
        public TextView downloadCountView;


        public LevelViewHolder(View itemView) {

            super(itemView);

            contentLayout = itemView.findViewById(R.id.lytActSevDurum);
            statusIcon = itemView.findViewById(R.id.ivActSevDurum);
            pendingCountView = itemView.findViewById(R.id.tvActSevSeviyeBekleyen);
            completedCountView = itemView.findViewById(R.id.tvActSevSeviyeSayTamam);
            totalCountView = itemView.findViewById(R.id.tvActSevSeviyeSayToplam);
            downloadCountView = itemView.findViewById(R.id.tvActSevSeviyeSayindir);
            levelNameView = itemView.findViewById(R.id.tvActSevSeviyeAdi);
            levelDescriptionView = itemView.findViewById(R.id.tvActSevSeviyeAck);

        }

    }
}
