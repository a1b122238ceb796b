/*
 * Builds a compound button from an inflated icon-and-label layout. The label text, icon and a
 * status-colour index are read from XML attributes, and the index picks one of three background,
 * text-colour and icon-tint combinations. Clicks on the inner container are forwarded to this
 * view's performClick, so click listeners set on the button itself fire. setText can replace the
 * label afterwards.
 */
package dk.ixvovo.bright.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.core2.StatusColor
import app.databinding.ImageLabelBinding
import dk.ixvovo.app.R

class IconTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Index into StatusColor.values(), so the default is whichever constant is declared first.
         */
        const val DEFAULT_STYLE_INDEX = 0
    }

    private var binding: ImageLabelBinding

    init {
        // Passing true attaches the inflated layout as a child of this ConstraintLayout.
        binding = ImageLabelBinding.inflate(LayoutInflater.from(context), this, true)
        // A button created without attributes gets no label, icon, colour style or click
        // forwarding.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.IconTextButton, 0, 0)

            // getString gives null when the attribute is absent or holds no string; the fallback
            // then resolves a resource id, defaulting to the pending-installations title.
            var labelIdentifier: CharSequence? = a.getString(R.styleable.IconTextButton_texts)
            if (labelIdentifier == null)
                labelIdentifier = resources.getText(a.getResourceId(R.styleable.IconTextButton_texts, R.string.pending_installations_ar_button_title))
            binding.label.text = labelIdentifier

            // Same pattern as the label, falling back to the AR button image when no drawable is
            // given.
            var imageIdentifier = a.getDrawable(R.styleable.IconTextButton_srcCompat)
            if (imageIdentifier == null)
                imageIdentifier = ResourcesCompat.getDrawable(resources, a.getResourceId(R.styleable.IconTextButton_srcCompat, R.drawable.ic_ar_button_image), null)
            binding.imageView.setImageDrawable(imageIdentifier)

            val buttonIndex = a.getInt(R.styleable.IconTextButton_colorStatus, DEFAULT_STYLE_INDEX)
            // The raw int is used as an array index, so a value outside the enum's range throws at
            // inflation.
            setButtonStyle(StatusColor.values()[buttonIndex])

            binding.containerLayout.setOnClickListener {
                performClick()
            }
            // The TypedArray is only recycled after every attribute has been read from it.
            a.recycle()
        }
    }

    private fun setButtonStyle(color: StatusColor) {
        // RED and GREY have their own looks; every other constant falls through to the default
        // background with white text and tint.
        when (color) {
            StatusColor.RED -> {
                binding.containerLayout.background = ContextCompat.getDrawable(getContext(), R.drawable.button_red)
                binding.label.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                binding.imageView.imageTintList = ContextCompat.getColorStateList(getContext(), R.color.white)
            }
            StatusColor.GREY -> {
                binding.containerLayout.background = ContextCompat.getDrawable(getContext(), R.drawable.button_grey_light)
                binding.label.setTextColor(ContextCompat.getColor(getContext(), R.color.black))
                binding.imageView.imageTintList = ContextCompat.getColorStateList(getContext(), R.color.black)
            }
            else -> {
                binding.containerLayout.background = ContextCompat.getDrawable(getContext(), R.drawable.button_default)
                binding.label.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                binding.imageView.imageTintList = ContextCompat.getColorStateList(getContext(), R.color.white)
            }
        }
    }

    /**
     * Passing null clears the label.
     */
    fun setText(text: String?) {
        binding.label.text = text
    }
}
