package instantiator;

import java.lang.reflect.Method;

/**
 * Stores a static method and an id; each allocate call passes the requested type and constructorId
 * to that method.
 */
public final class IdConstructorInstantiator extends Instantiator {
  public final Method method;
  public final int constructorId;

  /**
   * Creates a new instance.
   *
   * @param constructorId The ID passed to the method together with the type.
   * @param method        The method which will be used to dynamically instantiate new objects.
   */
  public IdConstructorInstantiator(
      int constructorId,
      Method method
  ) {
    this.method = method;
    this.constructorId = constructorId;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T allocate(final Class<T> type) {
    try {
      checkInstantiable(type);
      // method must be static and take (Class, int): it is invoked with a null receiver.
      return (T) method.invoke(null, type, constructorId);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Throws e as it is, checked or not, without wrapping; the return type only lets callers write
   * throw rethrow(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }
}
