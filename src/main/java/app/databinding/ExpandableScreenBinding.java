/*
 * Holds the views of a screen built around a MotionLayout, together with a ChargingDoneViewModel.
 * The views include a title, two buttons, a RecyclerView, a TextSwitcher, an included
 * FeedbackFormBinding, a divider, and several FrameLayouts placed among icons and labels in the
 * constructor's argument list. Each view field is final and set once by the constructor. The view
 * model is the only mutable member and reaches the views through the abstract setViewModel of a
 * concrete subclass. The constructor passes 4 as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.station.ChargingDoneViewModel;

public abstract class ExpandableScreenBinding extends ViewDataBinding {

    /**
     * A nested binding object rather than a view; the included layout's views are reached through
     * its own fields.
     */
    public final FeedbackFormBinding includedBar;
    public final RecyclerView itemList;
    public final ConstraintLayout rootLayout;
    public final MotionLayout motionLayout;

    public final TextView titleView;

    public final FrameLayout eighthLayout;
    public final FrameLayout fifthLayout;
    public final Button firstButton;
    public final FrameLayout fourthLayout;
    public final TextView secondLabel;

    public final TextSwitcher switcherView;

    public final FrameLayout seventhLayout;

    /**
     * Not final and null until set, so bound code must allow for a missing model.
     */
    public ChargingDoneViewModel mViewModel;
    public final FrameLayout sixthLayout;


    public final AppCompatImageView thirdIcon;

    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;

    public final FrameLayout thirdLayout;
    public final ConstraintLayout contentLayout;


    public final TextView fifthLabel;
    public final TextView fourthLabel;

    public final TextView firstLabel;
    public final TextView thirdLabel;


    public final View dividerView;
    public final Button secondButton;
    public final ConstraintLayout firstLayout;

    /**
     * Argument order does not follow the numbers in the field names. Among the view arguments, the
     * third is firstLayout (a ConstraintLayout) and the fifth is thirdLayout (a FrameLayout), with
     * no secondLayout at all. fourthLayout also comes before firstIcon and firstLabel. Callers
     * must match arguments to this signature by position.
     */
    public ExpandableScreenBinding(Object _bindingComponent,
                                      View _root,
                                      TextView titleView,
                                      Button firstButton,
                                      ConstraintLayout firstLayout,
                                      Button secondButton,
                                      FrameLayout thirdLayout,
                                      FeedbackFormBinding includedBar,
                                      RecyclerView itemList,
                                      ConstraintLayout contentLayout,
                                      MotionLayout motionLayout,
                                      FrameLayout fourthLayout,
                                      AppCompatImageView firstIcon,
                                      TextView firstLabel,
                                      FrameLayout fifthLayout,
                                      AppCompatImageView secondIcon,
                                      TextView secondLabel,
                                      FrameLayout sixthLayout,
                                      TextView thirdLabel,
                                      TextSwitcher switcherView,
                                      FrameLayout seventhLayout,
                                      AppCompatImageView thirdIcon,
                                      TextView fourthLabel,
                                      FrameLayout eighthLayout,
                                      AppCompatImageView fourthIcon,
                                      TextView fifthLabel,
                                      View dividerView,
                                      ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, 4);

        this.firstButton = firstButton;
        this.firstLayout = firstLayout;

        this.secondButton = secondButton;
        this.thirdLayout = thirdLayout;



        this.includedBar = includedBar;


        this.itemList = itemList;
        this.contentLayout = contentLayout;


        this.motionLayout = motionLayout;
        this.fourthLayout = fourthLayout;


        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;

        this.fifthLayout = fifthLayout;

        this.secondIcon = secondIcon;

        this.secondLabel = secondLabel;
        this.sixthLayout = sixthLayout;

        this.thirdLabel = thirdLabel;

        this.seventhLayout = seventhLayout;
        this.switcherView = switcherView;


        this.thirdIcon = thirdIcon;
        this.fourthLabel = fourthLabel;

        this.eighthLayout = eighthLayout;


        this.fourthIcon = fourthIcon;
        this.fifthLabel = fifthLabel;

        this.dividerView = dividerView;
        this.rootLayout = rootLayout;

        // titleView is passed first but assigned last; the order of these assignments does not
        // matter, because Java only requires each final field to be assigned exactly once before
        // the constructor returns.
        this.titleView = titleView;

    }

    public abstract void setViewModel(ChargingDoneViewModel ChargingDoneViewModel);

}
