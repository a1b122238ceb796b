package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bririfen.BririFenDetailItem;

public abstract class QuadTextBinding extends ViewDataBinding {
    /**
     * DEFAULT_VALUE is always 0. Being assigned in a static block, it is not a compile-time
     * constant.
     */
    public static final int DEFAULT_VALUE;
    public final TextView customerIdText;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView statusText;
    public BririFenDetailItem item;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * nameText comes before customerIdText here, the reverse of the field order. All four are
     * TextViews, so argument order alone decides which view is which.
     */
    public QuadTextBinding(Object _bindingComponent, View _root, TextView nameText, TextView customerIdText, TextView priceText, TextView statusText) {
        super(0, _root, _bindingComponent);
        this.customerIdText = customerIdText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.statusText = statusText;
    }
}
