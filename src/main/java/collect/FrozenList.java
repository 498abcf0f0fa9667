/*
 * Immutable list: made by copying, by sorting a copy, or through a FrozenListBuilder.
 */
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public abstract class FrozenList extends AbstractList<Object> {

  public static RegularFrozenList of() {
    return new RegularFrozenList(new Object[0]);
  }

  /** A frozen list is returned as it is; any other collection is copied. */
  public static FrozenList copyOf(Collection<?> items) {
    return items instanceof FrozenList ? (FrozenList) items : new RegularFrozenList(items.toArray());
  }

  public static RegularFrozenList sortedCopyOf(Comparator ordering, Collection<?> items) {
    ArrayList<Object> copy = new ArrayList<>(items);
    copy.sort(ordering);
    return new RegularFrozenList(copy.toArray());
  }

  public static FrozenListBuilder builder() {
    return new FrozenListBuilder();
  }
}
