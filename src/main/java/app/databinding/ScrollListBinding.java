/*
 * Declares the abstract data-binding base for a layout with a ConstraintLayout, a
 * NestedScrollView, a RecyclerView, a text view and a spacer view. One bound NewsFeedViewModel,
 * content, is set through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.NewsFeedViewModel;

public abstract class ScrollListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final NestedScrollView scrollView;
    public final View spacer;
    public NewsFeedViewModel content;

    public ScrollListBinding(Object component, View root, ConstraintLayout rootLayout, NestedScrollView scrollView,
            RecyclerView recyclerView, TextView emptyText, View spacer) {
        super(component, root, 1);
        // The View parameter named root goes to super, while the field root gets the
        // ConstraintLayout from rootLayout. The this. prefix is needed because the parameter
        // shadows the field.
        this.root = rootLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.spacer = spacer;
    }

    public abstract void setContent(NewsFeedViewModel content);
}
