/*
 * Shared constant object that the range timelines expose; its kind is all that it holds.
 */
package A;

public final class k_2 {

  public final int kind;

  public k_2(int kind) {
    this.kind = kind;
  }
}
