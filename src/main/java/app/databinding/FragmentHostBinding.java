package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.content.NewsListViewModel;

/**
 * View holder for a fragment host layout with a NewsListViewModel.
 */
public abstract class FragmentHostBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    public NewsListViewModel mViewModel;

    public final FragmentContainerView fragmentHost;

    public final FrameLayout contentFrame;

    public final ConstraintLayout rootLayout;

    public final ComposeView composeView;

    public final View topDivider;

    public final View bottomDivider;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * topDivider and bottomDivider are both plain Views. Passing them in swapped order compiles
     * but wires the wrong view.
     */
    public FragmentHostBinding(Object _bindingComponent, View _root,
        FragmentContainerView fragmentHost, FrameLayout contentFrame, ConstraintLayout rootLayout,
        ComposeView composeView, View topDivider, View bottomDivider) {
        super(1, _root, _bindingComponent);
        this.fragmentHost = fragmentHost;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setViewModel(NewsListViewModel viewModel);

    /** Inflates R.layout.emobility_profile_screen, whose binding is registered as this class's implementation. */
    public static FragmentHostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.emobility_profile_screen, root, attachToRoot);
    }
}
