/*
 * Compound ordering: the second comparator breaks the ties of the first.
 */
package E0;

import java.util.Comparator;

public final class z_2 implements Comparator<Object> {

  public final Comparator first;
  public final Comparator second;

  public z_2(Comparator first, Comparator second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public int compare(Object a, Object b) {
    int result = first.compare(a, b);
    return result != 0 ? result : second.compare(a, b);
  }
}
