/*
 * Something that loads media in sequence; a MediaPeriod is one.
 */
package media.player;

public interface SequentialLoader {
}
