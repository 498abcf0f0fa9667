/*
 * A selection of tracks of one group, as MediaPeriod.selectTracks takes them.
 */
package media.selection;

public interface TrackSelection {
}
