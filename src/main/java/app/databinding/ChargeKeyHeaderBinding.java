/*
 * Abstract binding for a header layout with a single title view, plus the ChargeKeyHeader that
 * implementations bind through setHeader.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.garage.model.ChargeKeyHeader;

public abstract class ChargeKeyHeaderBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;

    public final TextView titleText;

    public ChargeKeyHeader header;

    public ChargeKeyHeaderBinding(Object obj, View view, TextView textView) {
        // The 0 tells the base class that this binding watches no observable local fields.
        super(obj, view, 0);
        this.titleText = textView;
    }

    public abstract void setHeader(ChargeKeyHeader chargeKeyHeader);

    static {
        LAYOUT_ID = 0;
    }
}
