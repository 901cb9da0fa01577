/*
 * Shows upload, download, hotspot and total data usage for one date range on the active or a
 * chosen network. onResume sets the range to the current month and hands a calendar to the date
 * dialog, whose Save can narrow the range to one day. refreshNetwork works out the network type,
 * labels it, and starts a UsageLoadTask. That task reads startMillis, endMillis and networkType
 * from this fragment on a worker thread, and its onPostExecute writes four figures into the
 * layout. System back replaces this fragment with SummaryFragment and cancels the latest task.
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
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.pages.BackClickListener;
import app.pages.NetworkToggleListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HistoryFragment extends Fragment {
    public static final int TRANSPORT_CELLULAR = 0;
    public FragmentActivity activity;
    /**
     * endMillis and startMillis bound the queried range in epoch milliseconds. They are set by
     * onResume and by SaveDateClickListener, and read by UsageLoadTask off the main thread.
     */
    public long endMillis;
    /**
     * networkType is -1 with no usable connection, 0 for cellular and 1 for Wi-Fi. It is passed
     * directly to NetworkStatsManager, where 0 and 1 are ConnectivityManager.TYPE_MOBILE and
     * TYPE_WIFI.
     */
    public int networkType;
    public View rootView;
    public long startMillis;
    /**
     * Holds only the newest task. Earlier tasks are not cancelled when a new one starts, so they
     * still write their figures when they finish.
     */
    public UsageLoadTask usageTask;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(com.galrinix.android.internetusage.R.layout.f_ht, viewGroup, false);
        activity = requireActivity();
        MobileAds.initialize(activity, new HistoryAdsInitListener());
        ((AdView) rootView.findViewById(com.galrinix.android.internetusage.R.id.history_ad)).loadAd(new AdRequest(new AdRequest.Builder()));
        LinearLayout linearLayout = rootView.findViewById(com.galrinix.android.internetusage.R.id.history_layout_ad);
        // The row shows unless the "history" flag in the "ad" preferences is false. A hidden row
        // leaves no space.
        if (activity.getSharedPreferences("ad", Context.MODE_PRIVATE).getBoolean("history", true)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        rootView.findViewById(com.galrinix.android.internetusage.R.id.history_button_back).setOnClickListener(new BackClickListener(this));
        rootView.findViewById(com.galrinix.android.internetusage.R.id.history_layout_network).setOnClickListener(new NetworkToggleListener(this));
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started, and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                openSummary();
            }
        });
        return rootView;
    }

    /**
     * Replaces whatever is in main_frame with a new SummaryFragment without adding it to the back
     * stack. It then cancels the latest query; cancel(true) may interrupt the worker, and a
     * cancelled task skips onPostExecute.
     */
    public void openSummary() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.replace(com.galrinix.android.internetusage.R.id.main_frame, new SummaryFragment());
        transaction.commit();
        if (usageTask != null) {
            usageTask.cancel(true);
        }
    }

    public void onResume() {
        super.onResume();
        refreshNetwork(-1);
        TextView dateView = rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_date);
        TextView dayView = rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_day);

        // Start is 00:00 on the 1st of this month.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        startMillis = instance.getTimeInMillis();
        dateView.setText("This Month");
        // The label is the full month name in the default locale, taken from the 1st of the month.
        dayView.setText(new SimpleDateFormat("MMMM").format(instance.getTime()));
        // End is 00:00 on the 1st of next month, and December rolls into January. The instance
        // keeps that value and is shared with the dialog.
        instance.add(Calendar.MONTH, 1);
        endMillis = instance.getTimeInMillis();
        // Each resume queries again with the month range and sets a new dialog listener, which
        // replaces the earlier one.
        refreshNetwork(-1);

        rootView.findViewById(com.galrinix.android.internetusage.R.id.history_layout_calendar).setOnClickListener(new CalendarDialogListener(this, instance, dateView, dayView));
    }

    /**
     * A forcedType of -1 keeps the detected transport. A forcedType of 0 or 1 overrides it only
     * when some connection exists, so with no network the label reads No Internet whatever is
     * forced. Example: on Wi-Fi, refreshNetwork(0) sets networkType to 0 and queries cellular
     * usage for the current range.
     */
    public void refreshNetwork(int forcedType) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        networkType = -1;
        if (networkCapabilities != null) {
            // Cellular is tested first, so a network reporting both transports counts as cellular.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = 0;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = 1;
            } else {
                networkType = -1;
            }
        }
        if (networkType != -1 && forcedType != -1) {
            networkType = forcedType;
        }
        // With no connection no task starts, and the figures already on screen stay.
        if (networkType != -1) {
            usageTask = new UsageLoadTask();
            usageTask.execute();
        }
        Resources resources = getResources();
        ImageView imageView = rootView.findViewById(com.galrinix.android.internetusage.R.id.history_icon_network);
        TextView textView = rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_network);
        if (networkType == 0) {
            imageView.setImageDrawable(resources.getDrawable(com.galrinix.android.internetusage.R.drawable.i_h_c));
            textView.setText("Cellular");
        } else if (networkType == 1) {
            imageView.setImageDrawable(resources.getDrawable(com.galrinix.android.internetusage.R.drawable.i_h_w));
            textView.setText("Wi-Fi");
        } else {
            imageView.setImageDrawable(resources.getDrawable(com.galrinix.android.internetusage.R.drawable.i_h_n));
            textView.setText("No Internet");
        }
    }

    final class UsageLoadTask extends AsyncTask<Void, Void, Float> {
        private NetworkStatsManager statsManager;
        private float[] usage;

        private UsageLoadTask() {
        }

        /**
         * The figures pass to onPostExecute through the usage field rather than the return value,
         * which is always null. usage holds MB sent and received by the whole device, hotspot
         * traffic, and the device total.
         */
        public Float doInBackground(Void... params) {
            statsManager = (NetworkStatsManager) activity.getSystemService(Context.NETWORK_STATS_SERVICE);
            usage = new float[4];
            NetworkStats.Bucket bucket = null;
            try {
                bucket = statsManager.querySummaryForDevice(networkType, null, startMillis, endMillis);
            } catch (RemoteException e) {
                // No bucket: the task ends as cancelled and the shown figures stay as they were.
                cancel(false);
                return null;
            }
            // Division happens on the long byte count before conversion to float, so only whole MB
            // remain: 5,500,000 bytes / 1024 / 1024 gives 5, not about 5.25.
            usage[0] = bucket.getTxBytes() / 1024 / 1024;
            usage[1] = bucket.getRxBytes() / 1024 / 1024;
            // uid -5 is the tethering (hotspot) traffic
            NetworkStats stats = statsManager.queryDetailsForUid(networkType, null, startMillis, endMillis, -5);
            long rxTotal = 0;
            NetworkStats.Bucket uidBucket = new NetworkStats.Bucket();
            long txTotal = 0;
            // The same Bucket object is refilled on each step, and the loop sums every time slice
            // in the range; close releases the query afterward.
            while (stats.hasNextBucket()) {
                stats.getNextBucket(uidBucket);
                rxTotal += uidBucket.getRxBytes();
                txTotal += uidBucket.getTxBytes();
            }
            stats.close();
            // The sum is taken before the same whole-MB truncation.
            usage[2] = (rxTotal + txTotal) / 1024 / 1024;
            // The total counts device upload plus download only; the hotspot figure is not added
            // to it.
            usage[3] = usage[0] + usage[1];
            return null;
        }

        public void onPostExecute(Float result) {
            super.onPostExecute(result);
            TextView[] usageViews = {rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_upload), rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_download), rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_hotspot), rootView.findViewById(com.galrinix.android.internetusage.R.id.history_text_total)};
            // The loop runs four times, matching the views in the order upload, download, hotspot,
            // total. Below 1000 it prints whole MB, so 999 gives "999MB". From 1000 up it divides
            // by 1024 with one decimal, so 1000 gives "1.0GB" and 1536 gives "1.5GB".
            // String.format uses the default locale, so the decimal separator can be a comma.
            for (int i = 0; i < usage.length; i++) {
                usageViews[i].setText(usage[i] < 1000.0f ? String.format("%.0f", usage[i]) + "MB" : String.format("%.1f", usage[i] / 1024.0f) + "GB");
            }
        }
    }
}
