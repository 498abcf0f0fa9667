/*
 * Key function over a range: kind 7 gives its start (b), kind 8 its duration (c).
 */
package C;

import java.util.function.Function;

public final class l_2 implements Function<Object, Long> {

  public final int kind;

  public l_2(int kind) {
    this.kind = kind;
  }

  @Override
  public Long apply(Object range) {
    n0.a_2 item = (n0.a_2) range;
    return kind == 7 ? item.b : item.c;
  }
}
