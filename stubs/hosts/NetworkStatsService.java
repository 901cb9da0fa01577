// Stand-in for the device's network statistics service ("netstats"), which this machine lacks.
// Tests and the start set it up: they add traffic and register it with
// ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, service) before the
// app first asks; the platform's NetworkStatsManager then reads the traffic through it.
package hosts;

import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;

import java.util.ArrayList;
import java.util.List;

public class NetworkStatsService extends INetworkStatsService.Default {
    /** Each record is {network type, time, uid, received bytes, sent bytes}. */
    private final List<long[]> traffic = new ArrayList<>();

    /** Records traffic of one uid at one time; networkType is 0 for mobile, 1 for Wi-Fi. */
    public synchronized void add(int networkType, long timeMillis, int uid, long rxBytes, long txBytes) {
        traffic.add(new long[] {networkType, timeMillis, uid, rxBytes, txBytes});
    }

    /** The records of the template's network type with start <= time < end. */
    private synchronized List<long[]> select(NetworkTemplate template, long start, long end) {
        // The platform's templates match mobile with rule 1 and Wi-Fi with rule 4.
        int type = template.getMatchRule() == NetworkTemplate.MATCH_WIFI ? 1 : 0;
        // Every rule but Wi-Fi selects mobile records; the platform service also compares
        // subscriber ids and keeps ethernet apart.
        List<long[]> found = new ArrayList<>();
        for (long[] record : traffic) {
            if (record[0] == type && record[1] >= start && record[1] < end) {
                found.add(record);
            }
        }
        return found;
    }

    public INetworkStatsSession openSessionForUsageStats(int flags, String callingPackage) {
        // Any caller gets a session; the platform service checks the calling package's usage
        // access.
        return new Session();
    }

    /** One query session, as NetworkStatsManager opens for each query. */
    final class Session extends INetworkStatsSession.Default {
        /** Totals of the device's traffic on the template's network in [start, end). */
        public NetworkStats getDeviceSummaryForNetwork(NetworkTemplate template, long start, long end) {
            long rx = 0;
            long tx = 0;
            for (long[] record : select(template, start, end)) {
                rx += record[3];
                tx += record[4];
            }
            return new NetworkStats(end, 1).insertEntry(null, rx, 0, tx, 0);
        }

        /** One uid's traffic on the template's network in [start, end), in one-hour buckets. */
        public NetworkStatsHistory getHistoryIntervalForUid(NetworkTemplate template, int uid, int set, int tag, int fields, long start, long end) {
            // Set, tag and fields are ignored; the platform service filters by set and tag.
            NetworkStatsHistory history = new NetworkStatsHistory(3600000);
            for (long[] record : select(template, start, end)) {
                if (record[2] == uid) {
                    history.recordData(record[1], record[1] + 1, record[3], record[4]);
                }
            }
            return history;
        }
    }
}
