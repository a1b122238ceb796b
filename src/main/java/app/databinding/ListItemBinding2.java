package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.di.MainViewModel;

/**
 * Base pairing a root layout with an included Lottie icon binding. mViewModel starts null.
 */
public abstract class ListItemBinding2 extends ViewDataBinding {
    public final LottieIconBinding lottieIcon;
    public final ConstraintLayout rootLayout;
    public MainViewModel mViewModel;

    public ListItemBinding2(Object obj, View view, ConstraintLayout constraintLayout, LottieIconBinding lottieIconBinding) {
        super(1, view, obj);
        this.rootLayout = constraintLayout;
        this.lottieIcon = lottieIconBinding;
    }

    public abstract void setViewModel(MainViewModel splashViewModel);
}
