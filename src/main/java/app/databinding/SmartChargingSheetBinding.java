/*
 * Drives a smart charging sheet from a SmartChargingSheetViewModel. Seven observable model fields
 * feed a status title, a text switcher built from the flex description and charging start text, a
 * footer title, a group, a container, and a toggle whose checked and enabled states come from the
 * model. Observable changes and setModel only set bits in dirtyFlags, and i() snapshots the bits
 * and updates only the views whose masks match. Clicks on the container, action button and icon
 * reach onClick as ids 1, 2 and 3, which read the current model and call its listener. Toggle
 * changes go back to the model through SmartChargingToggleListener.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import dk.ixvovo.bright.installations.model.Installation;
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair;
import installations.SmartChargingListener;
import installations.SmartChargingSheetViewModel;
import service.ui.util.StringUtils;
import app.core2.ViewUtilsKt;

import java.util.Iterator;
import java.util.List;

public final class SmartChargingSheetBinding extends ScreenContentBinding implements ClickCallback.Listener {
  
  /**
   * Maps eight further view ids to slots 11 to 18 of the 19-slot bindings array; the constructor
   * passes only slots 0 to 10 to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(dk.ixvovo.app.R.id.scroll_view, 11);
    sViewsWithIds.put(dk.ixvovo.app.R.id.content, 12);
    sViewsWithIds.put(dk.ixvovo.app.R.id.smart_charging_sheet_image, 13);
    sViewsWithIds.put(dk.ixvovo.app.R.id.schedule_icon, 14);
    sViewsWithIds.put(dk.ixvovo.app.R.id.schedule_info, 15);
    sViewsWithIds.put(dk.ixvovo.app.R.id.divider, 16);
    sViewsWithIds.put(dk.ixvovo.app.R.id.io_migration_title, 17);
    sViewsWithIds.put(dk.ixvovo.app.R.id.io_migration_subtitle, 18);
  }
  
  /**
   * A single inverse listener instance for the toggle's checked state; i() attaches it only on an
   * invalidate-all pass.
   */
  public SmartChargingToggleListener mToggleandroidCheckedAttrChanged = new SmartChargingToggleListener();
  
  /**
   * Starts with every bit set until the constructor's x() call replaces it with 0x100.
   */
  public long dirtyFlags = -1L;
  
  /**
   * The three callbacks are created once in the constructor and attached only on an invalidate-all
   * pass; onClick reads mModel at click time, so a later setModel needs no reattachment.
   */
  public final ClickCallback clickListener1;
  
  public final ClickCallback clickListener2;
  
  public final ClickCallback clickListener3;
  
  @SuppressWarnings("this-escape")
  public SmartChargingSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 19, null, sViewsWithIds));
  }
  private SmartChargingSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0]
        , (ImageView) bindings[10]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[1]
        , (Button) bindings[9]
        , (Group) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextSwitcher) bindings[3]
        , (SwitchCompat) bindings[5]
        , (TextView) bindings[2]
        );
    this.mLayout.setTag(null);
    this.mIconView.setTag(null);
    this.mContainer.setTag(null);
    this.mTitleView.setTag(null);
    this.mActionButton.setTag(null);
    this.mGroup.setTag(null);
    this.mSubtitleView.setTag(null);
    this.mValueView.setTag(null);
    this.mSwitcher.setTag(null);
    this.mToggle.setTag(null);
    this.mFooterView.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // click callbacks, identified by their source id
    clickListener1 = new ClickCallback(this, 2);
    clickListener2 = new ClickCallback(this, 3);
    // clickListener3 carries id 1 and clickListener1 carries id 2, so a field's suffix is not the
    // id that reaches onClick.
    clickListener3 = new ClickCallback(this, 1);
    x();
  }
  
  /**
   * Replaces the flags with 0x100 only; every mask in i() contains it, so the next pass rebinds
   * all views and also attaches the click and toggle listeners, which no other bit does.
   */
  @Override
  public final void x() {
    synchronized(this) {
        dirtyFlags = 0x100L;
    }
    I();
  }
  
  /**
   * Pending work exists whenever any bit, including the invalidate-all bit, is set.
   */
  @Override
  public final boolean q() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  /**
   * Only id 86 is accepted and goes to setModel; other ids return false.
   */
  @Override
  public final boolean T(int variableId, Object variable) {
    boolean variableSet = true;
    if (86 == variableId) {
      setModel((SmartChargingSheetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  
  /**
   * Local field ids 0 to 6 match the Z slots used in i(); each handler sets its field's bit only
   * for fieldId 0 and returns false for other field ids, as the switch does for unknown local ids.
   */
  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelFlexDescription((androidx.databinding.m_2) object, fieldId);
      case 1 :
        return onChangeModelIsFlexEnabled((androidx.databinding.l_2) object, fieldId);
      case 2 :
        return onChangeModelChargingStartText((androidx.databinding.m_2) object, fieldId);
      case 3 :
        return onChangeModelIsLoadingVisible((androidx.databinding.l_2) object, fieldId);
      case 4 :
        return onChangeModelFlexTitle((androidx.databinding.m_2) object, fieldId);
      case 5 :
        return onChangeModelStatusText((androidx.databinding.m_2) object, fieldId);
      case 6 :
        return onChangeModelIsToggleEnabled((androidx.databinding.l_2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelFlexDescription(androidx.databinding.m_2 ModelFlexDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIsFlexEnabled(androidx.databinding.l_2 ModelIsFlexEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelChargingStartText(androidx.databinding.m_2 ModelChargingStartText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIsLoadingVisible(androidx.databinding.l_2 ModelIsLoadingVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelFlexTitle(androidx.databinding.m_2 ModelFlexTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelStatusText(androidx.databinding.m_2 ModelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelIsToggleEnabled(androidx.databinding.l_2 ModelIsToggleEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  
  /**
   * The snapshot is taken and cleared under the lock, so changes during this pass set bits for the
   * next one. Each block mask is its fields' bits plus 0x80 (model) and 0x100 (invalidate all).
   */
  @Override
  public final void i() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String modelFlexTitleGet = null;
    java.lang.String modelFlexDescriptionGet = null;
    java.lang.String modelChargingStartTextGet = null;
    java.lang.String modelStatusTextGet = null;
    SmartChargingSheetViewModel model = mModel;
    androidx.databinding.l_2 modelIsFlexEnabled = null;
    float androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEEN1F = 0;
    boolean modelIsFlexEnabledGet = false;
    androidx.databinding.l_2 modelIsLoadingVisible = null;
    boolean modelIsToggleEnabledGet = false;
    boolean modelIsLoadingVisibleGet = false;
    androidx.databinding.m_2 modelFlexDescription = null;
    androidx.databinding.m_2 modelFlexTitle = null;
    androidx.databinding.m_2 modelChargingStartText = null;
    float androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEENF0 = 0;
    androidx.databinding.m_2 modelStatusText = null;
    androidx.databinding.l_2 modelIsToggleEnabled = null;

    if ((dirtyFlags & 0x1ffL) != 0) {

        // flexDescription (0x1) and chargingStartText (0x4) share one mask because both feed the
        // same switcher text, so a change to either rereads and re-registers both.
        if ((dirtyFlags & 0x185L) != 0) {

                // A null model leaves both observables null; Z is still called with null for slots
                // 0 and 2, and both strings stay null.
                if (model != null) {
                    // read model.flexDescription and model.chargingStartText
                    modelFlexDescription = model.flexDescription;
                    modelChargingStartText = model.chargingStartText;
                }
                Z(0, modelFlexDescription);
                Z(2, modelChargingStartText);

                if (modelFlexDescription != null) {
                    modelFlexDescriptionGet = (java.lang.String) modelFlexDescription.b;
                }
                if (modelChargingStartText != null) {
                    modelChargingStartTextGet = (java.lang.String) modelChargingStartText.b;
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (model != null) {
                    // read model.isFlexEnabled
                    modelIsFlexEnabled = model.isFlexEnabled;
                }
                Z(1, modelIsFlexEnabled);


                if (modelIsFlexEnabled != null) {
                    modelIsFlexEnabledGet = modelIsFlexEnabled.b;
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (model != null) {
                    // read model.isLoadingVisible
                    modelIsLoadingVisible = model.isLoadingVisible;
                }
                Z(3, modelIsLoadingVisible);


                if (modelIsLoadingVisible != null) {
                    modelIsLoadingVisibleGet = modelIsLoadingVisible.b;
                }
        // The 0x200 to 0x1000 bits are added only to the local copy of the flags.
        if((dirtyFlags & 0x188L) != 0) {
            if(modelIsLoadingVisibleGet) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
        }

                // dim the subtitle while loading, dim the value otherwise
                androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEEN1F = (modelIsLoadingVisibleGet) ? (0.3f) : (1.0f);
                // A null model or observable counts as not loading, giving 1.0 for the subtitle
                // and 0.3 for the value.
                androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEENF0 = (modelIsLoadingVisibleGet) ? (1.0f) : (0.3f);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (model != null) {
                    // read model.flexTitle
                    modelFlexTitle = model.flexTitle;
                }
                Z(4, modelFlexTitle);


                if (modelFlexTitle != null) {
                    modelFlexTitleGet = (java.lang.String) modelFlexTitle.b;
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (model != null) {
                    // read model.statusText
                    modelStatusText = model.statusText;
                }
                Z(5, modelStatusText);


                if (modelStatusText != null) {
                    modelStatusTextGet = (java.lang.String) modelStatusText.b;
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (model != null) {
                    // read model.isToggleEnabled
                    modelIsToggleEnabled = model.isToggleEnabled;
                }
                Z(6, modelIsToggleEnabled);


                if (modelIsToggleEnabled != null) {
                    modelIsToggleEnabledGet = modelIsToggleEnabled.b;
                }
        }
    }
    // Only the invalidate-all bit attaches listeners, so they are set after construction or an x()
    // call and not again on setModel.
    if ((dirtyFlags & 0x100L) != 0) {

        // mIconView fires id 3, mContainer id 1 and mActionButton id 2 (see onClick).
        this.mIconView.setOnClickListener(clickListener2);
        this.mContainer.setOnClickListener(clickListener3);
        this.mActionButton.setOnClickListener(clickListener1);
        CompoundButtonBindingAdapter.setListeners(this.mToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, mToggleandroidCheckedAttrChanged);
    }
    // isLoadingVisible drives the container's visibility, the toggle's checked state and both
    // alpha values, the alphas only when the p check passes.
    if ((dirtyFlags & 0x188L) != 0) {

            ViewUtilsKt.setVisibleOrGone(this.mContainer, modelIsLoadingVisibleGet);
            CompoundButtonBindingAdapter.setChecked(this.mToggle, modelIsLoadingVisibleGet);
        if(ViewDataBinding.p >= 11) {

            this.mSubtitleView.setAlpha(androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEEN1F);
            this.mValueView.setAlpha(androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEENF0);
        }
    }
    // statusText goes to mTitleView and flexTitle goes to mFooterView further down; a null string
    // is passed straight to the adapter.
    if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, modelStatusTextGet);
    }
    // mGroup follows isFlexEnabled, which reads as false when the model or observable is null.
    if ((dirtyFlags & 0x182L) != 0) {

            ViewUtilsKt.setVisibleOrGone(this.mGroup, modelIsFlexEnabledGet);
    }
    // The switcher text is rebuilt whenever either the description or the start text changes;
    // formatStatusText receives both strings, either possibly null, and null as its last argument.
    if ((dirtyFlags & 0x185L) != 0) {

            TextSwitcher switcher = this.mSwitcher;
            Context context = switcher.getContext();
            switcher.setText(StringUtils.formatStatusText(context, modelFlexDescriptionGet, modelChargingStartTextGet, null));
    }
    // The toggle's enabled state comes from isToggleEnabled, separately from its checked state,
    // which follows isLoadingVisible.
    if ((dirtyFlags & 0x1c0L) != 0) {

            this.mToggle.setEnabled(modelIsToggleEnabledGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.mFooterView, modelFlexTitleGet);
    }
  }
  // Writes the toggle's checked state back into model.isLoadingVisible
  public class SmartChargingToggleListener implements androidx.databinding.InverseBindingListener {
    /**
     * Reads the toggle at change time and passes the checked value to j on the current model's
     * isLoadingVisible; with no model or no observable the change is dropped.
     */
    @Override
    public final void onChange() {
      boolean checked = mToggle.isChecked();
      SmartChargingSheetViewModel model = mModel;
      if (model != null) {
        androidx.databinding.l_2 modelIsLoadingVisible = model.isLoadingVisible;
        if (modelIsLoadingVisible != null) {
          modelIsLoadingVisible.j(checked);
        }
      }
    }
  }
  /**
   * Dispatches on the id carried by the ClickCallback, and ids other than 1, 2 and 3 do nothing.
   * Each case reads mModel at click time and stops without effect when the model or its listener
   * is null.
   */
  @Override
  public final void onClick(int callbackArg_0) {
    switch(callbackArg_0) {
      // Container click: it needs an installation with a non-null id, then passes that id and
      // model.installationId to onScheduleSelected.
      case 1: {
        SmartChargingSheetViewModel model = mModel;
        if (model != null) {
            Installation installation = model.installation;
            if (installation != null && installation.getInstallationId() != null) {
                SmartChargingSheetViewModel.SmartChargingSheetListener listener = model.listener;
                if (listener != null) {
                    // model.installationId holds the weekday the sheet was opened for.
                    listener.onScheduleSelected(installation.getInstallationId(), model.installationId);
                }
            }
        }
        break;
      }
      // Action button click: anyFlexEnabled is true when at least one installation in the parent's
      // live list has flex enabled, and a null or empty list gives false. It is computed before
      // the installation check, so the scan runs even when nothing is sent.
      case 2: {
        SmartChargingSheetViewModel model = mModel;
        if (model != null) {
            // true if any installation has flex enabled
            boolean anyFlexEnabled = false;
            List<Installation> installations = model.getParentViewModel().getInstallationsLiveData().getValue();
            if (installations != null && !installations.isEmpty()) {
                Iterator<Installation> iterator = installations.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getFlexEnabled()) {
                        anyFlexEnabled = true;
                        break;
                    }
                }
            }
            // The listener gets the flag plus a ChargeBoxConnectorPair of the current
            // installation's charge box id and connector id. For example, with installations [flex
            // off, flex on] the flag is true whichever installation the sheet shows.
            Installation installation = model.installation;
            if (installation != null) {
                SmartChargingSheetViewModel.SmartChargingSheetListener listener = model.listener;
                if (listener != null) {
                    listener.onSmartChargingToggled(anyFlexEnabled, new ChargeBoxConnectorPair(installation.getChargeBoxId(), installation.getConnectorId()));
                }
            }
        }
        break;
      }
      // mIconView only closes the sheet.
      case 3: {
        // Icon click calls onFlexToggleFinished on the model's listener and reads nothing from the
        // installation.
        SmartChargingSheetViewModel model = mModel;
        if (model != null) {
            SmartChargingSheetViewModel.SmartChargingSheetListener listener = model.listener;
            if (listener != null) {
                listener.onFlexToggleFinished();
            }
        }
        break;
      }
    }
  }
  /**
   * A new model marks bit 0x80, which every field mask contains, so the next pass rereads all
   * seven observables and re-registers them with Z; listeners are not reattached because 0x100 is
   * not set.
   */
  @Override
  public final void setModel(SmartChargingSheetViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    h(86);
    I();
  }
  /* flag mapping
   flag 0 (0x1L): model.flexDescription
   flag 1 (0x2L): model.isFlexEnabled
   flag 2 (0x4L): model.chargingStartText
   flag 3 (0x8L): model.isLoadingVisible
   flag 4 (0x10L): model.flexTitle
   flag 5 (0x20L): model.statusText
   flag 6 (0x40L): model.isToggleEnabled
   flag 7 (0x80L): model
   flag 8 (0x100L): invalidate all
  flag mapping end*/
}
