/*
 * Forwards every timeout and deadline query or update to a replaceable inner Timeout, so any
 * holder of this object acts on whichever delegate is current. setDelegate switches the target for
 * all later calls, and both the constructor and setDelegate reject null.
 */
package okio;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** A {@link Timeout} which wraps another. */
public class DelegatingTimeout extends Timeout{
  public Timeout delegate;

  public DelegatingTimeout(Timeout delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  /** Returns the {@link Timeout} instance to which this instance is currently delegating. */
  public final Timeout getDelegate() {
    return delegate;
  }

  /**
   * Sets the delegate to {@code delegate}.
   *
   * @return this instance.
   */
  public final DelegatingTimeout setDelegate(Timeout delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
    return this;
  }

  @Override
  public Timeout timeout(long timeout, TimeUnit unit) {
    // Chained setters return the delegate's result rather than this wrapper, so a caller that
    // keeps chaining goes on configuring the delegate directly.
    return delegate.timeout(timeout, unit);
  }

  @Override
  public boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override
  public long deadlineNanoTime() {
    return delegate.deadlineNanoTime();
  }

  @Override
  public Timeout deadlineNanoTime(long deadlineNanoTime) {
    return delegate.deadlineNanoTime(deadlineNanoTime);
  }

  @Override
  public Timeout clearTimeout() {
    return delegate.clearTimeout();
  }

  @Override
  public Timeout clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override
  public void throwIfReached() throws IOException {
    delegate.throwIfReached();
  }
}
