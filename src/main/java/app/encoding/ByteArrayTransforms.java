/*
 * One stateless class that serves three roles, chosen by which interface a caller uses. As a
 * Transformer, apply passes a byte[] event through unchanged. As a FlagSupplier, get returns the
 * current value held by FlagRegistry.instance. As a ComponentFactory, create wraps the container's
 * Context in a ContextComponent.
 */
package app.encoding;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.flags.FlagList;
import app.flags.FlagSupplier;
import app.flagvalues.FlagRegistry;
import app.platform.ContextComponent;
import com.google.android.datatransport.Transformer;

import java.util.List;

public final class ByteArrayTransforms implements Transformer, FlagSupplier, ComponentFactory {
  /**
   * The three constants are separate instances that behave identically, since the class has no
   * fields.
   */
  public static final ByteArrayTransforms TRANSFORMER = new ByteArrayTransforms();
  public static final ByteArrayTransforms SCHEMA_PROVIDER = new ByteArrayTransforms();
  public static final ByteArrayTransforms BYTES_CONVERTER = new ByteArrayTransforms();

  @Override
  public final Object apply(Object obj) {
    // Any event that is not a byte[] fails here with ClassCastException.
    return (byte[]) obj;
  }

  @Override
  public final Object get() {
    List flags = FlagList.entries;
    return FlagRegistry.instance.get().value();
  }

  @Override
  public final Object create(ComponentContainer containerProxy) {
    Context context = containerProxy.get(Context.class);
    return new ContextComponent(context);
  }
}
