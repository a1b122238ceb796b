/*
 * Base for multimaps that are MapBackedMultimap instances. asMap and keySet each build their view
 * over the backing map on the first call and cache it in a transient field. Equality, hashing and
 * text all go through the asMap view.
 */
package app.encoding;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMapView implements Multimap {
  /**
   * Null until keySet first runs, and null again after deserialization because the field is
   * transient, so keySet rebuilds it.
   */
  @CheckForNull public transient OwnerKeySetView entrySetView;

  @CheckForNull public transient OwnerMultimapView mapView;

  @Override
  public final Map asMap() {
    OwnerMultimapView result = mapView;
    // The casts require every subclass to be a MapBackedMultimap; the null test makes later calls
    // return the same view object.
    return (result == null) ? mapView = new OwnerMultimapView((MapBackedMultimap) this, ((MapBackedMultimap) this).backingMap) : result;
  }

  @Override
  public final Set keySet() {
    OwnerKeySetView result = entrySetView;
    return (result == null) ? entrySetView = new OwnerKeySetView((MapBackedMultimap) this, ((MapBackedMultimap) this).backingMap) : result;
  }

  @Override
  public final boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    // Any two Multimaps with equal asMap views are equal, whatever their concrete classes.
    if (object instanceof Multimap) {
      Multimap that = (Multimap) object;
      return this.asMap().equals(that.asMap());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return asMap().hashCode();
  }

  @Override
  public final String toString() {
    // The text is that of the map wrapped by the view.
    return ((OwnerMultimapView) asMap()).map.toString();
  }

}
