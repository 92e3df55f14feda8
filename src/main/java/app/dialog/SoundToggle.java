/*
 * Switch handler that only saves the checked state as a boolean under the shSes key through
 * ActMain's preferences helper. Nothing else is applied here.
 */
package app.dialog;

import android.widget.CompoundButton;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class SoundToggle implements CompoundButton.OnCheckedChangeListener {
    public final ActMain p;

    public SoundToggle(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        p.preferences.saveBoolean(p.context, p.getString(R.string.shSes), isChecked);
    }
}
