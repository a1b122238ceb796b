/*
 * Compound button that inflates its layout into itself and takes its initial label, colour status
 * and parent-hierarchy animation flag from XML attributes. setButtonStyle maps a StatusColor to a
 * background, a text and spinner colour, and an animation file. The other setters pass the loading
 * state, spinner visibility and label to the binding. The binding is assigned in init, so every
 * method relies on the constructor having run.
 */
package dk.ixvovo.bright.station

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.LottieBinding
import app.station.StatusColor
import dk.ixvovo.app.R

class SpinnerButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Null until the first setButtonStyle call, so the first call always applies its style.
     */
    private var buttonStyle: StatusColor? = null
    private lateinit var binding: LottieBinding

    private fun setAnimateParentHierarchy(value: Boolean) {
        // layoutTransition is null when the root layout has no transition, and the flag is then
        // silently ignored.
        val transition = binding.rootLayout.layoutTransition
        transition?.setAnimateParentHierarchy(value)
    }

    fun setButtonStyle(style: StatusColor) {
        if (style == buttonStyle) {
            return
        }
        buttonStyle = style

        // GREEN and RED share white text and the light animation; only GREY uses the accent colour
        // and the dark animation.
        val (backgroundId, textColorId, animationFile) = when (style) {
            StatusColor.GREEN -> Triple(R.drawable.button_default, R.color.white, "charging_icon_light.json")
            StatusColor.RED -> Triple(R.drawable.button_red, R.color.white, "charging_icon_light.json")
            StatusColor.GREY -> Triple(R.drawable.button_grey_light, R.color.colorAccent, "charging_icon_dark.json")
        }

        binding.rootLayout.background = ContextCompat.getDrawable(context, backgroundId)
        binding.messageText.setTextColor(ContextCompat.getColor(context, textColorId))
        binding.progressBar.indeterminateTintList = ContextCompat.getColorStateList(context, textColorId)
        binding.animationView.setAnimation(animationFile)
        binding.animationView.playAnimation()
    }

    /**
     * Passes the charging state to the button layout.
     */
    fun setCharging(isCharging: Boolean) {
        binding.setLoading(isCharging)
    }

    fun setSpinning(visible: Boolean) {
        binding.setVisible(visible)
    }

    fun setText(value: String?) {
        binding.apply {
            messageText.text = value
            // Null, empty or whitespace-only text hides the label, so it takes no space in the
            // layout.
            messageText.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
        }
    }

    init {
        binding = LottieBinding.inflate(LayoutInflater.from(context), this, true)
        attributeSet?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, R.styleable.SpinnerButton, 0, 0).apply {
                setAnimateParentHierarchy(getBoolean(R.styleable.SpinnerButton_animateParentHierarchy, true))
                // Falls back to the resource id of texts, defaulting to the stop-charge label.
                binding.messageText.text = getString(R.styleable.SpinnerButton_texts) ?: this@SpinnerButton.resources.getText(getResourceId(R.styleable.SpinnerButton_texts, R.string.station_info_button_stop_charge_label))
                // colorStatus must be a valid StatusColor ordinal, otherwise indexing
                // values() throws.
                setButtonStyle(StatusColor.values()[getInt(R.styleable.SpinnerButton_colorStatus, 0)])
                // Clicks on the inner root layout are forwarded as clicks on this view, so
                // listeners set on SpinnerButton fire; this is only wired up when attributes are
                // present.
                binding.rootLayout.setOnClickListener { performClick() }
                recycle()
            }
        }
    }
}
