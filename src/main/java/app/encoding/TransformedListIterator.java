/*
 * Extends the transforming iterator to ListIterator. Backward moves and index queries go to the
 * delegate, elements from previous also pass through transform, and add and set always throw
 * UnsupportedOperationException.
 */
package app.encoding;

import java.util.ListIterator;

public abstract class TransformedListIterator extends TransformedIterator implements ListIterator<Object> {
    public TransformedListIterator(ListIterator listIterator) {
        // The delegate is stored as a plain Iterator, so the methods below cast it back to
        // ListIterator; the constructor only accepts a ListIterator.
        super(listIterator);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override
    public final Object previous() {
        return transform(((ListIterator) this.delegate).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.delegate).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
