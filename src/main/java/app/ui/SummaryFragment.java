package app.ui;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import actions.DelayedAction;

import ads.AdLoadRequest;
import ads.AdsInitializer;
import ads.BannerView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.galrinix.android.internetusage.chart.UsageBarChart;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows today's sent, received and hotspot totals for the active network type, plus a seven-day
 * usage chart.
 */
public class SummaryFragment extends Fragment {
    public static final int DEFAULT = 0;

    public FragmentActivity activity;

    public int networkType;

    public View rootView;

    public NetworkTotalsTask totalsTask;

    public boolean exitRequested;

    public SummaryFragment() {
    }

    /**
     * Re-detects the network on each call. Passing -1 means use whatever network is active.
     */
    public void onResume() {
        super.onResume();
        this.updateNetworkType(-1);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(com.galrinix.android.internetusage.R.layout.f_sm, container, false);
        this.activity = requireActivity();
        AdsInitializer.initialize(activity, new AdLoadListener());
        BannerView adView = (AdView) this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_ad);
        AdLoadRequest.Builder requestBuilder = new AdLoadRequest.Builder();
        adView.load(new AdLoadRequest(requestBuilder));

        LinearLayout adLayout = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_layout_ad);
        // The "summary" flag in the "ad" preferences defaults to true, so the banner row shows
        // unless it was turned off. 0 is VISIBLE and 8 is GONE.
        if (this.activity.getSharedPreferences("ad", 0).getBoolean("summary", true)) {
            adLayout.setVisibility(0);
        } else {
            adLayout.setVisibility(8);
        }

        this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_layout_network).setOnClickListener(new ActionClickListener2(1, this));
        this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_button_history).setOnClickListener(new ActionClickListener(this, 1));
        // The first back press shows an exit hint; a second one closes the activity
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                SummaryFragment recentFragment = SummaryFragment.this;
                // A second press finishes the activity, cancels the totals query if one was
                // started, and stops there.
                if (recentFragment.exitRequested) {
                    recentFragment.requireActivity().finish();
                    if (recentFragment.totalsTask != null) {
                        recentFragment.totalsTask.cancel(true);
                    }
                    return;
                }
                // Arms the exit. The delayed action, posted 2000 ms later with the fragment, disarms
                // it.
                recentFragment.exitRequested = true;
                Toast toast = new Toast(recentFragment.activity);
                toast.setDuration(0);


                LayoutInflater inflater = recentFragment.getLayoutInflater();

                View inflatedView = inflater.inflate(com.galrinix.android.internetusage.R.layout.e, (ViewGroup) recentFragment.rootView.findViewById(com.galrinix.android.internetusage.R.id.exit_layout));
                toast.setView(inflatedView);
                toast.show();
                new Handler().postDelayed(new DelayedAction(SummaryFragment.this), 2000);
            }
        });
        return this.rootView;
    }

    /**
     * Chooses 0 for cellular or 1 for Wi-Fi, the TRANSPORT_* values that also equal the
     * TYPE_MOBILE and TYPE_WIFI values passed to NetworkStatsManager. Cellular is checked first.
     * The argument overrides the choice only when a network is up and the argument is not -1. With
     * no network the type stays -1 whatever is passed.
     */
    public final void updateNetworkType(int n) {
        ConnectivityManager manager = (ConnectivityManager) this.activity.getSystemService("connectivity");
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        this.networkType = -1;
        if (capabilities != null) {
            if (capabilities.hasTransport(0)) {
                this.networkType = 0;
            } else if (capabilities.hasTransport(1)) {
                this.networkType = 1;
            } else {
                this.networkType = -1;
            }
        }
        if (this.networkType != -1 && n != -1) {
            this.networkType = n;
        }
        // With -1 no stats task starts and only the icon and label change.
        if (this.networkType != -1) {
            this.totalsTask = new NetworkTotalsTask();
            this.totalsTask.execute(new Void[0]);
        }

        String type;
        Resources resources = this.getResources();
        ImageView imgType = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_icon_network);
        TextView textType = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_network);
        if (this.networkType == 0) {
            imgType.setImageDrawable(resources.getDrawable(com.galrinix.android.internetusage.R.drawable.i_h_c));
            type = "Cellular";
        } else if (this.networkType == 1) {
            imgType.setImageDrawable(resources.getDrawable(com.galrinix.android.internetusage.R.drawable.i_h_w));
            type = "Wi-Fi";
        } else {
            imgType.setImageDrawable(resources.getDrawable(com.galrinix.android.internetusage.R.drawable.i_h_n));
            type = "No Internet";
        }
        textType.setText(type);
    }

    /**
     * Background query of today's totals in MB: [0] sent, [1] received, [2] hotspot in both
     * directions.
     */
    public final class NetworkTotalsTask extends AsyncTask {

        public float[] totals;

        public Calendar calendar;

        public NetworkStatsManager statsManager;

        NetworkTotalsTask() {
        }

        public Object doInBackground(Object[] params) {
            this.statsManager = (NetworkStatsManager) activity.getSystemService("netstats");
            calendar = Calendar.getInstance();
            this.totals = new float[3];
            // The window runs from local midnight to midnight plus 86,400,000 ms (24 h).
            this.calendar.set(Calendar.HOUR_OF_DAY, 0);
            this.calendar.set(Calendar.MINUTE, 0);
            this.calendar.set(Calendar.SECOND, 0);
            this.calendar.set(Calendar.MILLISECOND, 0);
            NetworkStats.Bucket summary = null;

            try {
                summary = this.statsManager.querySummaryForDevice(networkType, null, this.calendar.getTimeInMillis(), this.calendar.getTimeInMillis() + 86400000);
            } catch (RemoteException ignored) {
                // No summary: the task ends as cancelled, so neither the totals nor the week chart
                // load.
                cancel(false);
                return null;
            }

            // Long division truncates before the float store: 1,572,864 bytes (1.5 MiB) stores 1.
            this.totals[0] = summary.getTxBytes() / 1024 / 1024;
            this.totals[1] = summary.getRxBytes() / 1024 / 1024;

            // uid -5 selects tethering (hotspot) traffic
            NetworkStats details = this.statsManager.queryDetailsForUid(networkType, null, this.calendar.getTimeInMillis(), this.calendar.getTimeInMillis() + 86400000, -5);

            long received = 0;
            // Both counters start at 0.
            long sent = received;

            // One Bucket is refilled by every getNextBucket call, so its fields must be read
            // before the next call.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();

            while (details.hasNextBucket()) {
                details.getNextBucket(bucket);
                received += bucket.getRxBytes();
                sent += bucket.getTxBytes();
            }

            details.close();
            // Adds both directions, then truncates to whole MB like the other totals.
            this.totals[2] = (received + sent) / 1024 / 1024;
            return null;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(((Void) result));
            TextView upload = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_upload);
            TextView download = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_download);
            TextView hotspot = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_hotspot);
            TextView[] views = new TextView[]{upload, download, hotspot};

            // Values below 1000 MB show as whole MB. From 1000 up they show as GB to one place
            // after dividing by 1024: 999 shows "999MB", 1536 shows "1.5GB".
            for (int i = 0; i < this.totals.length; ++i) {
                if (this.totals[i] < 1000.0f) {
                    views[i].setText(new StringBuilder().append(String.format("%.0f", this.totals[i])).append("MB").toString());
                    continue;
                }
                views[i].setText(new StringBuilder().append(String.format("%.1f", this.totals[i] / 1024)).append("GB").toString());
            }

            // Passes on this task's manager and its calendar, still at today's midnight. The week
            // query starts only after the totals are on screen.
            new DailyUsageTask(this.statsManager, this.calendar, networkType).execute(new Void[0]);
            return;
        }
    }

    /**
     * Seven daily totals ending today, where index 6 is today. The shared calendar is moved and
     * ends back at today's midnight.
     */
    public final class DailyUsageTask extends AsyncTask {
        public final Calendar calendar;
        public final NetworkStatsManager statsManager;
        public final int networkType;

        public final float[] dailyUsage = new float[7];
        public final String[] dateLabels = new String[7];
        public final String[] dayLabels = new String[7];
        public final String[] weekdayLabels = new String[7];

        public String totalText = "";

        public DailyUsageTask(NetworkStatsManager statsManager, Calendar calendar, int networkType) {
            this.statsManager = statsManager;
            this.calendar = calendar;
            this.networkType = networkType;
        }

        public Object doInBackground(Object[] params) {
            float usage;
            // Steps back 7 days, then each pass moves forward one day before querying. i=0 covers
            // six days ago and i=6 covers today.
            this.calendar.add(Calendar.DATE, -7);
            int i = 0;
            while (i <= 6) {

                this.calendar.setTimeInMillis(this.calendar.getTimeInMillis() + 86400000);
                try {
                    NetworkStats.Bucket bucket = this.statsManager.querySummaryForDevice(this.networkType, null, this.calendar.getTimeInMillis(), this.calendar.getTimeInMillis() + 86400000);
                    // Both directions, truncated to whole MB like the totals.
                    usage = (bucket.getRxBytes() + bucket.getTxBytes()) / 1024 / 1024;
                    // On RemoteException that day stays 0, but its labels are still filled.
                    this.dailyUsage[i] = usage;
                } catch (RemoteException ignored) {
                }
                // Three label forms per day, all in the default locale: "dd MMM yyyy", "dd" and
                // the full weekday name.
                String date = new SimpleDateFormat("dd MMM yyyy").format(this.calendar.getTime());
                this.dateLabels[i] = date;
                String day = new SimpleDateFormat("dd").format(this.calendar.getTime());
                this.dayLabels[i] = day;
                String weekday = new SimpleDateFormat("EEEE").format(this.calendar.getTime());
                this.weekdayLabels[i] = weekday;
                ++i;
            }

            // Today's figure uses the same 1000 MB threshold and format as the totals.
            if (this.dailyUsage[6] < 1000.0f) {
                this.totalText = new StringBuilder().append(String.format("%.0f", this.dailyUsage[6])).append("MB").toString();
            } else {
                this.totalText = new StringBuilder().append(String.format("%.1f", this.dailyUsage[6] / 1024)).append("GB").toString();
            }
            return null;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(((Void) result));
            TextView date = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_date);
            TextView day = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_day);
            TextView data = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_data);
            UsageBarChart chart = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_barchart);

            // The header starts on today (index 6).
            date.setText(dateLabels[6]);
            day.setText(weekdayLabels[6]);
            data.setText(totalText);

            chart.topLabels = dateLabels;
            chart.labels = dayLabels;
            chart.subLabels = weekdayLabels;
            chart.values = dailyUsage;
            // The scale is the week's largest day, seeded with day 0, so an all-zero week leaves
            // it at 0.
            chart.maxValue = dailyUsage[0];
            for (float usage : dailyUsage) {
                if (chart.maxValue < usage) {
                    chart.maxValue = usage;
                }
            }
            chart.postInvalidate();
            // The touch listener gets this task and the three header views to update.
            chart.setOnTouchListener(new UsageTouchListener(this, chart, date, day, data));
        }
    }
}
