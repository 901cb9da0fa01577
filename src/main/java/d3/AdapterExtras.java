/*
 * Holds a mutable map of named extra values, keyed by string.
 */
package d3;

import java.util.HashMap;

@Deprecated
public final class AdapterExtras implements com.google.ads.mediation.f
{
  public final HashMap<String, Object> extras = new HashMap<>();
}
