/*
 * Dialog showing one news item passed through navigation: title, rich-text body and an image
 * loaded with Coil. The item goes into the view model's selectedItem, which the layout binds to,
 * and the dialog registers as the view model's close listener. Title and body animate in before
 * the first draw. Every close request, from the view model, the activity's back dispatcher or the
 * dialog's back key, goes through close, which plays the exit animation once and dismisses when it
 * ends.
 */
package dk.ixvovo.bright.profile

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.addCallback
import app.ui.effects.setUrlClickHandler
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.navArgs
import coil.load
import app.databinding.RichTextBinding as NewsFeedItemScreenBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import io.brivafen.widget.richtextview.RichTextView
import app.content.NewsFeedAnimatorUpdateListener
import app.content.NewsFeedItemDialogArgs
import app.content.NewsFeedItemDialogViewModel
import app.content.NewsFeedUrlClickHandler
import app.analytics.updateMargins

class NewsFeedItemDialog: BaseDialogFragment<NewsFeedItemDialogViewModel>(), NewsFeedItemDialogViewModel.CloseListener {

    override val viewModelClass: Class<NewsFeedItemDialogViewModel> = NewsFeedItemDialogViewModel::class.java

    private val navArgs by navArgs<NewsFeedItemDialogArgs>()

    /**
     * Kept so animateVisibility, and the update listener handed this dialog, can reach the views
     * after onCreateView.
     */
    var titleView: TextView? = null
    var bodyView: RichTextView? = null
    /**
     * Set on the first close and never reset, so repeated back presses start no second exit
     * animation.
     */
    private var closing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NewsFeedItemScreenBinding.inflate(inflater, container, false)
        val item = navArgs.newsItem
        viewModel.selectedItem.set(item)
        viewModel.listener = this
        titleView = binding.titleText
        bodyView = binding.feedBody
        binding.setViewModel(viewModel)
        binding.feedImage.load(item.imageUrl) {
            crossfade(true)
            placeholder(R.drawable.charger_medium)
        }
        binding.feedBody.doOnLayout {
            setUrlClickHandler(binding.feedBody, NewsFeedUrlClickHandler(this, binding.feedBody))
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            close()
        }
        // The dialog gets key events itself, so back is caught here too; both down and up are
        // consumed, which keeps the default dismiss from running, and only an uncancelled key-up
        // closes.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) close()
            true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the enter animation just before the first draw, once the title is measured; its
        // onEnd does nothing.
        titleView?.doOnPreDraw {
            animateVisibility(true) {

            }
        }
    }

    // Runs the enter (show) or exit animation of title and body, then calls onEnd.
    private fun animateVisibility(show: Boolean, onEnd: () -> Unit) {
        // A detached fragment has no context; the method then returns without animating or calling
        // onEnd.
        val context = context ?: return
        val interpolator = if (show) DecelerateInterpolator(2f) else AccelerateInterpolator(1f)
        // Show runs the ratio from 5 to 1, hide from 1 to 8; the start top margin is the unit
        // dimension times the start ratio, so with an 8px unit show begins at 40px.
        val scaleRatio = if (show) 5f else 1f
        val targetScaleRatio = if (show) 1f else 8f
        val fromAlpha = if (show) 0f else 1f
        val delay = if (show) 200L else 0L
        val marginInPixels = context.resources.getDimension(R.dimen.unit) * scaleRatio
        titleView?.setAlpha(fromAlpha)
        bodyView?.setAlpha(fromAlpha)
        titleView?.updateMargins(top = marginInPixels.toInt())
        titleView?.requestLayout()
        // Each animated value goes to NewsFeedAnimatorUpdateListener, built with the direction and
        // this dialog.
        ValueAnimator.ofFloat(scaleRatio, targetScaleRatio).apply {
            this.interpolator = interpolator
            addUpdateListener(
                NewsFeedAnimatorUpdateListener(show, context, this@NewsFeedItemDialog)
            )
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                // Android also calls this after a cancel, so onEnd, which is dismiss for close,
                // runs either way.
                override fun onAnimationEnd(animator: Animator) {
                    onEnd()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            // Show waits 200 ms before its 300 ms run; hide starts at once.
            startDelay = delay
            duration = 300
        }.start()
    }

    override fun close() {
        if (closing) return
        closing = true
        animateVisibility(false) {
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.DialogScaleFadeTheme
}
