/*
 * Data holder for views plus header and description text. It defaults to round corners, no padding
 * and no full-width fill; toString lists every property.
 */
package app.ui.effects

import android.view.View

data class NewFeatureView(
        val views: List<View>,
        val header: String,
        val description: String,
        val cornerType: CornerType = CornerType.ROUND,
        val padding: Float? = null,
        val fillScreenWidth: Boolean = false
) {
    override fun toString(): String {
        return "NewFeatureView(views=$views, header=$header, description=$description, cornerType=$cornerType, padding=$padding, fillScreenWidth=$fillScreenWidth)"
    }
}
