/*
 * Abstract binding base for a list layout with an icon, a title and a RecyclerView. It also
 * carries a ShareSheetViewModel variable that subclasses set through setListModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sharesheet.ShareSheetViewModel;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Stays null until something assigns it.
     */
    public ShareSheetViewModel listModel;

    public ListBinding(Object _bindingComponent, View _root, ImageView iconImage,
            TextView titleText, RecyclerView itemList) {
        // Reserves two observable slots for subclasses.
        super(_bindingComponent, _root, 2);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    public abstract void setListModel(@Nullable ShareSheetViewModel listModel);
}
