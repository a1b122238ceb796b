/*
 * Appends objects to an array buffer inherited from ArrayBuilderBase. It grows the array when it
 * is full, and copies it once after forceCopy is set so that an array already handed out stays
 * unchanged.
 */
package app.encoding;

import java.util.Arrays;

public final class ArrayAppender extends ArrayBuilderBase {
    public final void append(Object obj) {
        // A null argument throws NullPointerException here, before any state changes.
        obj.getClass();
        int i = size + 1;
        Object[] objArr = this.contents;
        int length = objArr.length;
        if (length < i) {
            int length2 = objArr.length;
            // The new capacity is half again plus one, so length 4 becomes 4 + 2 + 1 = 7. If that
            // falls short, twice the highest one bit of size is used instead, or Integer.MAX_VALUE
            // if that overflows.
            int i2 = length2 + (length2 >> 1) + 1;
            if (i2 < i) {
                int i3 = i - 1;
                int highestOneBit = Integer.highestOneBit(i3);
                i2 = highestOneBit + highestOneBit;
                if (i2 < 0) {
                    i2 = Integer.MAX_VALUE;
                }
            }
            this.contents = Arrays.copyOf(this.contents, i2);
            this.forceCopy = false;
        } else if (this.forceCopy) {
            this.contents = (Object[]) objArr.clone();
            this.forceCopy = false;
        }
        Object[] objArr2 = this.contents;
        int i4 = this.size;
        this.size = i4 + 1;
        objArr2[i4] = obj;
    }
}
