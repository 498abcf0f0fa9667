/*
 * Reverse natural ordering of comparable values.
 */
package E0;

import java.util.Comparator;

public final class f0_2 implements Comparator<Comparable> {

  public static final f0_2 h = new f0_2();

  @Override
  public int compare(Comparable first, Comparable second) {
    return second.compareTo(first);
  }
}
