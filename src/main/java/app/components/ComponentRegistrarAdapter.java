package app.components;

import com.google.firebase.components.ComponentRegistrar;
import factory.ComponentInstance;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import registry.ComponentInfo;
import registry.ComponentRegistrarProvider;

/**
 * Rebuilds each named component of a registrar around a {@link ComponentInstance} made from its name;
 * unnamed components are passed on as they are.
 */
public final class ComponentRegistrarAdapter implements ComponentRegistrarProvider {

    /**
     * Keeps the registrar's order and yields exactly one entry per component; an empty registrar
     * gives an empty list.
     */
    @Override
    public final List<ComponentInfo<?>> registerComponents(ComponentRegistrar componentRegistrar) {
        List<ComponentInfo<?>> componentInfos = new ArrayList<>();
        Iterator<?> iterator = componentRegistrar.getComponents().iterator();

        while (true) {
            while (iterator.hasNext()) {
                ComponentInfo<?> component = (ComponentInfo<?>) iterator.next();
                ComponentInfo<?> info;
                String name = component.name;
                if (name != null) {
                    // A named component is rebuilt with a ComponentInstance made from its name and
                    // the component itself; every other field is copied across.
                    ComponentInstance instance = new ComponentInstance(name, 1, component);
                    info = new ComponentInfo<>(name, component.type, component.dependencies, component.factory, component.instantiation, instance, component.publishedEvents);
                } else {
                    // An unnamed component is passed on as the same object, not a copy.
                    info = component;
                }
                componentInfos.add(info);
            }

            // The loop never repeats: the method returns as soon as the iterator is used up.
            return componentInfos;
        }
    }
}
