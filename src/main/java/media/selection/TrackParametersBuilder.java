/*
 * Builds TrackParameters, starting empty or from a copy of existing ones.
 */
package media.selection;

import java.util.HashMap;
import java.util.HashSet;

public final class TrackParametersBuilder {

  /**
   * These are mutable working copies; TrackParameters copies them again when built, so later
   * changes to the builder don't reach parameters already built.
   */
  public final HashMap<Integer, Object> overrides = new HashMap<>();
  public final HashSet<Integer> disabledTrackTypes = new HashSet<>();
  public int ignoredSelectionFlags;
  public String[] preferredLanguages = new String[0];
  public int preferredRoleFlags;

  public TrackParametersBuilder() {
  }

  /**
   * Copies the collections and clones the array, so editing this builder leaves the given
   * parameters unchanged.
   */
  public TrackParametersBuilder(TrackParameters parameters) {
    overrides.putAll(parameters.overrides);
    disabledTrackTypes.addAll(parameters.disabledTrackTypes);
    ignoredSelectionFlags = parameters.ignoredSelectionFlags;
    preferredLanguages = parameters.preferredLanguages.clone();
    preferredRoleFlags = parameters.preferredRoleFlags;
  }

  public void clearOverrides(int trackType) {
    // Removes the by-hand choice for that track type, if any; with none, nothing changes.
    overrides.remove(trackType);
  }

  public void enableTrackType(int trackType) {
    disabledTrackTypes.remove(trackType);
  }

  public void setPreferredLanguages(String[] languages) {
    // Cloned so later writes to the caller's array don't change the builder.
    preferredLanguages = languages.clone();
  }
}
