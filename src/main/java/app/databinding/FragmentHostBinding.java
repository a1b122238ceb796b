/*
 * Declares a screen that hosts a fragment under a Compose top section, with a progress overlay and
 * two wipe views inside a root constraint layout. The news-list view model is stored by the
 * subclass through setViewModel and read through getViewModel. inflate builds the concrete binding
 * for the profile screen layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.content.NewsListViewModel;

public abstract class FragmentHostBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    /**
     * Protected, unlike the public variables of the other bindings, so outside code reads it only
     * through getViewModel, which returns null until the field is set.
     */
    protected NewsListViewModel viewModel;

    public final FragmentContainerView fragmentContainer;

    public final FrameLayout progressLayout;

    public final ConstraintLayout rootLayout;

    public final ComposeView topSectionLayout;

    public final View wipeBottomGradient;

    public final View wipeView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public FragmentHostBinding(Object _bindingComponent, View _root,
        FragmentContainerView fragmentContainer, FrameLayout progressLayout, ConstraintLayout rootLayout,
        ComposeView topSectionLayout, View wipeBottomGradient, View wipeView) {
        // One local field slot lets the subclass observe one observable value.
        super(_bindingComponent, _root, 1);
        this.fragmentContainer = fragmentContainer;
        this.progressLayout = progressLayout;
        this.rootLayout = rootLayout;
        this.topSectionLayout = topSectionLayout;
        this.wipeBottomGradient = wipeBottomGradient;
        this.wipeView = wipeView;
    }

    public abstract void setViewModel(NewsListViewModel viewModel);

    public NewsListViewModel getViewModel() { return viewModel; }

    /** Inflates R.layout.emobility_profile_screen, whose binding is registered as this class's implementation. */
    public static FragmentHostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned view.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.emobility_profile_screen, root, attachToRoot);
    }
}
