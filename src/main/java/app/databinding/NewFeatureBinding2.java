/*
 * Binds a NewFeatureModel to three text views and keeps them current. Setting the model, or a
 * change in one of its three observable string fields, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and rewrites only the
 * views whose mask they hit. Bits: 0x1 title, 0x2 description, 0x4 action, 0x8 model replaced,
 * 0x10 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.features.NewFeatureModel;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.new_feature.NewFeatureBackground;

public final class NewFeatureBinding2 extends NewFeatureBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Id-only views take binding slots 4 to 6, after the tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_feature_bg, 4);
        sViewsWithIds.put(R.id.temp_view, 5);
        sViewsWithIds.put(R.id.text_layout, 6);
    }

    public NewFeatureBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: tagged views at 0 to 3, then the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private NewFeatureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (NewFeatureBackground) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[5]
                , (ConstraintLayout) bindings[6]
        );
        // The -1 is overwritten by invalidateAll below, which leaves only the full-rebind bit
        // 0x10.
        this.dirtyFlags = -1L;
        this.actionView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int var, final Object obj) {
        boolean variableSet = true;
        // Only variable id 0x56 is taken; any other id returns false and changes nothing.
        if (0x56 == var) {
            setFeature((NewFeatureModel) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // description, 2 action. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFeatureTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFeatureDescription((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeFeatureAction((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFeatureTitle(ObservableField<String> object, int fieldId) {
        // Only fieldId 0 marks the view dirty; the two handlers below follow the same rule with
        // bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFeatureDescription(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFeatureAction(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setFeature(NewFeatureModel Feature) {
        // The model is stored before bit 0x8 is set, so the scheduled pass reads it. Bit 0x8 is in
        // all three masks, so every text view is rewritten.
        this.mFeature = Feature;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(0x56);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String featureTitleGet = null;
        java.lang.String featureDescriptionGet = null;
        java.lang.String featureActionGet = null;
        // Taking and clearing the bits in one locked step means a change that lands while views
        // are being written leaves fresh bits for the next pass, rather than being wiped by this
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewFeatureModel Feature = this.mFeature;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only the title field changed, so the bits are 0x1. 0x1 & 0x19 is nonzero
            // and the title is reread, while 0x1a and 0x1c give 0 and the other views keep their
            // text.
            if ((dirtyFlags & 0x19L) != 0) {

                ObservableField<String> FeatureTitle = null;
                if (Feature != null) {
                    // read feature.title
                    FeatureTitle = Feature.title;
                }
                // Re-registering slot 0 points the observer at the current model's title field; a
                // null model or field leaves the text null.
                updateRegistration(0, FeatureTitle);

                if (FeatureTitle != null) {
                    // read feature.title.get()
                    featureTitleGet = FeatureTitle.mValue;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                ObservableField<String> FeatureDescription = null;
                if (Feature != null) {
                    // read feature.description
                    FeatureDescription = Feature.description;
                }
                updateRegistration(1, FeatureDescription);

                if (FeatureDescription != null) {
                    // read feature.description.get()
                    featureDescriptionGet = FeatureDescription.mValue;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                ObservableField<String> FeatureAction = null;
                if (Feature != null) {
                    // read feature.action
                    FeatureAction = Feature.action;
                }
                updateRegistration(2, FeatureAction);

                if (FeatureAction != null) {
                    // read feature.action.get()
                    featureActionGet = FeatureAction.mValue;
                }
            }
        }

        // Views are written only after all reads, each guarded by the same mask that decided its
        // read.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.actionView, featureActionGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, featureDescriptionGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, featureTitleGet);
        }
    }
}
