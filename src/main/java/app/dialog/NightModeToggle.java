/*
 * Switch handler that saves the checked state as a boolean under the shGeceModu key. It then calls
 * ActMain.applyNightMode, so the value is stored before the mode is reapplied.
 */
package app.dialog;

import android.widget.CompoundButton;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class NightModeToggle implements CompoundButton.OnCheckedChangeListener {
    public final ActMain p;

    public NightModeToggle(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        p.preferences.saveBoolean(p.context, p.getString(R.string.shGeceModu), isChecked);
        p.applyNightMode();
    }
}
