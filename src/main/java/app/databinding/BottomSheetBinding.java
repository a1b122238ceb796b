/*
 * Binds a bottom-sheet layout to a NewsFeedViewModel. setContent stores the model and sets a dirty
 * bit, changes to the model's loadingState observable set another bit through D, and
 * executeBindings later turns the pending bits into view updates. The shared mDirtyFlags word
 * records what changed between passes and is read and written under the instance lock. The loading
 * state decides what shows: the loading group when it is set, and the list and empty text
 * otherwise. Taps on the root go through a ClickCallback to onClick, which calls the model's
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import app.content.NewsFeedViewModel;
import app.core2.ViewUtilsKt;

public final class BottomSheetBinding extends ScrollListBinding implements ClickCallback.ClickHandler {

    /**
     * Maps the ids of views that the layout holds but nothing binds to slots 4 to 11 of the array
     * mapBindings fills; slots 0 to 3 hold the root and the three bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.bottom_sheet, 4);
        sViewsWithIds.put(dk.ixvovo.app.R.id.title_section_background, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.title_section_scroll_stroke, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.nested_scroll_view, 7);
        sViewsWithIds.put(dk.ixvovo.app.R.id.dragger, 8);
        sViewsWithIds.put(dk.ixvovo.app.R.id.empty_state_icon, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.empty_state_text, 10);
        sViewsWithIds.put(dk.ixvovo.app.R.id.empty_state_helper_view, 11);
    }
    // views
    @NonNull
    public final Group loadingGroup;
    // listeners
    public final ClickCallback clickCallback;

    public BottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 12-slot array, indices 0 to 11, which the private
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[7]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        // These tags are cleared once mapBindings has used them to locate each bound view.
        this.root.setTag(null);
        this.loadingGroup = (Group) bindings[3];
        this.loadingGroup.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // Storing the binding under the root's dataBinding tag lets it be found again from the
        // view alone.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // This class has a single callback, so onClick ignores the id it is given.
        clickCallback = new ClickCallback(this, 1);
        // Starts from the initial-bind bit, so the first executeBindings both attaches the click
        // listener and sets the visibility.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (86 == variableId) {
            setContent((NewsFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the loadingState observable registered in executeBindings; other ids
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContentLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentLoadingState(ObservableBoolean ContentLoadingState, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setContent(@Nullable NewsFeedViewModel Content) {
        // The field is written before the bit is set, so the next pass reads the new model; bit
        // 0x2 makes executeBindings re-read loadingState and move the registration to the new
        // model's observable.
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a change that arrives while
            // the views update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean contentLoadingState = null;
        // content
        NewsFeedViewModel content = this.content;
        // not(content.loadingState.b)
        boolean contentNotLoading = false;
        // content.loadingState.b
        boolean contentLoadingStateB = false;

        // Mask 0x7 joins all three bits. Example: after an observable change mDirtyFlags is 0x1,
        // so this block and the visibility block run, but the 0x4 click-listener block does not.
        if ((dirtyFlags & 0x7L) != 0) {
                if (content != null) {
                    // read content.loadingState
                    contentLoadingState = content.loadingState;
                }
                // Moves local field 0 to the current observable; with a null model or null
                // loadingState, the old registration is dropped and contentLoadingStateB stays
                // false.
                updateRegistration(0, contentLoadingState);

                if (contentLoadingState != null) {
                    // read content.loadingState.b
                    contentLoadingStateB = contentLoadingState.b;
                }

                // With no model, the loading flag stays false, so this is true: the list and empty
                // text show and the loading group is hidden.
                contentNotLoading = !(contentLoadingStateB);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener needs attaching only once, so it waits for the initial-bind bit that
            // invalidateAll sets.
            this.root.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list and the empty text share one visibility, the opposite of the loading
            // group's.
            ViewUtilsKt.setVisibleOrGone(this.loadingGroup, contentLoadingStateB);
            ViewUtilsKt.setVisibleOrGone(this.recyclerView, contentNotLoading);
            ViewUtilsKt.setVisibleOrGone(this.emptyText, contentNotLoading);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // The model and its listener are read at tap time, so a tap before setContent, or with no
        // listener, does nothing.
        NewsFeedViewModel content = this.content;
        if ((content) != (null)) {
            // read content.listener
            NewsFeedViewModel.NewsFeedListener contentListener = content.listener;
            if ((contentListener) != (null)) {
                contentListener.onNewsFeedChanged();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 0x4 lies inside every mask in executeBindings, so the
            // single bit is enough to recompute all views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag: 0x1 content.loadingState, 0x2 content, 0x4 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
