/*
 * Immutable list kept in an array that no one else holds.
 */
package collect;

public final class RegularFrozenList extends FrozenList {

  private final Object[] items;

  RegularFrozenList(Object[] items) {
    this.items = items;
  }

  @Override
  public Object get(int index) {
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
