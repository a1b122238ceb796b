/*
 * Wraps an iterator of Map.Entry objects and yields each entry's value in its place.
 */
package app.encoding;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator extends TransformedIterator {

  public ValueIterator(Iterator backingIterator) {
    super(backingIterator);
  }

  @Override
  public final Object transform(Object from) {
    return ((Map.Entry) from).getValue();
  }
}
