/*
 * Predicate that matches a news item against the held item by id alone.
 */
package app.content

import dk.ixvovo.bright.profile.model.NewsItem

class NewsItemIdMatcher (private val item: NewsItem): Function1<@ParameterName(name = "it") NewsItem, Boolean> {

    override fun invoke(it: NewsItem): Boolean {
        return it.id == item.id
    }

}
