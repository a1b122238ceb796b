/*
 * Forwards a list-row click to an adapter callback picked by classId. 0 passes a
 * SubscriptionSelectorItem to the SubscriptionSelectorAdapter's onItemClicked, and any other value
 * looks up a card in FavoriteAdapter. For the favorite branch data is a ViewHolder rather than the
 * item, so the card is resolved from the holder's position when the click happens.
 */
package app.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.CardDataModel;
import app.search.FavoriteAdapter;
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem;

/**
 * Click listeners for RecyclerView item interactions.
 * Handles subscription selection and favorite item selection.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int classId;
    public final RecyclerView.Adapter owner;
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter owner, Object data, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (classId) {
            case 0: {
                SubscriptionSelectorAdapter owner = (SubscriptionSelectorAdapter) this.owner;
                SubscriptionSelectorItem item = (SubscriptionSelectorItem) data;
                owner.onItemClicked.invoke(item);
                return;
            }
            default: {
                FavoriteAdapter owner = (FavoriteAdapter) this.owner;
                RecyclerView.ViewHolder holder = (FavoriteAdapter.UnavailableViewHolder) data;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // position, and the range check turns that, or any index at or past items.size(),
                // into null. With three items, positions 0 to 2 resolve, while 3 or -1 give null
                // and the click is ignored.
                int pos = holder.getAdapterPosition();
                CardDataModel item = pos < owner.items.size() && pos >= 0 ? (CardDataModel) owner.items.get(pos) : null;

                if (item != null) {
                    // The listener may be unset, in which case even a valid click does nothing.
                    FavoriteAdapter.OnFavoriteClickListener listener = owner.listener;
                    if (listener != null) {
                        listener.onFavoriteSelected(item);
                    }
                }
                return;
            }
        }
    }
}
