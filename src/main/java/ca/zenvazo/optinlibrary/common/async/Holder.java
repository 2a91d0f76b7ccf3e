/*
 * A mutable single-value box that lets anonymous callbacks hand a result back to the enclosing
 * method.
 */
package ca.zenvazo.optinlibrary.common.async;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * A simple wrapper class.
 */
@Instrumented
public final class Holder<T> {
  private Object value;

  public Holder() {
    this(null);
  }

  public Holder(T value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public final T get() {
    return (T) value;
  }

  /**
   * A stored null counts as unset.
   */
  public final boolean isSet() {
    return value != null;
  }

  public final void set(T t) {
    this.value = t;
  }
}
