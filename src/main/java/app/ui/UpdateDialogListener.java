/*
 * On tap, shows a full-screen update dialog whose description and message come from the given
 * preferences. It has an update button that opens the store page and a later button, and a new
 * dialog is built on each tap.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrinix.android.internetusage.R;

public final class UpdateDialogListener implements View.OnClickListener {
    public final AboutFragment infoFragment;
    public final Context context;
    public final SharedPreferences preferences;

    public UpdateDialogListener(AboutFragment infoFragment, Context context, SharedPreferences sharedPreferences) {
        this.infoFragment = infoFragment;
        this.context = context;
        this.preferences = sharedPreferences;
    }

    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.d_u);
        TextView later = dialog.findViewById(R.id.update_button_later);
        TextView description = dialog.findViewById(R.id.update_text_description);
        TextView message = dialog.findViewById(R.id.update_text_message);
        // The window background and status bar share the same color, so the dialog reads as one
        // full-screen surface.
        dialog.getWindow().setBackgroundDrawableResource(R.color.background_1);
        dialog.getWindow().setStatusBarColor(this.context.getColor(R.color.background_1));
        // The dialog fills the screen both ways.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Hides the navigation bar; the immersive flag keeps it hidden until the user swipes from
        // the edge.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // Missing keys fall back to empty strings, which leaves those texts blank.
        description.setText(this.preferences.getString("description", ""));
        message.setText(this.preferences.getString("message", ""));
        // The update button reuses the store-link listener, built from this context's package
        // name.
        dialog.findViewById(R.id.update_button).setOnClickListener(new RateAppClickListener(this.infoFragment, this.context));
        later.setOnClickListener(new ActionClickListener(dialog, 0));
        dialog.show();
    }
}
