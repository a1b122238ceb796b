/*
 * Abstract base that holds the placeholder's 21 block views and the loading flag; a subclass
 * supplies setLoading. The super call reserves no observable slots, so the blocks react only to
 * what setLoading does and not to field listeners.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Loading placeholder of the power graph: 21 shimmering blocks, shown while loading is true.
 */
public abstract class PowerConsumptionTabBinding extends ViewDataBinding {

    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    public final View view10;
    public final View view11;
    public final View view12;
    public final View view13;
    public final View view14;
    public final View view15;
    public final View view16;
    public final View view17;
    public final View view18;
    public final View view19;
    public final View view20;
    public final View view21;

    /**
     * A nullable Boolean, so "unset" is distinct from false. The class shown only declares it and
     * never reads it.
     */
    public Boolean loading;

    public PowerConsumptionTabBinding(Object bindingComponent, View root, View view1, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11, View view12, View view13, View view14, View view15, View view16, View view17, View view18, View view19, View view20, View view21) {
        // 0 observable slots: no listener registrations exist to drive a rebind.
        super(bindingComponent, root, 0);
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
        this.view14 = view14;
        this.view15 = view15;
        this.view16 = view16;
        this.view17 = view17;
        this.view18 = view18;
        this.view19 = view19;
        this.view20 = view20;
        this.view21 = view21;
    }

    /**
     * Subclasses implement this. Writing the public field directly only stores the value and
     * requests no rebind.
     */
    public abstract void setLoading(Boolean loading);
}
