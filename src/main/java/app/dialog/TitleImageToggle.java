/*
 * Switch handler that saves the checked state as a boolean under the shTitresim key through
 * ActMain's preferences helper. It takes no other action.
 */
package app.dialog;

import android.widget.CompoundButton;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class TitleImageToggle implements CompoundButton.OnCheckedChangeListener {
    public final ActMain p;

    public TitleImageToggle(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        p.preferences.saveBoolean(p.context, p.getString(R.string.shTitresim), isChecked);
    }
}
