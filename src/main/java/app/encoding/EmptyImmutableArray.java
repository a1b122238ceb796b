/*
 * ImmutableList over the first size slots of a supplied array. EMPTY wraps a zero-length array
 * with size 0.
 */
package app.encoding;

public final class EmptyImmutableArray extends ImmutableList {
    public static final EmptyImmutableArray EMPTY = new EmptyImmutableArray(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int size;

    public EmptyImmutableArray(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] target) {
        // Copies exactly size elements to the front of target and returns that count, so target
        // must have at least size slots. EMPTY copies nothing and returns 0.
        System.arraycopy(this.elements, 0, target, 0, this.size);
        return this.size;
    }

    @Override
    public final Object get(int i) {
        // The bounds check uses size rather than the array length, so slots past size can't be
        // reached.
        Checks.checkElementIndex(i, this.size);
        Object obj = this.elements[i];
        // Makes a null slot fail here with NullPointerException instead of returning null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
