/*
 * Abstract binding for a settings row with an icon, a switch, and title, subtitle and value texts
 * inside a constraint layout. There are thirteen abstract setters, each taking one value. The
 * values are a TransitionState, boxed flags, an icon as a Drawable or a resource id, a text
 * resource, two strings, a MapFilterOption and a MapFilterViewModel. The matching m-prefixed
 * fields hold them for subclasses.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.mapfilter.MapFilterOption;
import app.mapfilter.MapFilterViewModel;
import app.mapfilter.TransitionState;

public abstract class SettingsSwitchBinding extends ViewDataBinding {
    public SettingsSwitchBinding(Object obj, View view, ImageView imageView, SwitchCompat switchcompat, TextView textView, ConstraintLayout constraintlayout, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.toggleSwitch = switchcompat;
        this.titleView = textView;
        this.rowLayout = constraintlayout;
        this.subtitleView = textView2;
        this.valueView = textView3;
    }

    public final ImageView iconView;
    public final SwitchCompat toggleSwitch;
    public final TextView titleView;
    public final ConstraintLayout rowLayout;
    public final TextView subtitleView;
    public final TextView valueView;
    public TransitionState mModel;
    /**
     * Flags are boxed Boolean and resource ids boxed Integer, so each can also be null. Unboxing a
     * null one throws NullPointerException.
     */
    public Boolean mChecked;
    public Boolean mEnabledFlag;
    public Boolean mVisible;
    /**
     * The icon can arrive either as a Drawable or as a resource id, and the two fields exist side
     * by side.
     */
    public Drawable mIcon;
    public Integer mIconRes;
    public Integer mTextRes;
    public Boolean mToggleFlag;
    public Boolean mBadgeFlag;
    public String mTitle;
    public String mSubtitle;
    public MapFilterOption mStatusModel;
    public MapFilterViewModel mDetail;

    public abstract void setModel(TransitionState transitionstate);

    public abstract void setChecked(Boolean bool);

    public abstract void setEnabledFlag(Boolean bool);

    public abstract void setVisible(Boolean bool);

    public abstract void setIcon(Drawable drawable);

    public abstract void setIconRes(Integer num);

    public abstract void setTextRes(Integer num);

    public abstract void setToggleFlag(Boolean bool);

    public abstract void setBadgeFlag(Boolean bool);

    /**
     * The parameters of setTitle and setSubtitle carry view names but take plain strings.
     */
    public abstract void setTitle(String titleView);

    public abstract void setSubtitle(String subtitleView);

    public abstract void setStatusModel(MapFilterOption statusmodel);

    public abstract void setDetail(MapFilterViewModel mapfilterviewmodel);


}
