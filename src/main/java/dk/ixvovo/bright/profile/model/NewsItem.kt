/*
 * Parcelable news entry; @Parcelize generates the parcel code, and only id, createdAt and viewed
 * are non-null.
 */
package dk.ixvovo.bright.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsItem(
    val id: String,
    val title: String?,
    val content: String?,
    val ctaButton: String?,
    val imageUrl: String?,
    val createdAt: String,
    val viewed: Boolean
) : Parcelable
