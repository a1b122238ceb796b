/*
 * An iterator adapter: hasNext and remove go straight to the delegate, and each element from next
 * passes through the subclass's transform.
 */
package app.encoding;

import java.util.Iterator;

public abstract class TransformedIterator implements Iterator<Object> {
    public final Iterator delegate;

    public TransformedIterator(Iterator it) {
        // A null delegate fails here with NullPointerException rather than on first use.
        it.getClass();
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return transform(this.delegate.next());
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }

    abstract Object transform(Object obj);
}
