/*
 * Shows today's upload, download and hotspot usage for the active network, plus a seven-day usage
 * chart. onResume calls updateNetworkType, which picks cellular or Wi-Fi and starts
 * NetworkTotalsTask. That task's onPostExecute starts DailyUsageTask with the same
 * NetworkStatsManager and midnight Calendar, and DailyUsageTask fills the header texts and the bar
 * chart. The fragment also loads a banner ad and turns back presses into a two-step exit through
 * exitRequested.
 */
package app.ui;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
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

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.galrinix.android.internetusage.chart.UsageBarChart;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SummaryFragment extends Fragment {
    public FragmentActivity activity;

    /**
     * Network type passed to the stats queries: 0 for cellular and 1 for Wi-Fi, the
     * ConnectivityManager mobile and Wi-Fi type values, or -1 when there is no usable connection.
     */
    public int networkType;

    public View rootView;

    /**
     * Holds the most recently started totals task. A later updateNetworkType call replaces it, and
     * the exit path cancels whichever one it holds.
     */
    public NetworkTotalsTask totalsTask;

    /**
     * True between a first back press and the delayed reset; while it is true, another back press
     * closes the activity.
     */
    public boolean exitRequested;

    public SummaryFragment() {
    }

    public void onResume() {
        super.onResume();
        // Passing -1 forces nothing, so the detected connection decides which stats are shown.
        this.updateNetworkType(-1);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(com.galrinix.android.internetusage.R.layout.f_sm, container, false);
        this.activity = requireActivity();
        // The banner request is made straight after SDK initialization starts, without waiting for
        // the listener.
        MobileAds.initialize(activity, new SummaryAdsInitListener());
        BaseAdView adView = (AdView) this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_ad);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(requestBuilder));

        LinearLayout adLayout = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_layout_ad);
        // The "summary" flag in the "ad" preferences defaults to true, so the banner row shows
        // unless it was turned off.
        if (this.activity.getSharedPreferences("ad", Context.MODE_PRIVATE).getBoolean("summary", true)) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_layout_network).setOnClickListener(new ActionClickListener2(1, this));
        this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_button_history).setOnClickListener(new ActionClickListener(this, 1));
        // The first back press shows an exit hint; a second one closes the activity
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                // A second press finishes the activity, cancels the totals query if one was
                // started, and stops there.
                if (exitRequested) {
                    requireActivity().finish();
                    if (totalsTask != null) {
                        totalsTask.cancel(true);
                    }
                    return;
                }
                // Arms the exit. The delayed action, posted 2000 ms later with the fragment, disarms
                // it.
                exitRequested = true;
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_SHORT);


                LayoutInflater inflater = getLayoutInflater();

                View inflatedView = inflater.inflate(com.galrinix.android.internetusage.R.layout.e, (ViewGroup) rootView.findViewById(com.galrinix.android.internetusage.R.id.exit_layout));
                toast.setView(inflatedView);
                toast.show();
                // new Handler() takes the looper of the calling thread; back presses are
                // dispatched on the main thread, so the reset runs there.
                new Handler().postDelayed(new DelayedAction(SummaryFragment.this), 2000);
            }
        });
        return this.rootView;
    }

    public final void updateNetworkType(int forcedType) {
        ConnectivityManager manager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When no capabilities come back, as with no active network, the type stays -1.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        this.networkType = -1;
        if (capabilities != null) {
            // Cellular is tested first, so a network reporting both transports counts as cellular;
            // any other transport, such as Ethernet, gives -1.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                this.networkType = 0;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                this.networkType = 1;
            } else {
                this.networkType = -1;
            }
        }
        // A forced type applies only while connected. On Wi-Fi, forcedType 0 switches the stats to
        // cellular, but offline the value stays -1 whatever is passed.
        if (this.networkType != -1 && forcedType != -1) {
            this.networkType = forcedType;
        }
        // Offline, no task is started, so the usage texts and chart keep whatever they last
        // showed.
        if (this.networkType != -1) {
            this.totalsTask = new NetworkTotalsTask();
            this.totalsTask.execute();
        }

        String type;
        Resources resources = this.getResources();
        ImageView imgType = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_icon_network);
        TextView textType = this.rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_network);
        // The icon and label follow the final type, including a forced one.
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
     * Background query for today's totals. Index 0 holds upload MB, 1 download MB and 2 hotspot
     * MB; these are shown in the three text views and handed on to the weekly task.
     */
    public final class NetworkTotalsTask extends AsyncTask {

        public float[] totals;

        /**
         * Set to today's midnight in the default time zone and passed on to DailyUsageTask, which
         * moves it.
         */
        public Calendar calendar;

        public NetworkStatsManager statsManager;

        NetworkTotalsTask() {
        }

        public Object doInBackground(Object[] params) {
            this.statsManager = (NetworkStatsManager) activity.getSystemService(Context.NETWORK_STATS_SERVICE);
            calendar = Calendar.getInstance();
            this.totals = new float[3];
            // Clearing hour, minute, second and millisecond makes the window start at today's
            // midnight and run 86400000 ms, which is 24 hours, from there.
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

            // The long division happens before the float store, so values are whole MB; for
            // example, 1572864 bytes, or 1.5 MB, becomes 1.
            this.totals[0] = summary.getTxBytes() / 1024 / 1024;
            this.totals[1] = summary.getRxBytes() / 1024 / 1024;

            // uid -5 selects tethering (hotspot) traffic
            NetworkStats details = this.statsManager.queryDetailsForUid(networkType, null, this.calendar.getTimeInMillis(), this.calendar.getTimeInMillis() + 86400000, -5);

            long received = 0;
            long sent = 0;

            NetworkStats.Bucket bucket = new NetworkStats.Bucket();

            // Every bucket in the tethering results is added up in both directions, since hotspot
            // use is shown as one figure.
            while (details.hasNextBucket()) {
                details.getNextBucket(bucket);
                received += bucket.getRxBytes();
                sent += bucket.getTxBytes();
            }

            // Closing releases the query's resources once the buckets are read.
            details.close();
            this.totals[2] = (received + sent) / 1024 / 1024;
            return null;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            TextView upload = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_upload);
            TextView download = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_download);
            TextView hotspot = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_hotspot);
            TextView[] views = new TextView[]{upload, download, hotspot};

            // Values under 1000 MB show as whole MB. From 1000 up, the value is divided by 1024
            // and shown with one decimal; for example, 1000 shows 1.0GB and 1536 shows 1.5GB.
            for (int i = 0; i < this.totals.length; ++i) {
                if (this.totals[i] < 1000.0f) {
                    views[i].setText(String.format("%.0f", this.totals[i]) + "MB");
                    continue;
                }
                views[i].setText(String.format("%.1f", this.totals[i] / 1024) + "GB");
            }

            // Runs on the main thread after the totals are shown. Chaining here means the weekly
            // queries start only once today's query succeeded, and they reuse the midnight
            // calendar.
            new DailyUsageTask(this.statsManager, this.calendar, networkType).execute();
            return;
        }
    }

    /**
     * Background query for the last seven days, oldest first, with index 6 being today. It fills
     * the usage values and three label sets for the chart.
     */
    public final class DailyUsageTask extends AsyncTask {
        public final Calendar calendar;
        public final NetworkStatsManager statsManager;
        public final int networkType;

        /**
         * Per-day totals, fed to the chart as its values.
         */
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
            // Going back seven days, then adding one day before each query, makes index 0 six days
            // ago and index 6 today. Starting at midnight T, the first pass queries T minus 6 days
            // and the last pass queries T.
            this.calendar.add(Calendar.DATE, -7);
            int i = 0;
            while (i <= 6) {

                this.calendar.setTimeInMillis(this.calendar.getTimeInMillis() + 86400000);
                try {
                    NetworkStats.Bucket bucket = this.statsManager.querySummaryForDevice(this.networkType, null, this.calendar.getTimeInMillis(), this.calendar.getTimeInMillis() + 86400000);
                    // Both directions, truncated to whole MB like the totals.
                    // On RemoteException that day stays 0, but its labels are still filled.
                    this.dailyUsage[i] = (bucket.getRxBytes() + bucket.getTxBytes()) / 1024 / 1024;
                } catch (RemoteException ignored) {
                }
                // Labels use the default locale: a full date, the day of the month and the weekday
                // name.
                this.dateLabels[i] = new SimpleDateFormat("dd MMM yyyy").format(this.calendar.getTime());
                this.dayLabels[i] = new SimpleDateFormat("dd").format(this.calendar.getTime());
                this.weekdayLabels[i] = new SimpleDateFormat("EEEE").format(this.calendar.getTime());
                ++i;
            }

            // The header total is today's entry, formatted with the same MB and GB rule as the
            // totals.
            if (this.dailyUsage[6] < 1000.0f) {
                this.totalText = String.format("%.0f", this.dailyUsage[6]) + "MB";
            } else {
                this.totalText = String.format("%.1f", this.dailyUsage[6] / 1024) + "GB";
            }
            return null;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            TextView date = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_date);
            TextView day = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_day);
            TextView data = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_text_data);
            UsageBarChart chart = rootView.findViewById(com.galrinix.android.internetusage.R.id.summary_barchart);

            // The header starts on today's entry, index 6.
            date.setText(dateLabels[6]);
            day.setText(weekdayLabels[6]);
            data.setText(totalText);

            // The chart keeps references to these arrays, not copies.
            chart.topLabels = dateLabels;
            chart.labels = dayLabels;
            chart.subLabels = weekdayLabels;
            chart.values = dailyUsage;
            // The scale maximum is the largest of the seven days; for example, 20, 350 and 80 MB
            // give 350, and all zeros give 0.
            chart.maxValue = dailyUsage[0];
            for (float usage : dailyUsage) {
                if (chart.maxValue < usage) {
                    chart.maxValue = usage;
                }
            }
            // postInvalidate asks for a redraw, so the chart picks up the new arrays.
            chart.postInvalidate();
            // The touch listener receives this task together with the chart and the three header
            // text views.
            chart.setOnTouchListener(new UsageTouchListener(this, chart, date, day, data));
        }
    }
}
