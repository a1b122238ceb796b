/*
 * Exposes a NewsFeedViewModel's onItemSelected as a two-argument function object.
 */
package app.content

import android.view.View
import dk.ixvovo.bright.profile.model.NewsItem

class NewsItemSelectedRef(private val viewModel: NewsFeedViewModel) : (NewsItem, View) -> Unit by viewModel::onItemSelected
