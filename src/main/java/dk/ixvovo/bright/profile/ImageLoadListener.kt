package dk.ixvovo.bright.profile

import android.graphics.drawable.Drawable
import app.databinding.RichContentBinding
import coil.target.Target
import dk.ixvovo.app.R

/**
 * Both onSuccess and onError restart the fragment's postponed enter transition; dropping either call would leave
 * that path stuck.
 */
class ImageLoadListener(
    private val binding: RichContentBinding,
    private val fragment: NewsItemFragment,
    private val binding1: RichContentBinding,
    otherFragment: NewsItemFragment,
) : Target {
    override fun onSuccess(drawable: Drawable) {
        binding1.imageView.setImageDrawable(drawable)
        fragment.startPostponedEnterTransition()
    }

    override fun onError(drawable: Drawable?) {
        // Falls back to a fixed drawable, ignoring the one passed in.
        binding.imageView.setImageResource(R.drawable.charger_medium)
        fragment.startPostponedEnterTransition()
    }

    override fun onStart(drawable: Drawable?) = Unit
}
