/*
 * Passes a clicked news item, together with its row's image view, to the adapter's onItemClick
 * callback, as ActionClickListener's news branch does but with typed fields.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;

import dk.ixvovo.bright.profile.model.NewsItem;

/**
 * Click listener for a news item.
 * Invokes onItemClick with the NewsItem and its ImageView.
 */
public class NewsClickListener implements View.OnClickListener {

    public final NewsFeedAdapter owner;
    public final NewsItem newsItem;
    public final NewsFeedAdapter.NewsViewHolder holder;

    public NewsClickListener(NewsFeedAdapter owner, NewsItem newsItem, NewsFeedAdapter.NewsViewHolder holder) {
        this.owner = owner;
        this.newsItem = newsItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The callback is read from the adapter at click time, so a callback replaced after
        // binding is the one called.
        kotlin.jvm.functions.Function2<NewsItem, View, kotlin.Unit> listener = owner.getOnItemClick();
        ImageView imageView = holder.getBinding().mImageView;
        listener.invoke(newsItem, imageView);
    }
}
