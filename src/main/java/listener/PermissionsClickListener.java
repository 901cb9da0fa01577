/*
 * Built by the activity with its AppOpsManager and the gate dialog. Each click dismisses the
 * dialog and then takes exactly one step, so granting both can take two passes.
 */
package listener;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.galrinix.android.internetusage.ui.MainActivity;

/**
 * The permission gate's button: closes the gate and asks for what is missing, usage access first,
 * then READ_PHONE_STATE. The next resume checks both again.
 */
public final class PermissionsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AppOpsManager appOps;
    public final Dialog dialog;

    public PermissionsClickListener(MainActivity activity, AppOpsManager appOps, Dialog dialog) {
        this.activity = activity;
        this.appOps = appOps;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // Usage access is an app op rather than a runtime permission, so it is checked for this
        // process's uid and package. Any mode other than MODE_ALLOWED, MODE_DEFAULT included,
        // opens the system screen.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } else {
            // Request code 0 is handed back to the activity along with the permission result.
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }
}
