/*
 * Binds one onboarding page to an integer count. Count 0 shows the first illustration and the
 * action button, count 4 shows the fifth illustration without the button, and other counts hide
 * the illustration. setCount only marks a dirty bit, and i() snapshots and clears the bits and
 * then recomputes the icon and button state. There are no observable fields, so D never reports a
 * change.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.core2.ViewUtilsKt;

public final class OnboardingPageBinding extends CounterBinding {
  
  /**
   * Maps title_guide, title and description to slots 3, 4 and 5 of the six-slot bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(dk.ixvovo.app.R.id.title_guide, 3);
    sViewsWithIds.put(dk.ixvovo.app.R.id.title, 4);
    sViewsWithIds.put(dk.ixvovo.app.R.id.description, 5);
  }
  
  public long dirtyFlags = -1L;
  
  @SuppressWarnings("this-escape")
  public OnboardingPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private OnboardingPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[5]
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (Button) bindings[2]
        , (TextView) bindings[4]
        );
    this.mIconView.setTag(null);
    this.mLayout.setTag(null);
    this.mActionButton.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    x();
  }
  
  /**
   * Sets only the invalidate-all bit 0x2; the 0x3 mask in i() includes it, so the first pass
   * computes everything.
   */
  @Override
  public final void x() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    I();
  }
  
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
   * Only variable id 27 sets the count; other ids return false.
   */
  @Override
  public final boolean T(int variableId, Object variable) {
    boolean variableSet = true;
    if (27 == variableId) {
      setCount((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  
  /**
   * No observable fields are registered, so every field change is ignored.
   */
  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    return false;
  }
  
  @Override
  public final void i() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean countInt1IcMainNothingOintCompareCountInt3 = false;
    int androidxDatabindingViewDataBindingSafeUnboxCount0 = 0;
    boolean countInt0Int0 = false;
    Drawable countInt0Int1IcIoOnboardingIllustration1OintCompareCountInt4IcIoOnboardingIllustration5 = null;
    java.lang.Integer countGet = mCount;

    // Bits 0x4 to 0x20 exist only in the local copy: a zero count adds 0x8 and 0x20, and any other
    // count adds 0x4 and 0x10.
    if ((dirtyFlags & 0x3L) != 0) {

                androidxDatabindingViewDataBindingSafeUnboxCount0 = ViewDataBinding.P(countGet);

                // count == 0
                countInt0Int0 = (androidxDatabindingViewDataBindingSafeUnboxCount0) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(countInt0Int0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // count == 0 ? @drawable/ic_io_onboarding_illustration_1 : @drawable/ic_io_onboarding_illustration_5
                countInt0Int1IcIoOnboardingIllustration1OintCompareCountInt4IcIoOnboardingIllustration5 = AppCompatResources.getDrawable(mIconView.getContext(), (countInt0Int0) ? (dk.ixvovo.app.R.drawable.ic_io_onboarding_illustration_1) : (dk.ixvovo.app.R.drawable.ic_io_onboarding_illustration_5));
    }
    // The count == 4 test runs only when 0x10 was added above, that is for a non-zero count; for
    // zero it stays false, and the zero case shows the icon anyway.
    if ((dirtyFlags & 0x10L) != 0) {

                // count == 4
                countInt1IcMainNothingOintCompareCountInt3 = (androidxDatabindingViewDataBindingSafeUnboxCount0) == (4);
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // For example, count 0 shows the icon with illustration 1 along with the button; count
            // 4 shows the icon with illustration 5 and makes the button invisible; count 2 hides
            // the icon through setVisibleOrGone and makes the button invisible.
            ViewUtilsKt.setVisibleOrGone(this.mIconView, countInt0Int0 ? true : countInt1IcMainNothingOintCompareCountInt3);
            this.mIconView.setImageDrawable(countInt0Int1IcIoOnboardingIllustration1OintCompareCountInt4IcIoOnboardingIllustration5);
            ViewUtilsKt.setVisibleOrInvisible(this.mActionButton, countInt0Int0);
    }
  }
  /**
   * Stores the count and marks bit 0x1 so the next pass recomputes the page.
   */
  @Override
  public final void setCount(java.lang.Integer Count) {
    this.mCount = Count;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    h(27);
    I();
  }
  /* flag mapping
   flag 0 (0x1L): count
   flag 1 (0x2L): invalidate all
  flag mapping end*/
}
