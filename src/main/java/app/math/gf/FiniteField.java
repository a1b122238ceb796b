package app.math.gf;

/**
 * The field GF(2^degree); order holds its reduction polynomial. Elements are ints whose low degree
 * bits are the coefficients.
 */
public final class FiniteField extends FieldParams {

    public FiniteField(int degree, int order) {
        this.degree = degree;
        this.order = order;
    }

    public FiniteField(FiniteField other) {
        this.degree = other.degree;
        this.order = other.order;
    }

    /** Whether element fits in degree bits; for degree 31 any non-negative int does. */
    public boolean contains(int element) {
        if (degree == 31) {
            return element >= 0;
        }
        return element >= 0 && element < (1 << degree);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FiniteField)) {
            return false;
        }
        FiniteField other = (FiniteField) obj;
        return degree == other.degree && order == other.order;
    }

    @Override
    public int hashCode() {
        return order;
    }
}
