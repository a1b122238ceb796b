/*
 * Declares equals and hashCode overrides only, and holds no state.
 */
package app.encoding;

public final class UnimplementedKey {

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
