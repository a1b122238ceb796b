/*
 * Dispatches a row click to one of three adapter callbacks, chosen by classId: 0 for installation
 * rows, 1 for news rows, and every other value for roaming connectors. The three Object fields
 * carry different types in each branch and are cast back inside onClick. A caller must therefore
 * pass them in the order that branch expects, or the click fails with a ClassCastException.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;

import app.databinding.InstallationItemBinding;
import app.roaming.station.RoamingListAdapter;
import dk.ixvovo.bright.installations.model.InstallationItem;
import dk.ixvovo.bright.profile.model.NewsItem;
import dk.ixvovo.bright.roaming.model.RoamingConnector;

/**
 * Click listeners for RecyclerView item interactions.
 * Provides named listener instances for installation items, news feed items, and roaming connectors.
 */
public class ActionClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 or 1 takes the roaming-connector branch.
     */
    public final int classId;
    public final Object owner;
    public final Object holder;
    public final Object item;

    public ActionClickListener(int classId, Object owner, Object holder, Object item) {
        this.classId = classId;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (classId) {
            case 0: {
                InstallationItemBinding owner = (InstallationItemBinding) this.owner;
                InstallationAdapter holder = (InstallationAdapter) this.holder;
                InstallationItem item = (InstallationItem) this.item;

                {
                    // Visibility is read at click time, not when the listener was built, so
                    // changes made after binding count; INVISIBLE and GONE are both treated as
                    // hidden.
                    int id = owner.container.getVisibility();
                    boolean chargingVisible = id == View.VISIBLE;

                    boolean similar = owner.rootLayout.getVisibility() == View.VISIBLE;

                    // Only react while one of the action buttons is shown
                    if (chargingVisible || similar) {
                        holder.getOnItemClicked().invoke(item);
                    }
                }
                return;
            }
            case 1: {
                // In this branch the roles differ from the field names: holder carries the
                // NewsItem and item carries the ViewHolder.
                NewsFeedAdapter owner = (NewsFeedAdapter) this.owner;
                NewsItem newsItem = (NewsItem) this.holder;
                NewsFeedAdapter.NewsViewHolder holder = (NewsFeedAdapter.NewsViewHolder) this.item;
                kotlin.jvm.functions.Function2<NewsItem, View, kotlin.Unit> listener = owner.getOnItemClick();
                // The callback gets the row's image view, not the clicked view v.
                ImageView imageView = holder.getBinding().mImageView;
                listener.invoke(newsItem, imageView);
                return;
            }
            default: {
                RoamingListAdapter owner = (RoamingListAdapter) this.owner;
                RoamingListAdapter.ConnectorViewHolder holder = (RoamingListAdapter.ConnectorViewHolder) this.holder;
                RoamingConnector connector = (RoamingConnector) this.item;
                // When clicks are disabled on the adapter nothing happens; otherwise the row's
                // binding is marked connected before the adapter's listener receives the
                // connector.
                if (owner.getClickEnabled()) {
                    holder.getBinding().setConnected(true);
                    owner.getOnItemClickListener().invoke(connector);
                }
                return;
            }
        }
    }
}
