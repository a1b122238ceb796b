/*
 * Shows an ErrorMessageViewModel's message in the label and applies its errorTextColor value to
 * the container's background. setSummary swaps the whole model. The model's errorMessage and
 * errorTextColor observables sit in slots 0 and 1, and D gives each slot its own dirty bit, so
 * executeBindings updates only the matching view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.auth.observers.ErrorMessageViewModel;
import app.core2.ViewUtilsKt;

public final class TextSummaryBindingImpl extends TextSummaryBinding {
  /**
   * Bits are 0x1 errorMessage changed, 0x2 errorTextColor, 0x4 summary replaced and 0x8 full
   * invalidation.
   */
  public long mDirtyFlags = -1L;
  /**
   * The root ConstraintLayout, kept here because the base class has no field for it.
   */
  public final ConstraintLayout container;

  public TextSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root container and 1 is the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private TextSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.label.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both the 0xd and 0xe masks, so both views are refreshed.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 86 matches the id setSummary passes to notifyPropertyChanged; any other id returns false.
    if (86 == variableId) {
        setSummary((ErrorMessageViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // Slot 0 is errorMessage and slot 1 is errorTextColor, as registered in executeBindings; each
    // handler sets its bit only for field id 0.
    switch (localFieldId) {
      case 0 :
        return onChangeSummaryErrorMessage((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeSummaryErrorTextColor((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSummaryErrorMessage(ObservableField<String> SummaryErrorMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSummaryErrorTextColor(ObservableInt SummaryErrorTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setSummary(ErrorMessageViewModel Summary) {
    this.mSummary = Summary;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int summaryErrorTextColorGet = 0;
    ObservableField<String> summaryErrorMessage = null;
    String summaryErrorMessageGet = null;
    ObservableInt summaryErrorTextColor = null;
    ErrorMessageViewModel summary = mSummary;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd means the message, the summary or everything changed; slot 0 is re-pointed to the
        // current summary's field, or cleared when summary is null.
        if ((dirtyFlags & 0xdL) != 0) {
            if(summary != null) {
                summaryErrorMessage = summary.errorMessage;
            }
            updateRegistration(0, summaryErrorMessage);
            if(summaryErrorMessage != null) {
                summaryErrorMessageGet = summaryErrorMessage.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if(summary != null) {
                summaryErrorTextColor = summary.errorTextColor;
            }
            // Works the same way for the color in slot 1; with no summary or no field, the value
            // stays 0.
            updateRegistration(1, summaryErrorTextColor);
            if(summaryErrorTextColor != null) {
                summaryErrorTextColorGet = summaryErrorTextColor.get();
            }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The int from errorTextColor, or 0 when it is missing, is passed to
        // setBackgroundResourceSafe as the container's background resource.
        ViewUtilsKt.setBackgroundResourceSafe(this.container, summaryErrorTextColorGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.label, summaryErrorMessageGet);
    }
  }
}
