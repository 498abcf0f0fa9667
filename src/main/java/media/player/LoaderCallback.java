/*
 * Callbacks of a SequentialLoader; PeriodCallback adds the preparation notice.
 */
package media.player;

public interface LoaderCallback {
}
