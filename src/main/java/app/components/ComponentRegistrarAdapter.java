/*
 * Walks the registrar's components in order and returns a new list of the same size. A component
 * with a name is replaced by a copy whose factory is a ComponentInstance built from that name and
 * the original component. A component whose name is null is added unchanged.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import factory.ComponentInstance;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds each named component of a registrar around a {@link ComponentInstance} made from its name;
 * unnamed components are passed on as they are.
 */
public final class ComponentRegistrarAdapter implements ComponentRegistrarProcessor {

    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> componentInfos = new ArrayList<>();
        Iterator<?> iterator = componentRegistrar.getComponents().iterator();

        // The outer loop runs only once: the inner loop drains the iterator, and the return
        // follows it directly.
        while (true) {
            while (iterator.hasNext()) {
                Component<?> component = (Component<?>) iterator.next();
                Component<?> info;
                String name = component.getName();
                if (name != null) {
                    ComponentInstance instance = new ComponentInstance(name, 1, component);
                    info = component.withFactory(instance);
                } else {
                    info = component;
                }
                componentInfos.add(info);
            }

            return componentInfos;
        }
    }
}
