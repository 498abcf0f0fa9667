/*
 * A timed range: its payload a, start b, duration c and end d (b + c, or unset when either is
 * unset), all in microseconds; -9223372036854775807L marks an unset time.
 */
package n0;

public final class a_2 {

  public final Object a;
  public final long b;
  public final long c;
  public final long d;

  public a_2(Object a, long b, long c) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = b == -9223372036854775807L || c == -9223372036854775807L ? -9223372036854775807L : b + c;
  }
}
