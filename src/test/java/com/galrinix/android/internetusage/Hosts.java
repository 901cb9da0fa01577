/*
 * Static helpers for Robolectric tests. Each call changes shared emulated state (the service
 * registry, the connectivity shadow, granted permissions, the settings preferences) for the rest
 * of the current test. Tests therefore call them in setUp or before launching an activity, so the
 * first queries see the prepared state.
 */
package com.galrinix.android.internetusage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.NetworkCapabilities;

import hosts.NetworkStatsService;
import hosts.VendorServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowServiceManager;

/** Sets up the hosts the tests need: network statistics, the active network, permissions. */
public final class Hosts {
    /**
     * 1024 * 1024 = 1048576 bytes; the int product fits and then widens to long.
     */
    public static final long MB = 1024 * 1024;

    /** Registers a new, empty netstats stand-in. */
    public static NetworkStatsService netstats() {
        NetworkStatsService stats = new NetworkStatsService();
        // Registering under "netstats" gives system code that looks up that binder service this
        // object.
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, stats);
        return stats;
    }

    /** Makes the active network carry the transport (NetworkCapabilities.TRANSPORT_*), or none for -1. */
    public static void network(int transport) {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = null;
        // For -1 the capabilities stay null, so the active network reports no transport at all.
        if (transport != -1) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
        }
        // Only the active network's capabilities change; the network itself stays the same.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    public static void grantPhoneState() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts a vendor server stand-in on this machine and points the app's server setting at it. */
    public static VendorServer server() throws IOException {
        VendorServer server = new VendorServer();
        server.start();
        // commit writes synchronously, so the app sees the new server on its very first fetch.
        app().getSharedPreferences("settings", 0).edit().putString("server", server.url()).commit();
        return server;
    }

    /** Runs the main looper while background work (stats queries, HTTP) delivers its results. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of idle plus a 50 ms sleep give background threads about a second to post
        // results; nothing detects completion, so slower work would be missed.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A final idle runs anything posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
