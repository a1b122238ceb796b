package factory;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.FirebaseTrace;

/**
 * The factory a named component is rebuilt with: it creates the instance through the component's
 * own factory inside a trace section carrying the component's name.
 */
public final class ComponentInstance implements ComponentFactory {
    public final String name;
    public final int kind;
    public final Component component;

    public ComponentInstance(String name, int kind, Component component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        FirebaseTrace.pushTrace(name);
        try {
            return component.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
