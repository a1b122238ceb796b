/*
 * Abstract binding that pairs a FrameLayout and a title TextView with an ElectricityZoneItem kept
 * in mItem, and registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.power.model.ElectricityZoneItem;

public abstract class ElectricityZoneBinding extends ViewDataBinding {
    public static final int sLayoutIndex = 0;

    public final FrameLayout mLayout;

    public ElectricityZoneItem mItem;

    public final TextView mTitleView;

    public ElectricityZoneBinding(Object obj, View view, FrameLayout frameLayout, TextView textView) {
        super(obj, view, 0);
        this.mLayout = frameLayout;
        this.mTitleView = textView;
    }
}
