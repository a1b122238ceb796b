/*
 * Carries one news entry deserialized by Gson.
 */
package dk.ixvovo.api.dto.news

import com.google.gson.annotations.SerializedName

/**
 * Gson reads title from the JSON key headline, not title.
 */
data class NewsItem(
    val id: String,
    @field:SerializedName("headline") val title: String?,
    val type: List<String>,
    val content: String?,
    val ctaButton: String?,
    val imageUrl: String?,
    val createdAt: String
    )
