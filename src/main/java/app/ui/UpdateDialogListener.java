package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrinix.android.internetusage.R;

/**
 * Full-screen update prompt whose description and message texts come from preferences.
 */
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
        final Dialog d = new Dialog(this.context);
        d.setContentView(R.layout.d_u);
        TextView later = (Button) d.findViewById(R.id.update_button_later);
        TextView description = d.findViewById(R.id.update_text_description);
        TextView message = d.findViewById(R.id.update_text_message);
        d.getWindow().setBackgroundDrawableResource(R.color.background_1);
        d.getWindow().setStatusBarColor(this.context.getColor(R.color.background_1));
        // -1, -1 fills the screen both ways. 4098 is SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) |
        // SYSTEM_UI_FLAG_IMMERSIVE (4096).
        d.getWindow().setLayout(-1, -1);
        d.getWindow().getDecorView().setSystemUiVisibility(4098);
        // Missing keys show empty text instead of failing.
        description.setText(this.preferences.getString("description", ""));
        message.setText(this.preferences.getString("message", ""));
        d.findViewById(R.id.update_button).setOnClickListener(new RateAppClickListener(this.infoFragment, this.context));
        // The later button gets this dialog and index 0.
        later.setOnClickListener(new ActionClickListener(d, 0));
        d.show();
    }
}
