/*
 * The failed result of a background call: it carries the exception whose message the screen shows.
 */
package base;

public final class Failure {

  public final Throwable exception;

  public Failure(Throwable exception) {
    this.exception = exception;
  }
}
