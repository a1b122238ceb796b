package app.encoding;

/**
 * The state of an append-only array builder: the array, how many of its slots are filled, and
 * whether the array is shared and must be copied before the next write.
 */
public abstract class ArrayBuilderBase {
    public Object[] contents = new Object[4];
    public int size;
    public boolean forceCopy;
}
