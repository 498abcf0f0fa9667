/*
 * How a seek may snap to a nearby position; the periods here seek to the exact position.
 */
package media.playback;

public final class SeekParameters {
}
