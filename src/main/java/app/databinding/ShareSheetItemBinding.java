/*
 * Holds a share sheet row's image and label, with a setter for the ShareSheetItem shown and a
 * static inflate that builds the row from its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.map.model.ShareSheetItem;

public abstract class ShareSheetItemBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ImageView imageView;

    public ShareSheetItem mShareItem;

    public final TextView labelView;

    public ShareSheetItemBinding(Object bindingComponent, View root, ImageView imageView, TextView labelView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.labelView = labelView;
    }

    public abstract void setShareItem(ShareSheetItem shareItem);

    /** Inflates share_sheet_item into its generated binding. */
    public static ShareSheetItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding is returned cast to this type; with attachToRoot false the row is not added
        // to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.share_sheet_item, root, attachToRoot);
    }

}
