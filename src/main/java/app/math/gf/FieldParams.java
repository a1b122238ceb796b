/*
 * Base type carrying a field's degree and order as mutable public ints.
 */
package app.math.gf;

public abstract class FieldParams {
    public int degree;
    public int order;
}
