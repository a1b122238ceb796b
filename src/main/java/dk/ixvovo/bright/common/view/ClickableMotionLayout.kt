/*
 * Keeps taps meant for clickable children from being taken by the motion layout. On each intercept
 * check, it looks for a direct child that is visible, not fully transparent, clickable and not one
 * of the excluded types, and whose bounds contain the touch. If one is found, interception is
 * declined so the child gets the event.
 */
package dk.ixvovo.bright.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.google.android.gms.maps.MapView
import dk.ixvovo.bright.map.MotionLayoutNullHandler
import dk.ixvovo.bright.map.SemiPublicCircle

class ClickableMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): MotionLayoutNullHandler(context, attrs, defStyle) {

    /**
     * Matched by exact class, so subclasses of these types are not excluded. Touches over these
     * views stay with the motion layout's own interception.
     */
    private val excludedClasses = listOf(SemiPublicCircle::class.java, MapView::class.java,
        NestedScrollView::class.java, ScrollView::class.java)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Touches over a visible clickable child go to that child instead of the motion layout
        val isTouchedOverClickableElement = children.filter { childView ->
            !excludedClasses.contains(childView::class.java) && childView.isClickable && childView.visibility == View.VISIBLE && childView.alpha != 0f
        }.any { clickableView ->
            (clickableView.x < event.x && ((clickableView.x + clickableView.width) > event.x)
                    && clickableView.y < event.y && ((clickableView.y + clickableView.height) > event.y))
        }
        // Returning false passes the event on to the child under the finger; otherwise the
        // superclass decides whether to intercept.
        return if (isTouchedOverClickableElement) false
        else super.onInterceptTouchEvent(event)
    }

}
