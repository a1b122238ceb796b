/*
 * Binds one entry of a map view model's plug summary list, chosen by a count index, to a row. The
 * row shows visibility, an icon and its alpha, availability text, charge speed text, a plug type
 * and speed line, and a price. The count sets bit 2, the model sets bit 4, the observed
 * plugSummaries field sets bit 1 and invalidateAll sets bit 8. Any of these, mask 0xf, recomputes
 * the whole row, so a new list in the field updates it without resetting variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core.Strings;
import app.core2.ViewUtilsKt;
import app.map.ui.MapBindingsKt;
import app.map.ui.MapViewModel2;
import app.map.ui.PoiPlugDisplayInfo;

public final class PowerUnitItemBinding extends BadgeBinding {

    public final ConstraintLayout rootLayout;

    public final TextView valueText2;

    public final TextView priceText;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 8.
     */
    public long dirtyFlags = -1;

    public PowerUnitItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // No viewIds map is passed, so all six slots are tagged views assigned in the constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private PowerUnitItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (ImageView) objs[1], (TextView) objs[2], (TextView) objs[3]);

        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);

        this.valueText2 = (TextView) objs[4];
        this.valueText2.setTag(null);
        this.priceText = (TextView) objs[5];
        this.priceText.setTag(null);

        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);

        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Only slot 0, the plugSummaries field, is observed.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField<?> observableField = (ObservableField<?>) obj;
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (57 == variableId) {
            // Ids 57 and 86 go to the count and the model; any other id returns false.
            setCount((Integer) obj);
        }
        else if (86 == variableId) {
            setBadge((MapViewModel2) obj);
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    public final void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setBadge(MapViewModel2 badge) {
        this.mBadge = badge;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean visibility = false;
        int imageId = 0;
        int chargeSpeedId = 0;
        String plugSpeed = null;
        String price = null;
        float imageAlpha = 0.0F;
        PoiPlugDisplayInfo info = null;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        Integer count = mCount;
        MapViewModel2 badge = mBadge;
        if ((flags & 0xf) != 0) {
            // safeUnbox turns a null count into 0, so an unset count reads the first entry.
            int safeCount = safeUnbox(count);
            ObservableField<List<PoiPlugDisplayInfo>> plugSummaries = badge != null ? badge.plugSummaries : null;
            // Moves the slot 0 observer to the new model's field, or drops it when the model is
            // null.
            updateRegistration(0, plugSummaries);
            List<PoiPlugDisplayInfo> summaryList = plugSummaries != null ? plugSummaries.get() : null;
            // getFromList returns null for an index outside the list, for example count 3 on a
            // two-entry list.
            info = summaryList != null ? getFromList(summaryList, safeCount) : null;
            // With no info, the defaults stay in place: visibility false, alpha 0, ids 0 and null
            // texts, and they are written to the views below.
            if (info != null) {
                // Passes the plug type, a " - " separator and the plug speed to Strings.join for
                // the value line.
                plugSpeed = Strings.join(info.getPlugType(), " - ", info.getPlugSpeed());
                price = info.getPriceText();
                chargeSpeedId = info.getChargeSpeedId();
                imageId = info.getImageId();
                visibility = info.isVisible();
                imageAlpha = info.getImageAlpha();
            }
        }

        if ((flags & 0xf) != 0) {
            ViewUtilsKt.setVisibleOrGone(rootLayout, visibility);
            TextViewBindingAdapter.setText(valueText2, plugSpeed);
            TextViewBindingAdapter.setText(priceText, price);

            iconView.setAlpha(imageAlpha);
            ViewUtilsKt.setImageResourceSafe(iconView, imageId);
            // Receives info itself, which may be null when no entry matched.
            MapBindingsKt.setAvailabilityText(titleText, info);
            ViewUtilsKt.setTextResource(valueText, chargeSpeedId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }

        requestRebind();
    }
}
