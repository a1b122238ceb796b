/*
 * Abstract binding for a smart charging sheet that holds eleven views, among them text fields, an
 * action button, a toggle, a text switcher and a visibility Group. The SmartChargingSheetViewModel
 * is set through setModel, and seven observable field slots are reserved for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import installations.SmartChargingSheetViewModel;

public abstract class ScreenContentBinding extends ViewDataBinding {

    public final ConstraintLayout mContainer;

    public final Button mActionButton;

    public final TextView mFooterView;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once.
     */
    public final Group mGroup;

    public final ImageView mIconView;

    public SmartChargingSheetViewModel mModel;

    public final TextView mSubtitleView;

    public final TextView mTitleView;

    public final SwitchCompat mToggle;

    public final TextSwitcher mSwitcher;

    public final ConstraintLayout mLayout;

    public final TextView mValueView;

    /**
     * The two ConstraintLayouts come first and third: the first becomes mLayout and the second
     * mContainer. Swapping them at a call site compiles but binds the wrong containers.
     */
    public ScreenContentBinding(Object obj, View view,
            ConstraintLayout constraintLayout, ImageView imageView,
            ConstraintLayout constraintLayout2, TextView textView,
            Button button, Group group, TextView textView2,
            TextView textView3, TextSwitcher textSwitcher, SwitchCompat switchCompat,
            TextView textView4) {
        super(obj, view, 7);
        this.mLayout = constraintLayout;
        this.mIconView = imageView;
        this.mContainer = constraintLayout2;
        this.mTitleView = textView;
        this.mActionButton = button;
        this.mGroup = group;
        this.mSubtitleView = textView2;
        this.mValueView = textView3;
        this.mSwitcher = textSwitcher;
        this.mToggle = switchCompat;
        this.mFooterView = textView4;
    }

    public abstract void setModel(SmartChargingSheetViewModel smartChargingSheetViewModel);
}
