/*
 * The player's track selection parameters, fixed once built from a TrackParametersBuilder.
 */
package media.selection;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TrackParameters {

  /** Track chosen by hand, by track type. */
  public final Map<Integer, Object> overrides;
  public final Set<Integer> disabledTrackTypes;
  public final int ignoredSelectionFlags;
  public final String[] preferredLanguages;
  public final int preferredRoleFlags;

  public TrackParameters(TrackParametersBuilder builder) {
    overrides = Collections.unmodifiableMap(new HashMap<>(builder.overrides));
    disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
    ignoredSelectionFlags = builder.ignoredSelectionFlags;
    preferredLanguages = builder.preferredLanguages.clone();
    preferredRoleFlags = builder.preferredRoleFlags;
  }
}
