/*
 * Base for allocators that create an instance of a given class; checkInstantiable rejects
 * interfaces and abstract classes before any allocation is tried.
 */
package instantiator;

import java.lang.reflect.Modifier;

public abstract class Instantiator {
  public abstract <T> T allocate(Class<T> type);

  public static void checkInstantiable(Class<?> type) {
    final int modifiers = type.getModifiers();
    // Interfaces are checked first because an interface also carries the abstract modifier, so
    // this order decides which message an interface gets.
    if (Modifier.isInterface(modifiers)) {
      throw new UnsupportedOperationException(new StringBuilder("Interface can't be instantiated! Interface name: ")
          .append(type.getName()).toString());
    }
    if (Modifier.isAbstract(modifiers)) {
      throw new UnsupportedOperationException(new StringBuilder("Abstract class can't be instantiated! Class name: ")
          .append(type.getName()).toString());
    }
  }
}
