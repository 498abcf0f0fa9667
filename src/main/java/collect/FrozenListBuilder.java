/*
 * Collects items in order, then freezes them into a list.
 */
package collect;

import java.util.ArrayList;

public final class FrozenListBuilder {

  private final ArrayList<Object> items = new ArrayList<>();

  public FrozenListBuilder add(Object item) {
    items.add(item);
    return this;
  }

  public RegularFrozenList build() {
    return new RegularFrozenList(items.toArray());
  }
}
