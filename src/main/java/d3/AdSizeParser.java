/*
 * Pairs a small helper object with a static parser for ad size lists. The int kind is stored at
 * construction; for any kind but 5, the one-argument constructor puts a new yg1 in first and a
 * d7_2 built around it in second. g_4 deletes buffered offline pings for one query id.
 * parseAdSizes turns an adSize attribute string into AdSize objects.
 */
package d3;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.qe1;
import com.google.android.gms.internal.ads.t42;
import com.google.android.gms.internal.ads.yg1;
import com.google.android.gms.internal.ads.yz0;

import com.google.android.gms.ads.AdSize;

public final class AdSizeParser implements e_2, qe1, p21 {

    public final int kind;
    public Object first;
    public Object second;

    public AdSizeParser(int kind) {
        this.kind = kind;
        if (kind != 5) {
            yg1 buffer = (yg1) (first = new yg1());
            second = new d7_2(9, buffer);
        }
    }

    public AdSizeParser(int kind, Object first, Object second, int unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public AdSizeParser(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void g(Object obj) {
        // The argument is only cast; an argument of another type raises ClassCastException, and
        // nothing else happens.
        t42 ignored = (t42) obj;
    }

    @Override
    public final Object g_4(Object obj) {
        // second must hold the query id string here; the rows removed match that id and the event
        // state yz0.r.
        String queryId = (String) second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String[] whereArgs = new String[2];
        whereArgs[0] = queryId;
        whereArgs[1] = Integer.toString(yz0.r);
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", whereArgs);
        return null;
    }

    /**
     * Parses a comma-separated list. Each entry is either WIDTHxHEIGHT or a named size. Example:
     * "320x50, FULL_WIDTH x AUTO_HEIGHT" gives AdSize(320,50) and AdSize(-1,-2). One bad entry rejects the
     * whole list.
     */
    public static AdSize[] parseAdSizes(String str)
    {
      // The separator regex strips spaces around each comma but not at the two ends of the whole
      // string, hence the trim below.
      String[] adSizeStrings = str.split("\\s*,\\s*");
      AdSize[] result = new AdSize[adSizeStrings.length];
      for (int i = 0; i < adSizeStrings.length; i++) {
        String trimmed = adSizeStrings[i].trim();
        if (trimmed.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$")) {
          // Neither FULL_WIDTH nor AUTO_HEIGHT contains an x, so a matched entry splits into
          // exactly two parts, e.g. "320 X 50" gives "320 " and " 50".
          String[] dims = trimmed.split("[xX]");
          dims[0] = dims[0].trim();
          dims[1] = dims[1].trim();
          int width;
          int height;
          try {
            width = "FULL_WIDTH".equals(dims[0]) ? -1 : Integer.parseInt(dims[0]);
            height = "AUTO_HEIGHT".equals(dims[1]) ? -2 : Integer.parseInt(dims[1]);
          } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + trimmed);
          }
          result[i] = new AdSize(width, height);
        } else if ("BANNER".equals(trimmed)) {
          result[i] = AdSize.BANNER;
        } else if ("LARGE_BANNER".equals(trimmed)) {
          result[i] = AdSize.LARGE_BANNER;
        } else if ("FULL_BANNER".equals(trimmed)) {
          result[i] = AdSize.FULL_BANNER;
        } else if ("LEADERBOARD".equals(trimmed)) {
          result[i] = AdSize.LEADERBOARD;
        } else if ("MEDIUM_RECTANGLE".equals(trimmed)) {
          result[i] = AdSize.MEDIUM_RECTANGLE;
        } else if ("SMART_BANNER".equals(trimmed)) {
          result[i] = AdSize.SMART_BANNER;
        } else if ("WIDE_SKYSCRAPER".equals(trimmed)) {
          result[i] = AdSize.WIDE_SKYSCRAPER;
        } else if ("FLUID".equals(trimmed)) {
          result[i] = AdSize.FLUID;
        } else if ("ICON".equals(trimmed)) {
          result[i] = AdSize.ICON;
        } else {
          throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + trimmed);
        }
      }
      // Reached when the input holds only commas, e.g. "," splits into no entries; an empty string
      // gives one empty entry instead, which the loop rejects.
      if (result.length == 0) {
        throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + str);
      }
      return result;
    }
}
