/*
 * Abstract data binding base pairing a ConstraintLayout container with the binding of an included
 * Lottie icon layout, plus a MainViewModel that setViewModel hands to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.di.MainViewModel;

public abstract class ListItemBinding2 extends ViewDataBinding {
    /**
     * A nested binding rather than a view.
     */
    public final LottieIconBinding splashScreen;
    public final ConstraintLayout container;
    public MainViewModel mViewModel;

    public ListItemBinding2(Object obj, View view, ConstraintLayout constraintLayout, LottieIconBinding lottieIconBinding) {
        super(obj, view, 1);
        this.container = constraintLayout;
        this.splashScreen = lottieIconBinding;
    }

    public abstract void setViewModel(MainViewModel splashViewModel);
}
