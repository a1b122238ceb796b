/*
 * Abstract base giving subclasses a mutable entries set and requiring clone to return a Copyable.
 */
package app.core;

import java.util.HashSet;

public abstract class SetHolder<C> {
    @Override
    public abstract copy.Copyable clone();

    public HashSet entries = new HashSet<>();

}
