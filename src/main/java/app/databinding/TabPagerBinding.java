/*
 * Holds the charge box configuration screen's tabs, pager, buttons, saving progress bar and text
 * views as final fields. A BoxConfigViewModel is bound by a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.charging.BoxConfigViewModel;

/**
 * Base for the tab pager layout. departureRow holds an included row's binding, not a view, and
 * mViewModel starts null.
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    public final Button saveButton;
    public final LinearLayout chargeBoxLayout;
    public final ImageView closeButton;
    public final TextView phasesText;
    public final ProgressBar savingProgress;
    public final ClickableRowBinding departureRow;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final TextView streetNameText;
    public final TextView chargeBoxNameText;
    public BoxConfigViewModel mViewModel;

    /**
     * Positional mapping: textView, textView2 and textView3 become the charge box name, street
     * name and phases text, and the ImageView becomes closeButton; swapping same-typed arguments
     * compiles silently.
     */
    public TabPagerBinding(Object obj, View view,
                           TabLayout tabLayout,
                           TextView textView,
                           TextView textView2,
                           ImageView imageView,
                           ProgressBar savingProgress,
                           LinearLayout linearLayout,
                           TextView textView3,
                           Button button,
                           ClickableRowBinding clickableRowBinding,
                           ViewPager2 viewPager2) {
        // Eleven observable field slots are reserved for a subclass.
        super(obj, view, 11);
        this.tabLayout = tabLayout;
        this.chargeBoxNameText = textView;
        this.streetNameText = textView2;
        this.closeButton = imageView;
        this.savingProgress = savingProgress;
        this.chargeBoxLayout = linearLayout;
        this.phasesText = textView3;
        this.saveButton = button;
        this.departureRow = clickableRowBinding;
        this.pager = viewPager2;
    }

    public abstract void setViewModel(BoxConfigViewModel boxConfigViewModel);
}
