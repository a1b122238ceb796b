/*
 * Keeps a map info card in step with a MapViewModel2 item. It puts a distance label in the title
 * view and swaps the title and icon by alpha while a POI is loading. It shows either mLayout or
 * the included footer's e member depending on roaming, and hands the operator name to that footer.
 * setItem and the observable change handlers only set bits in dirtyFlags. i() later takes a
 * snapshot of those bits and updates just the views whose masks match, while the footer gets the
 * same invalidate, pending-check and lifecycle calls as this card.
 */
package app.databinding;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;
import app.core2.TypefaceSpan;
import app.core2.ViewUtilsKt;
import app.core2.ViewUtilsKt;

import java.util.List;

public final class MapInfoBinding extends ItemHeaderBinding {
  
  /**
   * Include table sized for five binding slots; slot 4 is paired with the map_info_roaming_info
   * layout, the slot the private constructor casts to TitleBinding and keeps as the footer.
   */
  public static final ViewDataBinding.g_2 sIncludes = new ViewDataBinding.g_2(5);
  static {
    sIncludes.a(0, new int[] {4}, new int[] {dk.ixvovo.app.R.layout.map_info_roaming_info}, new String[] {"map_info_roaming_info"});
  }
  
  /**
   * Starts with every bit set; the constructor's x() call replaces it with the invalidate-all bit
   * 0x40 before any binding pass.
   */
  public long dirtyFlags = -1L;
  
  @SuppressWarnings("this-escape")
  public MapInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 5, sIncludes, null));
  }
  /**
   * Slot 0 is the root ConstraintLayout, slots 1 to 3 are the layout, title and icon views, and
   * slot 4 is the included footer binding.
   */
  private MapInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TitleBinding) bindings[4]
        );
    this.mLayout.setTag(null);
    this.mTitleView.setTag(null);
    this.mIconView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The footer's k field is pointed at this binding only when the include produced a footer; a
    // null footer is skipped here.
    ViewDataBinding footer = this.mFooter;
    if (footer != null) {
        footer.k = this;
    }
    // Stores this binding on the root under R.id.dataBinding, then x() marks everything dirty so
    // the first pass binds all views.
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    x();
  }
  
  /**
   * Replaces rather than ORs the flags with 0x40; every mask tested in i() contains 0x40, so the
   * next pass rereads all four item fields. The footer is invalidated too before I() is called.
   */
  @Override
  public final void x() {
    synchronized(this) {
        dirtyFlags = 0x40L;
    }
    mFooter.x();
    I();
  }
  
  /**
   * Reports pending work when any own bit is set, checked under the lock, or else when the footer
   * reports pending work of its own.
   */
  @Override
  public final boolean q() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (mFooter.q()) {
        return true;
    }
    return false;
  }
  
  /**
   * Only variable id 86 is accepted and routed to setItem; any other id returns false and leaves
   * state untouched.
   */
  @Override
  public final boolean T(int variableId, Object variable) {
    boolean variableSet = true;
    if (86 == variableId) {
      setItem((MapViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  
  /**
   * The lifecycle owner is forwarded to the footer as well, so the included binding gets the same
   * owner.
   */
  @Override
  public final void R(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.R(lifecycleOwner);
    mFooter.R(lifecycleOwner);
  }
  
  /**
   * Local field ids 0 to 3 are the slots used with Z in i() for poiLoading, distanceLabel,
   * operatorName and isRoamingPoi, and 4 is the footer; unknown ids return false.
   */
  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemPoiLoading((androidx.databinding.l_2) object, fieldId);
      case 1 :
        return onChangeItemDistanceLabel((androidx.databinding.m_2) object, fieldId);
      case 2 :
        return onChangeItemOperatorName((androidx.databinding.m_2) object, fieldId);
      case 3 :
        return onChangeItemIsRoamingPoi((androidx.databinding.m_2) object, fieldId);
      case 4 :
        return onChangeFooter((TitleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each change handler reacts only to fieldId 0: it sets that field's dirty bit under the lock
   * and returns true, while any other fieldId is ignored and returns false.
   */
  private boolean onChangeItemPoiLoading(androidx.databinding.l_2 ItemPoiLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemDistanceLabel(androidx.databinding.m_2 ItemDistanceLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemOperatorName(androidx.databinding.m_2 ItemOperatorName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsRoamingPoi(androidx.databinding.m_2 ItemIsRoamingPoi, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(TitleBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Copies and clears dirtyFlags under the lock, so a change that arrives while views are being
   * updated sets a fresh bit for the next pass instead of being lost. Each block mask is the
   * field's own bit plus 0x20 (item) and 0x40 (invalidate all).
   */
  @Override
  public final void i() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxItemPoiLoadingGet1 = false;
    float androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEEN1F0F = 0;
    java.lang.String itemOperatorNameGet = null;
    java.lang.String itemDistanceLabelGet = null;
    MapViewModel2 item = mItem;
    androidx.databinding.l_2 itemPoiLoading = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGet = false;
    androidx.databinding.m_2 itemIsRoamingPoi = null;
    androidx.databinding.m_2 itemDistanceLabel = null;
    float androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEENF0 = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGetInt1 = false;
    androidx.databinding.m_2 itemOperatorName = null;
    boolean itemPoiLoadingGet = false;

    // 0x6f covers bits 0 to 3 plus item and invalidate-all; the footer bit 0x10 on its own
    // triggers none of the reads below.
    if ((dirtyFlags & 0x6fL) != 0) {

        if ((dirtyFlags & 0x61L) != 0) {

                // With a null item the observable stays null, Z is still called with null for slot
                // 0, and poiLoading reads as false.
                if (item != null) {
                    // read item.poiLoading
                    itemPoiLoading = item.poiLoading;
                }
                Z(0, itemPoiLoading);


                if (itemPoiLoading != null) {
                    itemPoiLoadingGet = itemPoiLoading.b;
                }
            // The bits 0x80 to 0x400 set here go only into the local copy used by this pass.
            if((dirtyFlags & 0x61L) != 0) {
                if(itemPoiLoadingGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // item.poiLoading ? 1.0f : 0.0f
                androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEEN1F0F = (itemPoiLoadingGet) ? (1.0f) : (0.0f);

                // !item.poiLoading
                androidxDatabindingViewDataBindingSafeUnboxItemPoiLoadingGet1 = !itemPoiLoadingGet;

                // item.poiLoading ? 0.0f : 1.0f
                androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEENF0 = (itemPoiLoadingGet) ? (0.0f) : (1.0f);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (item != null) {
                    // read item.distanceLabel
                    itemDistanceLabel = item.distanceLabel;
                }
                Z(1, itemDistanceLabel);


                if (itemDistanceLabel != null) {
                    itemDistanceLabelGet = (java.lang.String) itemDistanceLabel.b;
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (item != null) {
                    // read item.operatorName
                    itemOperatorName = item.operatorName;
                }
                Z(2, itemOperatorName);


                if (itemOperatorName != null) {
                    itemOperatorNameGet = (java.lang.String) itemOperatorName.b;
                }
        }
        // The roaming value and its negation are both derived from one read, so the two views
        // below are set from the same state.
        if ((dirtyFlags & 0x68L) != 0) {

                if (item != null) {
                    // read item.isRoamingPoi
                    itemIsRoamingPoi = item.isRoamingPoi;
                }
                Z(3, itemIsRoamingPoi);


                // A null item or observable passes null into Q here.
                androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGet = ViewDataBinding.Q(itemIsRoamingPoi != null ? (java.lang.Boolean) itemIsRoamingPoi.b : null);


                // !item.isRoamingPoi
                androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGetInt1 = ViewDataBinding.Q(!androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGet);
        }
    }
    // mLayout follows the negated roaming value and the footer's e member follows the roaming
    // value itself, both through setVisibleOrInvisible.
    if ((dirtyFlags & 0x68L) != 0) {

            ViewUtilsKt.setVisibleOrInvisible(this.mLayout, androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGetInt1);
            ViewUtilsKt.setVisibleOrInvisible(this.mFooter.e, androidxDatabindingViewDataBindingSafeUnboxItemIsRoamingPoiGet);
    }
    // While loading, the title gets alpha 1 and the icon alpha 0 and the icon is disabled; when
    // not loading, the title gets alpha 0 and the icon alpha 1 and is enabled. Only the alpha
    // calls are gated by the p check.
    if ((dirtyFlags & 0x61L) != 0) {

        if(ViewDataBinding.p >= 11) {

            this.mTitleView.setAlpha(androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEEN1F0F);
            this.mIconView.setAlpha(androidxDatabindingViewDataBindingBuildSdkIntINTPOWTHIRTEENF0);
        }


                this.mIconView.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemPoiLoadingGet1);
    }
    if ((dirtyFlags & 0x62L) != 0) {

            // a label of two words gets its second word (the unit) in a smaller, regular font
            TextView view = this.mTitleView;
            // A null label is passed through and clears the text.
            if (itemDistanceLabelGet == null) {
                view.setText(itemDistanceLabelGet);
            } else {
                // Splits on every space with no limit, so "12 km" gives two parts, "1 200 km"
                // three and "12km" one; only exactly two parts get styled, anything else is set as
                // plain text.
                List parts = StringsKt.split(itemDistanceLabelGet, new char[] {' '}, false, 0);
                if (parts.size() == 2) {
                    int length = ((java.lang.String) parts.get(0)).length();
                    Spannable spannable = SpannableString.valueOf(itemDistanceLabelGet);
                    int dimensionPixelSize = view.getContext().getResources()
                            .getDimensionPixelSize(dk.ixvovo.app.R.dimen.regular_text);
                    // The styled range starts one past the first word, skipping the space: for "12
                    // km" the first word has length 2, so both spans cover offsets 3 to 5, which
                    // is "km".
                    int start = length + 1;
                    spannable.setSpan(new AbsoluteSizeSpan(dimensionPixelSize), start, itemDistanceLabelGet.length(), 17);
                    Typeface typeface = ResourcesCompat.getFont(view.getContext(), dk.ixvovo.app.R.font.no5_regular);
                    // If the font cannot be loaded, the size span is still applied and only the
                    // typeface span is left out.
                    if (typeface != null) {
                        spannable.setSpan(new TypefaceSpan(typeface), start, itemDistanceLabelGet.length(), 17);
                    }
                    view.setText(spannable);
                } else {
                    view.setText(itemDistanceLabelGet);
                }
            }
    }
    if ((dirtyFlags & 0x64L) != 0) {

            // The operator name goes to the footer, and executeBindingsOn then runs the footer's
            // own pass after this card's views are set.
            this.mFooter.setText(itemOperatorNameGet);
    }
    executeBindingsOn(mFooter);
  }
  /**
   * A new item marks bit 0x20, which every block mask contains, so the next pass rereads all four
   * observables from the new item and re-registers them through Z, with null when the item is
   * null.
   */
  @Override
  public final void setItem(MapViewModel2 Item) {
    this.mItem = Item;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    h(86);
    I();
  }
  /* flag mapping
   flag 0 (0x1L): item.poiLoading
   flag 1 (0x2L): item.distanceLabel
   flag 2 (0x4L): item.operatorName
   flag 3 (0x8L): item.isRoamingPoi
   flag 4 (0x10L): footer
   flag 5 (0x20L): item
   flag 6 (0x40L): invalidate all
  flag mapping end*/
}
