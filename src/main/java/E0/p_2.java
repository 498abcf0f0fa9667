/*
 * Orders values by the key that a function gives them, compared with the given ordering.
 */
package E0;

import java.util.Comparator;
import java.util.function.Function;

public final class p_2 implements Comparator<Object> {

  public final Function key;
  public final Comparator ordering;

  public p_2(Function key, Comparator ordering) {
    this.key = key;
    this.ordering = ordering;
  }

  @Override
  public int compare(Object first, Object second) {
    return ordering.compare(key.apply(first), key.apply(second));
  }
}
