/*
 * A value computed by its supplier on the first get() and kept afterwards.
 */
package base;

import java.util.function.Supplier;

public final class LazyValue {

  private Supplier<?> supplier;
  private Object value;

  public LazyValue(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  public Object get() {
    if (supplier != null) {
      value = supplier.get();
      supplier = null;
    }
    return value;
  }
}
