package app.dialog;

import android.app.Activity;
import android.content.Intent;

import com.lorrirex.oyun.dradelix_anlami.sayfa.ActSoru;

/**
 * Returns changeState to the caller under the sonuc_soru extra with RESULT_OK, then closes ActSoru.
 */
public class SoruResultRunnable implements Runnable {
    public final ActSoru p;
    public SoruResultRunnable(ActSoru tempP){
        this.p = tempP;
    }

    @Override
    public void run() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("sonuc_soru", p.changeState);
        p.setResult(Activity.RESULT_OK, resultIntent);
        p.finish();
    }
}
