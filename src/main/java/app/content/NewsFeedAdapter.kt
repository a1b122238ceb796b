package app.content

import android.content.res.Resources
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Dimension
import coil.size.Size
import androidx.databinding.DataBindingUtil
import app.databinding.NewsItemBinding as NewsFeedItemLayoutBinding
import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.model.NewsItem

/**
 * Binds news items. When highlightUnread is set, unviewed items get a different background and
 * divider colour.
 */
internal class NewsFeedAdapter(
    val onItemClick: (NewsItem, View) -> Unit,
    private val highlightUnread: Boolean
) : RecyclerView.Adapter<NewsFeedAdapter.NewsViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter. The caller must trigger the refresh.
     */
    var items: List<NewsItem> = emptyList()

    /** Replaces the items and redraws the list. */
    fun setNewItems(newItems: List<NewsItem>?) {
        items = newItems.orEmpty()
        notifyDataSetChanged()
    }

    /**
     * System metrics give the full screen width, whatever size the window is.
     */
    private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val newsItem: NewsItem = items[position]
        val context = holder.binding.root.context
        holder.binding.setNews(newsItem)

        val textViewSize =
            holder.binding.root.resources.getDimensionPixelSize(R.dimen.unitx11)

        val backgroundColor = if (highlightUnread && !newsItem.viewed) {
            context.resources.getColor(R.color.colorGreyLight, context.theme)
        } else {
            context.resources.getColor(R.color.white, context.theme)
        }

        val mBackgroundViewColor = if (highlightUnread){
            context.resources.getColor(R.color.white, context.theme)
        } else {
            context.resources.getColor(R.color.colorGreyLight, context.theme)
        }

        val dividerColor = if (highlightUnread && !newsItem.viewed) {
            context.resources.getColor(R.color.white, context.theme)
        } else {
            context.resources.getColor(R.color.colorGreyLight, context.theme)
        }

        holder.binding.mContentLayout.setBackgroundColor(backgroundColor)
        holder.binding.mRootLayout.setBackgroundColor(mBackgroundViewColor)
        holder.binding.mActionButton.setBackgroundColor(dividerColor)

        // Both this button and the bottom divider open the item. They pass the image view as the
        // shared element.
        holder.binding.mActionButton.setOnClickListener {
            onItemClick(newsItem, holder.binding.mImageView)
        }
        holder.binding.mDividerBottom.setOnClickListener {
            onItemClick(newsItem, holder.binding.mImageView)
        }
        // The item id is the transition name, so ids must be unique among the visible items.
        holder.binding.mImageView.transitionName = newsItem.id

        val photo = newsItem.imageUrl
        holder.binding.mImageView.load(photo) {
            diskCacheKey(null)
            placeholder(R.drawable.charger_medium)
            // The image is sized to the full screen width and the height of the unitx11 dimension.
            size(Size(Dimension.Pixels(displayMetrics.widthPixels), Dimension.Pixels(textViewSize)))
        }

        // lineCount is only valid after layout, so the height is set at pre-draw. When there is
        // content, a header under 5 lines collapses to 0 height.
        holder.binding.mTitleView.doOnPreDraw {
            it.updateLayoutParams { height =
                if(TextUtils.isEmpty(newsItem.content))
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                if (holder.binding.mTitleView.lineCount < 5) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NewsViewHolder = DataBindingUtil
        .inflate<NewsFeedItemLayoutBinding>(LayoutInflater.from(viewGroup.context), R.layout.news_feed_item_layout, viewGroup, false)
        .run { NewsViewHolder(this) }

    inner class NewsViewHolder internal constructor(val binding: NewsFeedItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
