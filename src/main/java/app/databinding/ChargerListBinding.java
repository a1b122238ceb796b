/*
 * Abstract data-binding base for a charger list row. It keeps one icon view from the subclass
 * constructor, plus the list of PoiDisplayInfo items and the selected index that the abstract
 * setters take.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.map.ui.PoiDisplayInfo;

import java.util.List;

public abstract class ChargerListBinding extends ViewDataBinding {
    public ChargerListBinding(Object obj, View view, ImageView iconView) {
        super(obj, view, 0);
        this.iconView = iconView;
    }

    public final ImageView iconView;
    public List<PoiDisplayInfo> mItems;
    /**
     * Boxed Integer, so the selected index can be null as well as a number.
     */
    public Integer mSelectedIndex;

    public abstract void setItems(List<PoiDisplayInfo> list);

    public abstract void setSelectedIndex(Integer num);

}
