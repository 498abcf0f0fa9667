/*
 * Shared constant object that track readers expose; its kind is all that it holds.
 */
package core;

public final class Dispatcher {

  public final int kind;

  public Dispatcher(int kind) {
    this.kind = kind;
  }
}
