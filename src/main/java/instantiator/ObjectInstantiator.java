package instantiator;

import java.lang.reflect.Method;

public final class ObjectInstantiator extends Instantiator {
  public final Method method;

  /**
   * Creates a new instance.
   *
   * @param method The method which will be used to dynamically instantiate new objects.
   */
  public ObjectInstantiator(Method method) {
    this.method = method;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T allocate(final Class<T> type) {
    try {
      checkInstantiable(type);
      // method must be static and take (Class, Class); Object.class is always the second argument.
      return (T) method.invoke(null, type, Object.class);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Throws e unchanged, checked or not, with no wrapping.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }
}
