/*
 * Represents a vector whose entries are finite field elements, stored as one int each. It can be
 * built from an int array, which is checked against the field and copied, or from another vector.
 * It can also be built from bytes decoded little-endian, using just enough bytes per element to
 * hold the field's degree in bits. Equality and hashing combine the field with the coordinates.
 */
package app.math.gf;

import java.util.Arrays;

import app.math.arrays.IntArrayUtils;

public final class FieldVector {
    public FiniteField field;
    public int[] coord;

    /**
     * Each element takes ceil(degree / 8) bytes: degree 12 gives 2 bytes, so 6 input bytes decode
     * to 3 elements.
     */
    public FieldVector(FiniteField finiteField, byte[] encoded) {
        this.field = new FiniteField(finiteField);
        int bytesPerElement = 1;
        int bitLength = 8;
        while (finiteField.degree > bitLength) {
            bytesPerElement++;
            bitLength += 8;
        }
        // A length that is not a whole number of elements is rejected; an empty array gives an
        // empty vector.
        if (encoded.length % bytesPerElement != 0) {
            throw new IllegalArgumentException("Byte array is not an encoded vector over the given finite field.");
        }
        this.coord = new int[(encoded.length / bytesPerElement)];
        int index = 0;
        int byteIndex = 0;
        while (true) {
            int[] elements = this.coord;
            if (index < elements.length) {
                for (int shift = 0; shift < bitLength; shift += 8) {
                    // Earlier bytes are lower-order: bytes 0x34, 0x12 with 2 bytes per element
                    // yield 0x1234.
                    elements[index] = ((encoded[byteIndex] & 255) << shift) | elements[index];
                    byteIndex++;
                }
                // Decoded values the field does not contain are rejected.
                if (finiteField.contains(this.coord[index])) {
                    index++;
                } else {
                    throw new IllegalArgumentException("Byte array is not an encoded vector over the given finite field.");
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final int hashCode() {
        return (this.field.order * 31) + IntArrayUtils.hashCode(this.coord);
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        int index = 0;
        while (true) {
            int[] elements = this.coord;
            if (index >= elements.length) {
                return stringBuffer.toString();
            }
            // Writes degree bits per element, least significant first, e.g. degree 3 and value 6
            // print as 011 followed by a space.
            for (int bit = 0; bit < this.field.degree; bit++) {
                stringBuffer.append(((1 << (bit & 31)) & elements[index]) != 0 ? '1' : '0');
            }
            stringBuffer.append(' ');
            index++;
        }
    }

    public FieldVector(FiniteField finiteField, int[] elements) {
        // Unlike the other constructors, this one keeps the given field object instead of copying
        // it.
        this.field = finiteField;
        for (int index = elements.length - 1; index >= 0; index--) {
            if (!finiteField.contains(elements[index])) {
                throw new ArithmeticException("Element array is not specified over the given finite field.");
            }
        }
        int[] copy = new int[elements.length];
        this.coord = copy;
        System.arraycopy(elements, 0, copy, 0, elements.length);
    }

    public FieldVector(FieldVector fieldVector) {
        this.field = new FiniteField(fieldVector.field);
        int[] source = fieldVector.coord;
        int[] copy = new int[source.length];
        this.coord = copy;
        System.arraycopy(source, 0, copy, 0, source.length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FieldVector)) {
            return false;
        }
        FieldVector fieldVector = (FieldVector) obj;
        if (!this.field.equals(fieldVector.field)) {
            return false;
        }
        return Arrays.equals(this.coord, fieldVector.coord);
    }
}
