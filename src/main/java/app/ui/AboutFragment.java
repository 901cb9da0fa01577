/*
 * Builds the about screen by inflating its layout and wiring each row and the back button to its
 * own click listener. It also compares the installed version code with the one stored under
 * "version_code" in the "update" preferences, and shows an update row only when the stored one is
 * higher. The system back gesture is sent to openSettings, which swaps a new SettingsFragment into
 * the main frame container.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AboutFragment extends androidx.fragment.app.Fragment {

    public static final int MODE_NONE = 0x0;

    /**
     * Assigned at the start of onCreateView, before any listener is built, and stays null until
     * the view is first created.
     */
    public androidx.fragment.app.FragmentActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = requireActivity();

        View view = inflater.inflate(com.galrinix.android.internetusage.R.layout.f_a, container, false);

        String packageName = activity.getPackageName();
        // Stays 0 when the package lookup throws, because the catch below ignores the failure; any
        // stored version above 0 would then show the update row.
        int versionCode = 0;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            //ignore
        }

        final Context context = activity;
        final SharedPreferences spref = context.getSharedPreferences("update", Context.MODE_PRIVATE);
        // Defaults to the installed code, so with nothing stored the two are equal and the row
        // stays hidden. For example, a stored 12 against an installed 10 shows it.
        int version = spref.getInt("version_code", versionCode);
        if (version > versionCode) {
            LinearLayout updateLayout = view.findViewById(com.galrinix.android.internetusage.R.id.about_layout_update);
            updateLayout.setVisibility(View.VISIBLE);
            updateLayout.setOnClickListener(new UpdateDialogListener(this, context, spref));
        }

        View buttonBack = view.findViewById(com.galrinix.android.internetusage.R.id.about_button_back);
        buttonBack.setOnClickListener(new AboutBackClickListener(this));

        View layoutFeedback = view.findViewById(com.galrinix.android.internetusage.R.id.about_layout_feedback);
        layoutFeedback.setOnClickListener(new FeedbackClickListener(this));

        View layoutPrivacy = view.findViewById(com.galrinix.android.internetusage.R.id.about_layout_privacy);
        layoutPrivacy.setOnClickListener(new PrivacyClickListener(this));

        View layoutShare = view.findViewById(com.galrinix.android.internetusage.R.id.about_layout_share);
        layoutShare.setOnClickListener(new ShareClickListener(this, packageName));

        View layoutRate = view.findViewById(com.galrinix.android.internetusage.R.id.about_layout_rate);
        layoutRate.setOnClickListener(new RateClickListener(this, packageName));

        // The callback's handleOnBackPressed() leaves this page for SettingsFragment.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openSettings();
            }
        });

        return view;
    }

    /**
     * Replaces whatever fills main_frame with a fresh SettingsFragment each time it is called.
     */
    public final void openSettings() {
        SettingsFragment f = new SettingsFragment();

        androidx.fragment.app.FragmentManager manager = requireActivity().getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(manager);
        transaction.replace(com.galrinix.android.internetusage.R.id.main_frame, f);
        // No addToBackStack call is made, so this swap leaves no back-stack entry, and commit()
        // schedules the change instead of applying it at once.
        transaction.commit();
    }
}
