/*
 * Identifies a period to play by the uid of the period in its timeline.
 */
package media.player;

public final class PeriodId {

  public final Object periodUid;

  public PeriodId(Object periodUid) {
    this.periodUid = periodUid;
  }

  public PeriodId copyWithPeriodUid(Object newPeriodUid) {
    return periodUid.equals(newPeriodUid) ? this : new PeriodId(newPeriodUid);
  }
}
