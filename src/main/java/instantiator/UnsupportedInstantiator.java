/*
 * Allocator that refuses every type, throwing UnsupportedOperationException naming it.
 */
package instantiator;

public final class UnsupportedInstantiator extends Instantiator {
  @Override
  public <T> T allocate(final Class<T> type) {
    throw new UnsupportedOperationException("Cannot allocate " + type);
  }
}
