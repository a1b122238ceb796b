/*
 * Handles clicks for several list adapters, choosing the action by the kind code given together
 * with a target and an argument. Kind 0 reports a share-sheet item's type and kind 1 the bound
 * electricity zone's id. Kinds 2 and 3 report the favorite or place at the clicked holder's
 * current position. Any other kind toggles a feedback item in the adapter's selection. Target and
 * argument are cast per kind, so they must match the kind they were created with.
 */
package app.sharesheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.databinding.ElectricityZoneBinding;
import app.power.ElectricityZoneAdapter;
import app.search.FavoriteAdapter;
import app.search.PlaceAdapter;
import app.cards.CardDataModel;
import app.cards.PlaceItem;
import app.station.FeedbackAdapter;

import dk.ixvovo.bright.map.model.ShareSheetItem;
import dk.ixvovo.bright.power.model.ElectricityZoneItem;
import dk.ixvovo.bright.station.model.FeedbackItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector; values other than 0 to 3 select the feedback toggle.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        // Stay null when the clicked position is outside the item list, which skips the listener
        // call.
        CardDataModel cardDataModel = null;
        PlaceItem placeItem = null;
        switch (kind) {
            case 0:
                ShareSheetAdapter shareSheetAdapter = (ShareSheetAdapter) this.target;
                ShareSheetItem shareSheetItem = (ShareSheetItem) this.argument;
                Intrinsics.checkNotNullParameter(shareSheetAdapter, "this$0");
                Intrinsics.checkNotNullParameter(shareSheetItem, "$item");
                // Only the item's type is passed on, not the item itself.
                shareSheetAdapter.onItemClicked.invoke(shareSheetItem.getType());
                return;
            case 1:
                ElectricityZoneBinding electricityZoneBinding = (ElectricityZoneBinding) this.target;
                ElectricityZoneAdapter electricityZoneAdapter = (ElectricityZoneAdapter) this.argument;
                int viewType = electricityZoneAdapter.getLayoutId();
                Intrinsics.checkNotNullParameter(electricityZoneBinding, "$binding");
                Intrinsics.checkNotNullParameter(electricityZoneAdapter, "this$0");
                // The binding's item may not be set yet; a click then does nothing.
                ElectricityZoneItem electricityZoneItem = electricityZoneBinding.mItem;
                if (electricityZoneItem != null) {
                    electricityZoneAdapter.onItemSelected.invoke(electricityZoneItem.getId());
                    return;
                }
                return;
            case 2:
                FavoriteAdapter favoriteAdapter = (FavoriteAdapter) this.target;
                RecyclerView.ViewHolder favoriteViewHolder = (FavoriteAdapter.BindingViewHolder) this.argument;
                Intrinsics.checkNotNullParameter(favoriteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(favoriteViewHolder, "$this_apply");
                // The position may be -1 or stale while the list is updating, so it is
                // bounds-checked before indexing.
                int adapterPosition = favoriteViewHolder.getAdapterPosition();
                if (adapterPosition < favoriteAdapter.items.size() && adapterPosition >= 0) {
                    cardDataModel = (CardDataModel) favoriteAdapter.items.get(adapterPosition);
                }
                if (cardDataModel != null) {
                    // The listener is optional; with none registered the click is ignored.
                    FavoriteAdapter.OnFavoriteClickListener onFavoriteClickListener = favoriteAdapter.listener;
                    if (onFavoriteClickListener != null) {
                        onFavoriteClickListener.onFavoriteSelected(cardDataModel);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PlaceAdapter placeAdapter = (PlaceAdapter) this.target;
                RecyclerView.ViewHolder placeViewHolder = (PlaceAdapter.PlaceViewHolder) this.argument;
                Intrinsics.checkNotNullParameter(placeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(placeViewHolder, "$this_apply");
                int adapterPosition2 = placeViewHolder.getAdapterPosition();
                if (adapterPosition2 < placeAdapter.items.size() && adapterPosition2 >= 0) {
                    placeItem = (PlaceItem) placeAdapter.items.get(adapterPosition2);
                }
                if (placeItem != null) {
                    PlaceAdapter.OnPlaceClickListener onPlaceClickListener = placeAdapter.listener;
                    if (onPlaceClickListener != null) {
                        onPlaceClickListener.onPlaceSelected(placeItem);
                        return;
                    }
                    return;
                }
                return;
            default:
                FeedbackAdapter feedbackAdapter = (FeedbackAdapter) this.target;
                FeedbackItem feedbackItem = (FeedbackItem) this.argument;
                int defaultViewType = feedbackAdapter.getItemViewType(0);
                Intrinsics.checkNotNullParameter(feedbackAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedbackItem, "$item");
                ArrayList list;
                // Toggles selection: an item already present is removed, otherwise added, and the
                // resulting list replaces the adapter's selection before the callback sees it.
                if (feedbackAdapter.feedbackItems.contains(feedbackItem)) {
                    list = CollectionUtils.removeItem(feedbackAdapter.feedbackItems, feedbackItem);
                } else {
                    list = CollectionUtils.addItem(feedbackAdapter.feedbackItems, feedbackItem);
                }
                feedbackAdapter.feedbackItems = list;
                feedbackAdapter.onItemSelected.invoke(list);
                // Refreshes only this row, passing the new selected state as payload so the row
                // can rebind just that state.
                feedbackAdapter.notifyItemChanged(feedbackAdapter.getCurrentList().indexOf(feedbackItem), Boolean.valueOf(feedbackAdapter.feedbackItems.contains(feedbackItem)));
                return;
        }
    }
}
