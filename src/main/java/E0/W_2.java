/*
 * Natural ordering of comparable values.
 */
package E0;

import java.util.Comparator;

public final class W_2 implements Comparator<Comparable> {

  public static final W_2 h = new W_2();

  @Override
  public int compare(Comparable first, Comparable second) {
    return first.compareTo(second);
  }
}
