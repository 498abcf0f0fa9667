/*
 * Unit checks for three media pieces: a MaskingMediaSource around a SampleMediaSource, a
 * SampleLoadable reading a file, and the ordering rules of ArrayRangeTimeline. Each test builds
 * its own objects, and each sample is a temporary file deleted at exit.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import media.common.Format;
import media.common.MediaItem;
import media.common.PeriodInfo;
import media.common.Timeline;
import media.common.WindowInfo;
import media.datasource.DataSpec;
import media.datasource.UrlDataSource;
import media.player.MaskingMediaSource;
import media.player.MaskingPeriod;
import media.player.MaskingTimeline;
import media.player.MediaPeriod;
import media.player.PeriodId;
import media.source.SampleLoadable;
import media.source.SampleMediaSource;
import media.source.SamplePeriod;
import media.timeline.ArrayRangeTimeline;
import media.timeline.TimedRange;
import media.upstream.Allocator;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceTest {

  private static String sample(String text) throws Exception {
    File file = File.createTempFile("sample", ".bin");
    file.deleteOnExit();
    Files.writeString(file.toPath(), text);
    // A file URI lets UrlDataSource read the sample without any network.
    return file.toURI().toString();
  }

  @Test
  public void maskingSourceShowsAPlaceholderThenMasksTheChildsTimeline() throws Exception {
    String url = sample("0123456789");
    SampleMediaSource child = new SampleMediaSource(new MediaItem(url), new UrlDataSource(), new Format("video/mp2t"), 5_000_000);
    MaskingMediaSource masking = new MaskingMediaSource(child, true);
    // Before a child timeline exists, the masking source shows a placeholder whose window uid is
    // the single-window constant.
    assertSame(WindowInfo.SINGLE_WINDOW_UID, masking.timeline.getWindow(0, new WindowInfo()).uid);
    List<Timeline> published = new ArrayList<>();
    masking.prepareSource(published::add);
    // Preparing the masking source publishes nothing yet, because the child is prepared only when
    // the first period is asked for.
    assertTrue("lazy: the child waits for the first period", published.isEmpty());

    // The first createPeriod publishes the masked timeline exactly once. The requested position,
    // 7_000_000, lies past the 5_000_000 given to the child, so the prepare position is held at
    // 4_999_999, one below it.
    MaskingPeriod period = masking.createPeriod(new PeriodId(MaskingTimeline.EXTERNAL_PERIOD_UID), new Allocator(), 7_000_000);
    assertEquals(1, published.size());
    assertSame(MaskingTimeline.EXTERNAL_PERIOD_UID, published.get(0).getPeriod(0, new PeriodInfo(), true).uid);
    assertEquals(4_999_999, period.preparePositionOverrideUs);
    assertTrue(period.mediaPeriod instanceof SamplePeriod);
    // The child's own period uid, its URL, maps to the external uid, while any other uid passes
    // through unchanged.
    assertSame(MaskingTimeline.EXTERNAL_PERIOD_UID, masking.mapChildPeriodId(new PeriodId(url)).periodUid);
    assertEquals("other", masking.mapChildPeriodId(new PeriodId("other")).periodUid);

    List<MediaPeriod> prepared = new ArrayList<>();
    // The prepared callback receives the masking period itself, not the inner sample period.
    period.prepare(prepared::add, 0);
    assertEquals(List.of(period), prepared);
    masking.releasePeriod(period);
    // After release, the child's count of created periods is back to 0.
    assertEquals(0, child.periodsCreated);
    masking.releaseSource();
    // Releasing the source clears both flags, leaving it as before prepareSource.
    assertFalse(masking.timelineSet || masking.prepareCalled);
  }

  @Test
  public void aSampleLoadsThroughItsDataSourceCountingTheBytes() throws Exception {
    // The second sample is an empty file and is never loaded; it only shows that each loadable
    // gets its own id.
    SampleLoadable first = new SampleLoadable(new UrlDataSource(), new DataSpec(sample("muestra")), new Format("text/plain"), 3, 1000);
    SampleLoadable second = new SampleLoadable(new UrlDataSource(), new DataSpec(sample("")), new Format("text/plain"), 3, 1000);
    first.load();
    assertEquals("muestra", new String(first.sample));
    // bytesRead counts the seven bytes of the sample text.
    assertEquals(7, first.sourceInfo.bytesRead);
    assertNotEquals(first.id, second.id);
    // A null format is refused at construction.
    assertThrows(NullPointerException.class, () -> new SampleLoadable(new UrlDataSource(), new DataSpec("x"), null, 3, 1000));
  }

  @Test
  public void rangeTimelineAnswersHalfOpenRangesInOrder() {
    ArrayRangeTimeline ranges = new ArrayRangeTimeline();
    // addRange reports whether the new range covers the given time, and the third argument acts as
    // a length. So b covers 5 up to 20 and holds 7, while a covers 0 up to 10 and excludes 10.
    assertTrue(ranges.addRange(new TimedRange("b", 5, 15), 7));
    assertFalse("end is excluded", ranges.addRange(new TimedRange("a", 0, 10), 10));
    ranges.addRange(new TimedRange("a-long", 0, 12), 0);
    ranges.addRange(new TimedRange("c", 30, 10), 0);
    // The order is not insertion order: a-long was added after a but comes first.
    assertEquals(List.of("a-long", "a", "b"), ranges.getRangesAt(7));
    assertEquals(List.of("a-long", "b"), ranges.getRangesAt(10));
    assertEquals(List.of(), ranges.getRangesAt(-1));
    // The next boundary after 7 is 10, the end of a; past every range the answer is
    // Long.MIN_VALUE.
    assertEquals(10, ranges.findNextBoundary(7));
    assertEquals(Long.MIN_VALUE, ranges.findNextBoundary(45));
    // At 13 the answer is 12, the end of a-long, and before any range it is TIME_UNSET.
    assertEquals(12, ranges.getAdjustedStart(13));
    assertEquals(Timeline.TIME_UNSET, ranges.getAdjustedStart(-1));
    // Removing before 20 drops a and a-long, which end earlier, but keeps b, which ends at 20.
    ranges.removeRangesBefore(20);
    assertEquals(List.of("b"), ranges.getRangesAt(19));
    // A range whose length is TIME_UNSET is refused.
    assertThrows(IllegalArgumentException.class,
        () -> ranges.addRange(new TimedRange("x", 0, Timeline.TIME_UNSET), 0));
    ranges.clear();
    // After clear no boundary remains, giving the same answer as past every range.
    assertEquals(Long.MIN_VALUE, ranges.findNextBoundary(0));
  }
}
