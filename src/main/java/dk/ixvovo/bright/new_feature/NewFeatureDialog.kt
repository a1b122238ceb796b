package dk.ixvovo.bright.new_feature

import android.app.Dialog
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.effects.CornerType
import dk.ixvovo.app.R
import dk.ixvovo.bright.new_feature.model.FeatureRect

/**
 * Full-screen dialog that walks through the "new feature" highlights passed as the
 * `featureList` argument: each one dims the screen except a cut-out around its rect (in window
 * coordinates) and shows its header and description with a next / done action.
 */
class NewFeatureDialog : DialogFragment() {

    /** features still to show, in order */
    private var features: List<FeatureRect> = emptyList()

    /** index of the feature on screen */
    private var index = 0

    private var background: NewFeatureBackground? = null
    private var card: LinearLayout? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var actionView: TextView? = null

    /** action of the feature on screen, run when its action button is tapped */
    private var pendingAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        @Suppress("DEPRECATION")
        val list = if (Build.VERSION.SDK_INT >= 33) {
            args?.getParcelableArray("featureList", FeatureRect::class.java)
        } else {
            args?.getParcelableArray("featureList")
        }
        features = list?.filterIsInstance<FeatureRect>().orEmpty()
        index = savedInstanceState?.getInt(KEY_INDEX) ?: 0
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val bg = NewFeatureBackground(context)
        bg.drawable = ColorDrawable(SCRIM_COLOR)
        root.addView(bg, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val pad = dp(16f).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f); setTextColor(Color.BLACK) }
        val description = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f); setTextColor(Color.DKGRAY) }
        val action = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.END
            setPadding(0, pad, 0, 0)
            setOnClickListener { pendingAction?.invoke() }
        }
        content.addView(title)
        content.addView(description)
        content.addView(action)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(pad, pad, pad, pad)
        root.addView(content, params)
        background = bg
        card = content
        titleView = title
        descriptionView = description
        actionView = action
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (features.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        showCurrent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, index)
    }

    /** Shows the feature at [index]; its action moves on to the next one, the last one closes. */
    private fun showCurrent() {
        val isLast = index >= features.size - 1
        val next: () -> Unit = if (isLast) {
            { dismissAllowingStateLoss() }
        } else {
            { index++; showCurrent() }
        }
        ShowDialogAction(this, next, true, false)()
    }

    /**
     * Puts the feature at [index] on screen. [animate] fades the texts in; [forced] keeps the
     * dialog from being cancelled by back or an outside tap, so only the action moves on.
     * [action] runs when the action button is tapped.
     */
    fun showFeature(animate: Boolean, forced: Boolean, action: () -> Unit) {
        val feature = features.getOrNull(index) ?: return
        isCancelable = !forced
        pendingAction = action
        val location = IntArray(2)
        background?.getLocationOnScreen(location)
        // The rect is in window coordinates; the padding widens it on every side.
        val hole = RectF(feature.rect)
        hole.offset(-location[0].toFloat(), -location[1].toFloat())
        hole.inset(-feature.padding, -feature.padding)
        background?.cornerRadius = when (feature.cornerType) {
            CornerType.ROUND -> hole.height() / 2f
            CornerType.SQUIRCLE -> dp(12f)
        }
        background?.rect = hole
        titleView?.text = feature.header
        descriptionView?.text = feature.description
        actionView?.setText(if (index >= features.size - 1) R.string.btn_done else R.string.btn_next)
        // The card sits below the highlight when that leaves room, otherwise above it.
        val cardView = card
        if (cardView != null) {
            val params = cardView.layoutParams as FrameLayout.LayoutParams
            val screenHeight = resources.displayMetrics.heightPixels
            params.gravity = if (hole.bottom < screenHeight / 2f) Gravity.TOP else Gravity.BOTTOM
            params.topMargin = if (params.gravity == Gravity.TOP) (hole.bottom + dp(16f)).toInt() else dp(16f).toInt()
            params.bottomMargin = if (params.gravity == Gravity.BOTTOM) (screenHeight - hole.top + dp(16f)).toInt().coerceAtLeast(0) else dp(16f).toInt()
            cardView.layoutParams = params
            if (animate) {
                cardView.alpha = 0f
                cardView.animate().alpha(1f).setDuration(200L).start()
            }
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        private const val KEY_INDEX = "new_feature_index"
        private val SCRIM_COLOR = Color.argb(0xB3, 0, 0, 0)
    }
}
