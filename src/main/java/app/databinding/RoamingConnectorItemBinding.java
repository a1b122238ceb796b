/*
 * Binds a RoamingConnector and a connected flag to a row with a plug icon, display id, plug type
 * and speed. setConnector sets bit 0x1, setConnected sets 0x2 and invalidateAll sets 0x4.
 * executeBindings clears the bits under the lock, then refreshes the connector views for mask 5
 * and the connected styling for mask 6. Availability dims the icon, plug type and speed, while the
 * connected flag chooses the display id's background and text color.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.roaming.model.RoamingConnector;
import app.core2.ViewUtilsKt;

public final class RoamingConnectorItemBinding extends RoamingConnectorBinding {

    /**
     * The barrier is the only view found by resource id, at slot 6 of the seven slots mapBindings
     * returns.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_barrier, 6);
    }

    public long mDirtyFlags = -1L;

    public RoamingConnectorItemBinding(DataBindingComponent bc, View root) {
        this(bc, root, ViewDataBinding.mapBindings(bc, root, 7, null, sViewsWithIds));
    }

    private RoamingConnectorItemBinding(DataBindingComponent bc, View root, Object[] views) {
        super(bc, root, (ImageView) views[1], (ConstraintLayout) views[0], (TextView) views[5],
                (FrameLayout) views[4], (TextView) views[2], (TextView) views[3]);
        iconView.setTag(null);
        rootLayout.setTag(null);
        titleView.setTag(null);
        container.setTag(null);
        subtitleView.setTag(null);
        statusView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 13 is the variable id of "connector", 64 the one of "connected"
        if (13 == variableId) {
            setConnector((RoamingConnector) variable);
        } else {
            // Any id other than 13 and 64 returns false without changing state; both accepted ids
            // return true.
            if (64 != variableId) {
                return false;
            }
            setConnected((Boolean) variable);
        }
        return true;
    }

    @Override
    public final void setConnector(RoamingConnector connector) {
        this.mConnector = connector;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setConnected(boolean connected) {
        this.mConnected = connected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        float connectorAlpha = 0.0F;
        RoamingConnector connector = mConnector;
        boolean connected = mConnected;
        long connectorDirtyFlags = dirtyFlags & 5L;
        int displayIdColor = 0;
        Drawable idBackground = null;
        int connectorPlugImg;
        String connectorPlugType;
        String connectorDisplayId;
        String connectorSpeed;
        // A null connector counts as unavailable, so its views get alpha 0.3 and null text, and
        // the icon gets resource 0. An available connector gets alpha 1.0.
        if (connectorDirtyFlags != 0L) {
            boolean connectorAvailable;
            if (connector != null) {
                connectorPlugType = connector.getPlugType();
                connectorDisplayId = connector.getDisplayId();
                connectorSpeed = connector.getSpeed();
                connectorPlugImg = connector.getPlugImg();
                connectorAvailable = connector.getAvailable();
            } else {
                connectorAvailable = false;
                connectorPlugImg = 0;
                connectorPlugType = null;
                connectorDisplayId = null;
                connectorSpeed = null;
            }
            // unavailable connectors are dimmed
            connectorAlpha = connectorAvailable ? 1.0F : 0.3F;
            dirtyFlags = connectorDirtyFlags != 0L ? dirtyFlags | (connectorAvailable ? 16L : 8L) : dirtyFlags;
        } else {
            connectorPlugImg = 0;
            connectorPlugType = null;
            connectorDisplayId = null;
            connectorSpeed = null;
        }
        long connectedDirtyFlags = dirtyFlags & 6L;
        if (connectedDirtyFlags != 0L) {
            if (connectedDirtyFlags != 0L) {
                long backgroundFlag;
                long colorFlag;
                if (connected) {
                    backgroundFlag = 0x40L | dirtyFlags;
                    colorFlag = 256L;
                } else {
                    backgroundFlag = 0x20L | dirtyFlags;
                    colorFlag = 128L;
                }
                dirtyFlags = backgroundFlag | colorFlag;
            }
            // If connected, the row gets the selected id background and white display-id text. If
            // not, it gets the plain background and colorAccent text. Both are resolved each time
            // this group runs.
            idBackground = AppCompatResources.getDrawable(container.getContext(),
                    connected ? R.drawable.roaming_station_item_id_background_selected
                    : R.drawable.roaming_station_item_id_background);
            TextView colorView;
            int colorRes;
            if (connected) {
                colorView = titleView;
                colorRes = R.color.white;
            } else {
                colorView = titleView;
                colorRes = R.color.colorAccent;
            }
            // getColorFromResource resolves the color id against titleView's context and returns
            // the int color that setTextColor takes.
            displayIdColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
        }
        if ((dirtyFlags & 5L) != 0L) {
            if (ViewDataBinding.p >= 11) {
                // Only the icon, plug type and speed are dimmed. The display id keeps full opacity
                // and is styled by the connected state instead.
                iconView.setAlpha(connectorAlpha);
                subtitleView.setAlpha(connectorAlpha);
                statusView.setAlpha(connectorAlpha);
            }
            ViewUtilsKt.setImageResourceSafe(iconView, connectorPlugImg);
            TextViewBindingAdapter.setText(titleView, connectorDisplayId);
            TextViewBindingAdapter.setText(subtitleView, connectorPlugType);
            TextViewBindingAdapter.setText(statusView, connectorSpeed);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The text color and the background are applied together from the same connected
            // value.
            titleView.setTextColor(displayIdColor);
            container.setBackground(idBackground);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both mask 5 and mask 6, so a full refresh redraws the connector views and
            // the connected styling.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // This binding registers no observable, so no local field can report a change.
        return false;
    }
}
