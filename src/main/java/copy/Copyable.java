package copy;

/**
 * What a holder's clone() gives back: a copy of it that can itself be copied.
 */
public interface Copyable extends Cloneable {
}
