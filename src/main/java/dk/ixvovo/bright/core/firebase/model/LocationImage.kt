/*
 * Keeps an image URL plus optional category, size, thumbnail and type fields, which are marked
 * @Exclude for Firebase database mapping.
 */
package dk.ixvovo.bright.core.firebase.model

import androidx.annotation.Keep
import com.google.firebase.database.Exclude

@Keep
data class LocationImage(
    val url: String = "",
    @Exclude val category: String? = null,
    @Exclude val height: Int? = null,
    @Exclude val width: Int? = null,
    @Exclude val thumbnail: String? = null,
    @Exclude val type: String? = null,
)
