/*
 * Opens a settings dialog after closing the hosting dialog, with three switches whose states come
 * from the shSes, shTitresim and shGeceModu preferences. Each click builds a new full-screen,
 * non-cancelable dialog, shows it, sets the switches from the saved values and only then attaches
 * the close and change listeners, each built on the same ActMain. Any exception while building it
 * is caught and printed, so it does not leave onClick.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class SettingsDialogListener implements View.OnClickListener {
    private final ActMain mainActivity;
    private final TextView textView;
    private final Dialog dialog;

    public SettingsDialogListener(ActMain mainActivity, TextView textView, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.helperAction.animateView(textView, 300);
        mainActivity.feedbackHelper.onButtonClick(mainActivity.context);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            //dialog
            final Dialog diaAyarlar = new Dialog(mainActivity.context, R.style.AppTheme_dialogSlideAnim);
            // Views are looked up after setContentView, since findViewById searches the layout it
            // set.
            diaAyarlar.setContentView(R.layout.dialog_ayar);

            //referanslar
            ImageView ivDialogKapat = diaAyarlar.findViewById(R.id.ivDialogKapat);
            Switch swDialogAyarSes = diaAyarlar.findViewById(R.id.swDialogAyarSes);
            Switch swDialogAyarTitresim = diaAyarlar.findViewById(R.id.swDialogAyarTitresim);
            Switch swDialogAyarGeceModu = diaAyarlar.findViewById(R.id.swDialogAyarGeceModu);

            //tam ekran modu
            diaAyarlar.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            diaAyarlar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            diaAyarlar.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //geri butonu iptal
            diaAyarlar.setCancelable(false);

            diaAyarlar.show();

            // Switches are set here, before their listeners are attached below, so this initial
            // sync triggers none of the change listeners.
            if (mainActivity.preferences.getBoolean(mainActivity.context, mainActivity.getString(R.string.shSes))) {
                swDialogAyarSes.setChecked(true);
            } else {
                swDialogAyarSes.setChecked(false);
            }

            if (mainActivity.preferences.getBoolean(mainActivity.context, mainActivity.getString(R.string.shTitresim))) {
                swDialogAyarTitresim.setChecked(true);
            } else {
                swDialogAyarTitresim.setChecked(false);
            }

            if (mainActivity.preferences.getBoolean(mainActivity.context, mainActivity.getString(R.string.shGeceModu))) {
                swDialogAyarGeceModu.setChecked(true);
            } else {
                swDialogAyarGeceModu.setChecked(false);
            }

            //dialog kapat
            ivDialogKapat.setOnClickListener(new DialogImageClose(mainActivity, ivDialogKapat, diaAyarlar));

            //ses secimi
            swDialogAyarSes.setOnCheckedChangeListener(new SoundToggle(mainActivity));

            //titresim secimi
            swDialogAyarTitresim.setOnCheckedChangeListener(new TitleImageToggle(mainActivity));

            //gece modu secimi
            swDialogAyarGeceModu.setOnCheckedChangeListener(new NightModeToggle(mainActivity));

        } catch (Exception e) {
            // A failure such as a missing view id ends up here and is only printed.
            e.printStackTrace();
        }
    }
}
