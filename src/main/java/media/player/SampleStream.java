/*
 * A stream of samples of one selected track, as MediaPeriod.selectTracks hands them out.
 */
package media.player;

public interface SampleStream {
}
