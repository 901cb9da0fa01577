// Stand-in for the Google Mobile Ads SDK's AdSize, with only the members this app calls.
package com.google.android.gms.ads;

import java.util.Objects;

/** An ad size. -1 is FULL_WIDTH and -2 AUTO_HEIGHT; text is its text, such as "320x50_as". */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize FLUID = new AdSize(-3, -4);
    public static final AdSize ICON = new AdSize(50, 50);

    public final int width;
    public final int height;
    public final String text;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.text = (width == -1 ? "FULL_WIDTH" : String.valueOf(width)) + "x"
                + (height == -2 ? "AUTO_HEIGHT" : String.valueOf(height)) + "_as";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height);
    }
}
