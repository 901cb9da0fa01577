/*
 * Robolectric tests that pin the ads code at its edges: how an adSize string is parsed, how sizes
 * compare and print, which callbacks a mediation error reaches and in what order, and which
 * buffered ping rows a deletion removes. Each test builds its inputs inline and asserts exact
 * outputs.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.c00;
import com.google.android.gms.internal.ads.ji0;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.ti0;
import com.google.android.gms.internal.ads.zo1;

import d3.AdSizeParser;
import d3.CallbackAdapter;
import d3.MediationAdapterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad sizes, mediation callbacks and buffered pings. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    @Test
    public void parsesNamedAndMeasuredSizes() {
        // Spaces around a name, as in " FULL_BANNER ", are tolerated, and the output keeps the
        // input order.
        assertArrayEquals(new AdSize[] {AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.FULL_BANNER, AdSize.LEADERBOARD,
                AdSize.MEDIUM_RECTANGLE, AdSize.SMART_BANNER, AdSize.WIDE_SKYSCRAPER, AdSize.FLUID, AdSize.ICON},
                AdSizeParser.parseAdSizes(
                "BANNER,LARGE_BANNER, FULL_BANNER ,LEADERBOARD,MEDIUM_RECTANGLE,SMART_BANNER,WIDE_SKYSCRAPER,FLUID,ICON"));
        // Sizes written as WIDTHxHEIGHT accept either x or X, with or without spaces; FULL_WIDTH
        // becomes width -1 and AUTO_HEIGHT becomes height -2.
        assertArrayEquals(new AdSize[] {new AdSize(320, 50), new AdSize(-1, -2), new AdSize(300, 250)},
                AdSizeParser.parseAdSizes("320x50,FULL_WIDTH x AUTO_HEIGHT, 300 X 250"));
    }

    @Test
    public void rejectsBadSizes() {
        // In a list, the message names only the bad entry, here "12x" after a valid BANNER. A
        // width too large for an int, a lone comma and an empty string are each reported with the
        // whole input.
        rejects("BANNER, 12x", "12x");
        rejects("99999999999x50", "99999999999x50");
        rejects(",", ",");
        rejects("", "");
    }

    /**
     * Fails the test if parsing returns normally; otherwise the message must be the fixed prefix
     * followed by shown.
     */
    private static void rejects(String sizes, String shown) {
        try {
            AdSizeParser.parseAdSizes(sizes);
            fail(sizes);
        } catch (IllegalArgumentException e) {
            assertEquals("Could not parse XML attribute \"adSize\": " + shown, e.getMessage());
        }
    }

    @Test
    public void adSizeEqualityAndText() {
        d2.AdSize banner = new d2.AdSize(320, 50);
        // A new 320x50 must equal the BANNER constant and share its hash code, while LEADERBOARD
        // must differ.
        assertEquals(d2.AdSize.BANNER, banner);
        assertEquals(d2.AdSize.BANNER.hashCode(), banner.hashCode());
        assertNotEquals(d2.AdSize.LEADERBOARD, banner);
        assertEquals("320x50_as", banner.toString());
        // Wrapping the parsed FLUID size must give the d2 FLUID constant.
        assertEquals(d2.AdSize.FLUID, new d2.AdSize(AdSizeParser.parseAdSizes("FLUID")[0]));
    }

    @Test
    public void callbacksReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        ji0 value = new ji0();
        // Records whatever reaches either method, so the list shows both what arrived and in what
        // order.
        zo1 result = new zo1() {
            public void f(Object r) { seen.add(r); }
            public void l(Throwable e) { seen.add(e); }
        };
        new CallbackAdapter(0, result, (ti0) () -> seen.add("told")).f(value);
        // The expected list requires the lambda to run before the value is delivered, and no
        // throwable to be recorded.
        assertEquals(List.of("told", value), seen);

        List<Object> heard = new ArrayList<>();
        qz listener = new qz() {
            // Each method formats its report differently, so the list shows which one ran; "3ads"
            // is the code followed by the domain from the bundle.
            public void t3(Bundle b) { heard.add(b.getInt("code") + b.getString("domain")); }
            public void K3(String message, int code) { heard.add(message + code); }
            public void D(int code) { heard.add(code); }
        };
        new MediationAdapterWrapper(new c00(), listener, new c3.a_2()).e(new AdError(3, "no fill", "ads"));
        // Order matters: the bundle report comes first, then the message with the code, then the
        // code alone, each exactly once.
        assertEquals(List.of("3ads", "no fill3", 3), heard);
    }

    @Test
    public void deletesOnlyItsUnsentPings() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // create(null) gives an in-memory database holding only the two columns the assertions
        // read.
        db.execSQL("CREATE TABLE offline_buffered_pings (gws_query_id TEXT, event_state INTEGER)");
        // Two identical unsent q1 rows check that every match goes; a sent q1 row and an unsent q2
        // row check that neither the id nor the state alone is enough.
        for (Object[] row : new Object[][] {{"q1", 0}, {"q1", 0}, {"q1", 1}, {"q2", 0}}) {
            db.execSQL("INSERT INTO offline_buffered_pings VALUES (?, ?)", row);
        }
        new AdSizeParser(5, null, "q1").g_4(db);
        List<String> left = new ArrayList<>();
        // Joining id and state gives one string per row, sorted so the result does not depend on
        // storage order.
        try (Cursor c = db.rawQuery("SELECT gws_query_id || event_state FROM offline_buffered_pings ORDER BY 1", null)) {
            while (c.moveToNext()) {
                left.add(c.getString(0));
            }
        }
        db.close();
        // Only rows with id q1 and state 0 were removed: q1 with state 1 and q2 with state 0
        // remain.
        assertEquals(List.of("q11", "q20"), left);
    }
}
