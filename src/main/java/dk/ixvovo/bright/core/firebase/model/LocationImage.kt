package dk.ixvovo.bright.core.firebase.model

import androidx.annotation.Keep
import he.e_2

@Keep
data class LocationImage(
    val url: String = "",
    @e_2 val category: String? = null,
    @e_2 val height: Int? = null,
    @e_2 val width: Int? = null,
    @e_2 val thumbnail: String? = null,
    @e_2 val type: String? = null,
)
