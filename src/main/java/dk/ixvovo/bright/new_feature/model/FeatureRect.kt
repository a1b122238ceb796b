package dk.ixvovo.bright.new_feature.model

import android.graphics.RectF
import android.os.Parcelable
import app.ui.effects.CornerType
import kotlinx.parcelize.Parcelize

/**
 * Holds the information about the highlight area with size and position data
 *
 * @property rect area with coordinates to highlight
 * @property padding of highlighted area
 * @property cornerType corner type for feature
 * @property header header of the feature
 * @property description description of the feature
 */
@Parcelize
data class FeatureRect(
        val rect: RectF,
        val padding: Float,
        val cornerType: CornerType,
        val header : String,
        val description : String
        ) : Parcelable
