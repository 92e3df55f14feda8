/*
 * Opens the full-screen menu dialog when ActMain's menu icon is tapped. After the icon animation
 * and button feedback, it inflates dialog_menu into a new slide-styled Dialog and looks up the
 * close icon and eight menu entries. It then makes the window fill the screen, shows it, and
 * attaches one listener per view. Every listener is given the ActMain, its own view and the
 * dialog. Any exception during setup is printed and swallowed instead of reaching the activity.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrirex.oyun.dradelix_anlami.R;
import com.lorrirex.oyun.dradelix_anlami.sayfa.ActMain;

public class MenuDialogClick implements View.OnClickListener {

    public final ActMain p;
    public MenuDialogClick(ActMain tempP) {
        this.p = tempP;
    }

    @Override
    public void onClick(View v) {
        p.helperAction.animateView(p.ivMenu,200);
        p.feedbackHelper.onButtonClick(p.context);

        try {
            // The Dialog is a local, so each tap on the menu icon builds and shows a new instance.
            final Dialog dialog = new Dialog(p.context, R.style.AppTheme_dialogSlideAnim);
            dialog.setContentView(R.layout.dialog_menu);

            // These lookups run on the dialog, not the activity, because the views live in
            // dialog_menu. They only succeed after setContentView.
            final ImageView ivClose = dialog.findViewById(R.id.ivDialogKapat);

            final TextView btnAltin = dialog.findViewById(R.id.tvDialogMenuAltin);
            final TextView btnSeviye = dialog.findViewById(R.id.tvDialogMenuSeviye);
            final TextView btnBolum = dialog.findViewById(R.id.tvDialogMenuBolum);
            final TextView btnAyarlar = dialog.findViewById(R.id.tvDialogMenuAyar);
            final TextView btnDiger = dialog.findViewById(R.id.tvDialogMenuDiger);
            final TextView btnPuan = dialog.findViewById(R.id.tvDialogMenuPuan);
            final TextView btnSorun = dialog.findViewById(R.id.tvDialogMenuSorun);
            final TextView btnPaylas = dialog.findViewById(R.id.tvDialogMenuPaylas);

            // Setting Dialog sizes
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // A transparent window background removes the default dialog frame, so only the
            // layout's own drawing is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // MATCH_PARENT in both directions stretches the dialog window over the whole screen
            // instead of the usual wrapped size.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Not cancelable, so back presses and outside touches leave the menu open. The
            // DialogCloseClick on ivClose dismisses it.
            dialog.setCancelable(false);
            dialog.show();

            // Listeners are attached after show(). This is fine because they act only when tapped.
            // DialogCloseClick and ShareAppClick use the dialog reference to dismiss the menu
            // before acting.
            ivClose.setOnClickListener(new DialogCloseClick(p, ivClose, dialog));
            btnPaylas.setOnClickListener(new ShareAppClick(p, btnPaylas, dialog));
            btnSorun.setOnClickListener(new ReportProblemListener(p, btnSorun, dialog));
            btnPuan.setOnClickListener(new AppStoreListener(p, btnPuan, dialog));
            btnDiger.setOnClickListener(new DesignerStoreListener(p, btnDiger, dialog));
            btnAyarlar.setOnClickListener(new SettingsDialogListener(p, btnAyarlar, dialog));
            btnSeviye.setOnClickListener(new LevelOpenListener(p, btnSeviye, dialog));
            btnBolum.setOnClickListener(new QuestionOpenListener(p, btnBolum, dialog));
            btnAltin.setOnClickListener(new MainMenuListener(p, btnAltin, dialog));

        }catch (Exception errStartDialogMenu){
            errStartDialogMenu.printStackTrace();
        }
    }
}
