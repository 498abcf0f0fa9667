/*
 * A media source that wraps one child: it prepares the child, receives the child's timelines and
 * publishes its own to whoever prepared it.
 */
package media.player;

import java.util.function.Consumer;

import media.common.MediaItem;
import media.common.Timeline;

public abstract class WrappingSource implements MediaSource {

  public final MediaSource mediaSource;
  private Consumer<Timeline> listener;

  protected WrappingSource(MediaSource mediaSource) {
    this.mediaSource = mediaSource;
  }

  public abstract void onPrepare();

  public abstract void onChildTimelineChanged(Timeline timeline);

  /** Turns a period id of the child into the id this source reports for it. */
  public abstract PeriodId mapChildPeriodId(PeriodId id);

  @Override
  public boolean isSingleWindow() {
    return mediaSource.isSingleWindow();
  }

  @Override
  public Timeline getInitialTimeline() {
    return mediaSource.getInitialTimeline();
  }

  @Override
  public MediaItem getMediaItem() {
    return mediaSource.getMediaItem();
  }

  @Override
  public final void prepareSource(Consumer<Timeline> listener) {
    this.listener = listener;
    onPrepare();
  }

  @Override
  public void releaseSource() {
    listener = null;
    mediaSource.releaseSource();
  }

  public final void prepareChild() {
    mediaSource.prepareSource(this::onChildTimelineChanged);
  }

  public final void publishTimeline(Timeline timeline) {
    if (listener != null) {
      listener.accept(timeline);
    }
  }
}
