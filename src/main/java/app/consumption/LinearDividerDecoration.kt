/*
 * Draws a drawable divider beneath items of a RecyclerView that uses a LinearLayoutManager.
 * getItemOffsets reserves the divider's intrinsic height below each qualifying child, and onDraw
 * paints the divider into that strip. Both use the same hasDividerBelow test, so the reserved
 * space and the drawing stay in step. An adapter that implements IndexMatcher can limit dividers
 * by view type; otherwise every item qualifies.
 */
package app.consumption

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class LinearDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
  /**
   * Reused for every child so that drawing allocates nothing.
   */
  private val bounds = Rect()

  companion object {
    // Whether the given child gets a divider below it
    fun hasDividerBelow(parent: RecyclerView, child: View): Boolean {
      val layoutManager = parent.layoutManager ?: return false
      val adapter = parent.adapter

      return if (layoutManager is LinearLayoutManager) {
        // matchesIndex receives the child's view type, not its adapter position.
        if (adapter is IndexMatcher) adapter.matchesIndex(layoutManager.getItemViewType(child)) else true
      } else false
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    outRect.set(0, 0, 0, if (hasDividerBelow(parent, view)) divider.intrinsicHeight else 0)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val layoutManager = parent.layoutManager
    if (layoutManager is LinearLayoutManager) {
      c.save()
      // Stops one short of the last attached child, so that child gets space reserved below it but
      // no divider drawn.
      for (i in 0 until layoutManager.childCount - 1) {
        val child = layoutManager.getChildAt(i) ?: continue
        if (hasDividerBelow(parent, child)) {
          layoutManager.getDecoratedBoundsWithMargins(child, bounds)
          // Adding the translation keeps the divider attached to children that are moving.
          val bottom = bounds.bottom + child.translationY.roundToInt()
          val top = bottom - divider.intrinsicHeight
          val right = bounds.right + child.translationX.roundToInt()
          // The divider spans the parent's full width and ends at the child's right edge.
          val left = right - parent.width
          divider.setBounds(left, top, right, bottom)
          divider.draw(c)
        }
      }
      c.restore()
    }
  }
}
