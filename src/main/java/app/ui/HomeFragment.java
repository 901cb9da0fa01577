/*
 * Shows today's total data usage for the active or a chosen network. refreshNetwork runs on each
 * resume and on each click of the network row; it decides the type, labels it and starts a
 * DailyUsageTask. That task sums received and sent bytes from local midnight to 24 h later and
 * prints the result. Back needs two presses within two seconds to close the activity: the first
 * press shows a custom toast and arms a timer that disarms it.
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

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class HomeFragment extends Fragment {
    public static final int CELLULAR_TRANSPORT = 0;
    /**
     * exitPending is true only in the 2000 ms after a first back press. It is set and cleared on
     * the main thread.
     */
    public boolean exitPending;
    public View rootView;
    public FragmentActivity activity;
    /**
     * networkType is -1, 0 or 1 as set by refreshNetwork. The task reads it on its worker thread
     * when it queries.
     */
    public int networkType;
    public DailyUsageTask usageTask;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(com.galrinix.android.internetusage.R.layout.f_h, viewGroup, false);
        activity = requireActivity();
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        MobileAds.initialize(activity, new NoOpCallback());
        ((AdView) rootView.findViewById(com.galrinix.android.internetusage.R.id.home_ad)).loadAd(new AdRequest(new AdRequest.Builder()));
        LinearLayout linearLayout = rootView.findViewById(com.galrinix.android.internetusage.R.id.home_layout_ad);
        // The ad row shows unless the "home" flag in the "ad" preferences is false. A hidden row
        // takes no space.
        if (activity.getSharedPreferences("ad", Context.MODE_PRIVATE).getBoolean("home", true)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        rootView.findViewById(com.galrinix.android.internetusage.R.id.home_layout_network).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Wi-Fi (1) forces cellular, and anything else forces Wi-Fi. With no connection
                // refreshNetwork ignores the forced value, so the row stays at No Internet.
                if (networkType == 1) {
                    refreshNetwork(0);
                } else {
                    refreshNetwork(1);
                }
            }
        });
        // Registering with this fragment as lifecycle owner ties the callback to this screen: it
        // is active only while the fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                // A second press inside the 2000 ms window finishes the activity, cancels the
                // running usage query, and stops there.
                if (exitPending) {
                    requireActivity().finish();
                    if (usageTask != null) {
                        usageTask.cancel(true);
                    }
                    return;
                }
                exitPending = true;
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(getLayoutInflater().inflate(com.galrinix.android.internetusage.R.layout.e, (ViewGroup) rootView.findViewById(com.galrinix.android.internetusage.R.id.exit_layout)));
                toast.show();
                // The handler uses the main looper, so the reset runs on the same thread that
                // reads exitPending. Only one reset can be pending at a time, because a press
                // while armed exits instead.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        });
        return rootView;
    }

    /**
     * Re-detects the network each time the screen returns, so any type forced by a row click is
     * dropped.
     */
    public void onResume() {
        super.onResume();
        refreshNetwork(-1);
    }

    /**
     * forcedType is -1 to show the active transport, or 0/1 to force a type. Cellular is tested
     * first, so a network carrying both transports counts as cellular. Each call with a connection
     * starts a new query, and only the newest task is kept in usageTask.
     */
    public void refreshNetwork(int forcedType) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        networkType = -1;
        if (networkCapabilities != null) {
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
        // With no connection no task starts, and the last total stays on screen.
        if (networkType != -1) {
            usageTask = new DailyUsageTask();
            usageTask.execute();
        }
        Resources resources = getResources();
        ImageView imageView = rootView.findViewById(com.galrinix.android.internetusage.R.id.home_icon_network);
        TextView textView = rootView.findViewById(com.galrinix.android.internetusage.R.id.home_text_network);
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

    public final class DailyUsageTask extends AsyncTask<Void, Void, Void> {
        /**
         * totalMb holds whole megabytes of today's traffic. It is written on the worker thread and
         * read in onPostExecute on the main thread.
         */
        private float totalMb;

        private DailyUsageTask() {
        }

        public Void doInBackground(Void... params) {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) activity.getSystemService(Context.NETWORK_STATS_SERVICE);
            Calendar instance = Calendar.getInstance();
            // 00:00:00.000 today in local time. 86400000 ms is 24 h.
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            NetworkStats.Bucket bucket = null;
            try {
                // The range ends 24 h after local midnight. On a day when daylight-saving time
                // changes, that end falls at 23:00 or 01:00 rather than the next midnight.
                bucket = networkStatsManager.querySummaryForDevice(networkType, null, instance.getTimeInMillis(), instance.getTimeInMillis() + 86400000);
            } catch (RemoteException e) {
                // No bucket: the task ends as cancelled and the shown total stays as it was.
                cancel(false);
                return null;
            }
            // Bytes are added, then divided as longs, so only whole MB remain: 1,572,864 bytes
            // (1.5 MB) gives 1.
            this.totalMb = (bucket.getRxBytes() + bucket.getTxBytes()) / 1024 / 1024;
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Below 1000 it prints whole MB, for example "742MB". Otherwise it prints GB with one
            // decimal, so 2048 gives "2.0GB". The decimal separator follows the default locale.
            String text = this.totalMb < 1000.0f ? String.format("%.0f", this.totalMb) + "MB" : String.format("%.1f", this.totalMb / 1024.0f) + "GB";
            ((TextView) rootView.findViewById(com.galrinix.android.internetusage.R.id.home_text_data)).setText(text);
        }
    }
}
