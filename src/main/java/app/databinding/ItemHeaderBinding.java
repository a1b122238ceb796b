/*
 * Abstract binding that holds a header's layout, title, icon and an included TitleBinding, with a
 * MapViewModel2 set through setItem; it reserves five observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    /**
     * A nested binding for an included layout, so its views are reached through this object and
     * not as fields here.
     */
    public final TitleBinding mFooter;

    public final AppCompatImageView mIconView;

    public MapViewModel2 mItem;

    public final ConstraintLayout mLayout;

    public final TextView mTitleView;

    public ItemHeaderBinding(Object obj, View view,
            ConstraintLayout constraintLayout, TextView textView,
            AppCompatImageView appCompatImageView, TitleBinding titleBinding) {
        super(obj, view, 5);
        this.mLayout = constraintLayout;
        this.mTitleView = textView;
        this.mIconView = appCompatImageView;
        this.mFooter = titleBinding;
    }

    public abstract void setItem(MapViewModel2 mapViewModel2);
}
