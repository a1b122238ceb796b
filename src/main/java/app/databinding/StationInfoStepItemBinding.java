/*
 * Fills a tutorial page from one TutorialStep. setItem marks bit 1, invalidateAll sets bit 2, and
 * executeBindings rewrites the title, text and both buttons when either bit is set and a step is
 * present.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core2.ViewUtilsKt;
import app.station.TutorialStep;

/**
 * Binding of station_info_step_item, a tutorial page of the charge flow: the step's title and text
 * and its back and continue buttons, labelled from the step (a button the step lacks is hidden).
 */
public final class StationInfoStepItemBinding extends ActionBinding {

    /**
     * -1 sets both bits so the first pass binds.
     */
    private long mDirtyFlags = -1L;

    public StationInfoStepItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private StationInfoStepItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((View) bindings[0]).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 86 is the step variable; any other id returns false.
        if (86 != variableId) return false;
        setItem((TutorialStep) variable);
        return true;
    }

    @Override
    public void setItem(TutorialStep item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TutorialStep item = mItem;
        // With a null step the bits are already cleared and nothing is written, so the views keep
        // their old contents until a step is set.
        if ((dirtyFlags & 3L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.titleText, item.getTitle());
            TextViewBindingAdapter.setText(this.subtitleText, item.getText());
            // Visibility is set on every pass, so a page showing a new step hides a button that
            // step lacks.
            ViewUtilsKt.setVisibleOrGone(this.leftButton, item.getHasBack());
            ViewUtilsKt.setVisibleOrGone(this.rightButton, item.getHasContinue());
            // Labels are set only for buttons that are shown. For example, a step with back but no
            // continue labels the left button and leaves the right one GONE with its earlier text.
            if (item.getHasBack()) this.leftButton.setText(item.getBackLabelRes());
            if (item.getHasContinue()) this.rightButton.setText(item.getContinueLabelRes());
        }
    }
}
