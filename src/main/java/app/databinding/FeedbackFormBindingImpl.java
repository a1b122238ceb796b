/*
 * Binds a ChargingDoneViewModel to a feedback form. executeBindings puts customFeedback into the
 * EditText, charactersRemaining into headerText and maxCharacters into a length filter, and
 * installs the model's text watcher. Each input sets a bit in mDirtyFlags and asks for a rebind:
 * setFeedback sets 4, D sets 1 or 2 for the two registered fields, and invalidateAll resets the
 * flags to 8. executeBindings takes and clears the bits, then redoes only the steps whose mask
 * they hit. Typed text flows back through feedbackTextWatcher, and iconView clicks reach onClick.
 */
package app.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.Arrays;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.di.NoOpTextWatcher;
import app.station.ChargingDoneViewModel;

public final class FeedbackFormBindingImpl extends FeedbackFormBinding implements ClickCallback.ClickHandler {

    /**
     * Maps three view ids to binding slots 4, 5 and 6, so mapBindings places them after the tagged
     * views in slots 0 to 3.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public final ClickCallback clickListener;
    /**
     * Installed on feedbackInput on a full bind; each edit copies the input text into the model's
     * customFeedback. When no model or field is set it does nothing, so text typed before
     * setFeedback is not stored.
     */
    public InverseBindingListener feedbackTextWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String dataTo = feedbackInput.getText().toString();
            ChargingDoneViewModel model = feedback;
            if (model != null) {
                ObservableField<String> field = model.customFeedback;
                if (field != null) {
                    field.set(dataTo);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;
    private NoOpTextWatcher addedTextWatcher;

    static {
        idMap.put(dk.ixvovo.app.R.id.custom_feedback_top_border, 4);
        idMap.put(dk.ixvovo.app.R.id.custom_feedback_header, 5);
        idMap.put(dk.ixvovo.app.R.id.custom_feedback_info_text, 6);
    }

    public FeedbackFormBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, idMap));
    }

    private FeedbackFormBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The cast order fixes which slot feeds which field: slot 2 becomes headerText, 1
        // iconView, 0 formLayout and 3 feedbackInput.
        super(component, view,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (EditText) bindings[3]);
        TextView customFeedbackHeader = (TextView) bindings[5];
        TextView customFeedbackInfoText = (TextView) bindings[6];
        View customFeedbackTopBorder = (View) bindings[4];
        this.headerText.setTag(null);
        this.iconView.setTag(null);
        this.formLayout.setTag(null);
        this.feedbackInput.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object observable) {
        // Slot 0 watches customFeedback and slot 1 watches charactersRemaining, as registered in
        // executeBindings. A fieldId 0 report sets that slot's dirty bit and returns true so the
        // binding rebinds; any other id or slot returns false.
        switch (localFieldId) {
            case 0:
                ObservableField field = (ObservableField)observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                field = (ObservableField)observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object objDataTo) {
        boolean result = true;
        if (86 == fieldId) {
            setFeedback((ChargingDoneViewModel) objDataTo);
        } else result = false;
        return result;
    }

    @Override
    public final void onClick(int _sourceId) {
        ChargingDoneViewModel model = this.feedback;
        if ((model != null)) {
            model.syncCustomFeedback();
        }
    }

    @Override
    public final void setFeedback(ChargingDoneViewModel Feedback) {
        // Bit 4 is inside masks 12, 13 and 14, so a new model refreshes texts, filter, watcher and
        // both registrations. It does not reinstall the click listener or the inverse watcher,
        // which need bit 8.
        this.feedback = Feedback;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChargingDoneViewModel model = this.feedback;
        int maxCharacters = 0;
        NoOpTextWatcher textWatcher = null;
        String customFeedbackValueModelValue = null;
        String charactersRemainingValueModelValue = null;
        // Bit 1 means customFeedback changed, 2 means charactersRemaining changed, 4 means a new
        // model and 8 means full invalidation; 15 covers all four.
        long modelDirtyFlags = dirtyFlags & 15L;

        if (modelDirtyFlags != 0) {


            if (((dirtyFlags & 12) != 0) && model != null) {

                maxCharacters = model.maxCharacters;
                textWatcher = model.textWatcher;
            }
            if ((dirtyFlags & 13) != 0) {

                ObservableField<String> model_customFeedback = model != null ? model.customFeedback : null;
                // Moves observation slot 0 to the current model's customFeedback and drops any
                // field from an earlier model, so D only hears the live field.
                updateRegistration(0, model_customFeedback);

                if (model_customFeedback != null) {

                    customFeedbackValueModelValue = (String) model_customFeedback.b;
                }
            }
            if ((dirtyFlags & 14) != 0) {

                ObservableField<String> model_charactersRemaining = model != null ? model.charactersRemaining : null;
                updateRegistration(1, model_charactersRemaining);

                if (model_charactersRemaining != null) {

                    charactersRemainingValueModelValue = (String) model_charactersRemaining.b;
                }
            }
        }
        if ((dirtyFlags & 14) != 0) {

            TextViewBindingAdapter.setText(this.headerText, charactersRemainingValueModelValue);
        }
        if ((dirtyFlags & 8) != 0) {

            this.iconView.setOnClickListener(this.clickListener);
            // Only the last argument is set, so each text change runs feedbackTextWatcher and
            // writes back into customFeedback. That sets bit 1 and rebinds; setText then finds
            // equal text and skips it, which ends the loop.
            TextViewBindingAdapter.setTextWatcher(this.feedbackInput, null, null, null, this.feedbackTextWatcher);
        }
        // Runs when the model changes or on full invalidation. With no model, maxCharacters stays
        // 0 and LengthFilter(0) accepts no new characters.
        if ((dirtyFlags & 12) != 0) {

            // Install input filter for max characters
            if (this.feedbackInput.getFilters() != null) {
                // Keeps other filters and touches only the first LengthFilter. For example,
                // [AllCaps] with maxCharacters 200 becomes [AllCaps, LengthFilter(200)], and
                // [LengthFilter(200)] with 200 is left as is.
                InputFilter[] inputFilters = this.feedbackInput.getFilters();
                boolean found = false;
                for (int i = 0; i < inputFilters.length; i++) {
                    if (inputFilters[i] instanceof InputFilter.LengthFilter) {
                        InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) inputFilters[i];
                        if(lengthFilter.getMax() != maxCharacters){
                            inputFilters[i] = new InputFilter.LengthFilter(maxCharacters);
                        }
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    inputFilters = Arrays.copyOf(inputFilters, inputFilters.length + 1);
                    inputFilters[inputFilters.length-1] = new InputFilter.LengthFilter(maxCharacters);
                }

                feedbackInput.setFilters(inputFilters);
            } else {
                InputFilter[] inputFilters =
                        {
                                new InputFilter.LengthFilter(maxCharacters)
                        };
                feedbackInput.setFilters(inputFilters);
            }

            if (this.addedTextWatcher != null) {
                this.feedbackInput.removeTextChangedListener(this.addedTextWatcher);
            }
            this.addedTextWatcher = textWatcher;
            this.feedbackInput.addTextChangedListener(textWatcher);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.feedbackInput, customFeedbackValueModelValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it in; every mask in executeBindings contains 8, so the
            // next pass redoes all steps.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
