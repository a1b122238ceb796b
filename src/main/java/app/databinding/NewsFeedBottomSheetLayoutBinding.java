package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.NewsFeedViewModel;

/**
 * Binding of news_feed_bottom_sheet_layout: the news list in a nested scroll view, and the stroke
 * under the title that shows once the list is scrolled. The views are found by id; the sheet sets
 * the list's adapter and scroll listener itself, so no expression is bound.
 */
public class NewsFeedBottomSheetLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.nested_scroll_view, 1);
        sViewsWithIds.put(dk.ixvovo.app.R.id.recycler_view, 2);
        sViewsWithIds.put(dk.ixvovo.app.R.id.title_section_scroll_stroke, 3);
    }

    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerView;
    public final View titleSectionScrollStroke;
    private NewsFeedViewModel mVm;

    public NewsFeedBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NewsFeedBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nestedScrollView = (NestedScrollView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.titleSectionScrollStroke = (View) bindings[3];
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    }

    public NewsFeedViewModel getVm() {
        return mVm;
    }

    public void setVm(NewsFeedViewModel vm) {
        this.mVm = vm;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof NewsFeedViewModel) {
            setVm((NewsFeedViewModel) value);
            return true;
        }
        return false;
    }
}
