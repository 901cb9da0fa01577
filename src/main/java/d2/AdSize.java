package d2;

import androidx.annotation.RecentlyNonNull;

/**
 * Wraps a com.google.android.gms.ads.AdSize. Equality and the hash both delegate to it, so two instances with the same wrapped
 * size are equal.
 */
@Deprecated
public final class AdSize
{
  /**
   * -3 and -4 are the same values AdSizeParser's FLUID size holds; -1 and -2 (FULL_WIDTH and
   * AUTO_HEIGHT) are the smart banner.
   */
  @RecentlyNonNull
  public static final AdSize FLUID = new AdSize(-3, -4);

  @RecentlyNonNull
  public static final AdSize BANNER = new AdSize(320, 50);

  @RecentlyNonNull
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

  @RecentlyNonNull
  public static final AdSize FULL_BANNER = new AdSize(468, 60);

  @RecentlyNonNull
  public static final AdSize LEADERBOARD = new AdSize(728, 90);

  @RecentlyNonNull
  public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

  public final com.google.android.gms.ads.AdSize size;

  public AdSize(int width, int height)
  {
    this(new com.google.android.gms.ads.AdSize(width, height));
  }

  public AdSize(@RecentlyNonNull com.google.android.gms.ads.AdSize size) {
    this.size = size;
  }

  @Override
  public final boolean equals(@RecentlyNonNull Object other) {
    if (!(other instanceof AdSize)) {
      return false;
    }

    AdSize otherSize = (AdSize)other;
    return this.size.equals(otherSize.size);
  }

  @Override
  public final int hashCode() {
    return this.size.hashCode();
  }

  @Override
  @RecentlyNonNull
  public final String toString() {
    return this.size.text;
  }
}
