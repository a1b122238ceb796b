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
 * Base for the tab pager layout. rowBinding holds an included row's binding, not a view, and
 * mViewModel starts null.
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout containerLayout;
    public final ImageView iconView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final ClickableRowBinding rowBinding;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public BoxConfigViewModel mViewModel;

    /**
     * The three TextView arguments go to title, subtitle and message in that order. They share a
     * type, so a reordered call still compiles but moves the text to the wrong view.
     */
    public TabPagerBinding(Object obj, View view,
                           TabLayout tabLayout,
                           TextView textView,
                           TextView textView2,
                           ImageView imageView,
                           ProgressBar progressBar,
                           LinearLayout linearLayout,
                           TextView textView3,
                           Button button,
                           ClickableRowBinding clickableRowBinding,
                           ViewPager2 viewPager2) {
        super(11, view, obj);
        this.tabLayout = tabLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.containerLayout = linearLayout;
        this.messageView = textView3;
        this.actionButton = button;
        this.rowBinding = clickableRowBinding;
        this.pager = viewPager2;
    }

    public abstract void setViewModel(BoxConfigViewModel boxConfigViewModel);
}
