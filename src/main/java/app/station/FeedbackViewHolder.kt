/*
 * RecyclerView holder for the feedback panel, driven by the station view model through the
 * CommandHandler methods. Each command moves a MotionLayout between the main, ratingSelected and
 * feedbackOpen states. A transition listener reacts to each move by toggling which views take
 * clicks, setting canPay and choosing the pending callback on the station view model. A flexbox
 * list of feedback items reports selections back to that view model, while keyboard show and hide
 * calls target the feedbackInput field.
 */
package app.station

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core2.ImeInsetAnimationCallback
import app.databinding.ExpandableScreenBinding
import extensions.awaitSafely
import app.ui.effects.NoOpTransitionListener
import app.forms.hideKeyboard
import app.forms.showKeyboard
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dk.ixvovo.app.R
import dk.ixvovo.bright.station.model.FeedbackItem

class FeedbackViewHolder(
    val binding: ExpandableScreenBinding,
) : RecyclerView.ViewHolder(binding.root), ChargingDoneViewModel.CommandHandler {

    var adapter: FeedbackAdapter

    init {
        val layoutManager = FlexboxLayoutManager(binding.root.context)

        adapter = FeedbackAdapter(::onItemsSelected)

        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = adapter

        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER

        binding.motionLayout.addTransitionListener(object : NoOpTransitionListener() {

            // Payment is blocked as soon as any transition heads away from main, before that
            // transition finishes.
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                if (endId != R.id.main) {
                    binding.mViewModel?.stationViewModel?.canPay?.set(false)
                }
            }

            // For example, completing at feedbackOpen disables input, sets pendingCallback to
            // syncFeedbackAction and sets canPay to false. Completing at main enables input,
            // clears the callback and sets canPay to true.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                setInputEnabled(currentId == R.id.main)

                val vm = binding.mViewModel

                vm?.let {
                    it.stationViewModel.run {
                        pendingCallback =
                            when (currentId) {
                                R.id.feedbackOpen -> vm.syncFeedbackAction
                                else -> null
                            }
                    }
                }

                vm?.stationViewModel?.canPay?.set(currentId == R.id.main)
            }
        })

        // Let the input layout follow the keyboard inset animations
        binding.includedBar.feedbackInput.run {
            val animCallback = ImeInsetAnimationCallback(binding.includedBar.formLayout, this)
            ViewCompat.setWindowInsetsAnimationCallback(binding.includedBar.formLayout, animCallback)
        }
    }

    /**
     * Replaces the stored selection with the latest list; nothing happens while no view model is
     * bound.
     */
    private fun onItemsSelected(items: List<FeedbackItem>) {
        binding.mViewModel?.stationViewModel?.feedbackItems = items
    }

    /**
     * Input is enabled only when leaving another state. Once the transition completes, the
     * listener disables it again, because ratingSelected is not main.
     */
    override fun showPositiveFeedback() {

        if (binding.motionLayout.currentState != R.id.ratingSelected) {
            setInputEnabled(true)
        }

        binding.motionLayout.transitionToState(R.id.ratingSelected)
    }

    /**
     * Opens the text entry state and requests the keyboard on feedbackInput through awaitSafely on
     * the motion layout.
     */
    override fun showSubmitConfirmation() {

        val vb = binding

        vb.motionLayout.transitionToState(R.id.feedbackOpen)

        vb.motionLayout.awaitSafely(
            action = {

                vb.includedBar.feedbackInput.showKeyboard()
            }
        )
    }

    override fun showFeedbackOptions(feedbackItems: List<FeedbackItem>) {

        adapter.submitList(feedbackItems)
    }

    override fun showNegativeFeedback() {

        if (binding.motionLayout.currentState != R.id.main) {
            setInputEnabled(true)
        }

        binding.motionLayout.transitionToState(R.id.main)
    }

    /**
     * Switches to showTransition before moving to main, so this return runs on that transition
     * rather than the rating one.
     */
    override fun finishFlow() {
        binding.run {
            motionLayout.apply {
                setTransition(R.id.showTransition)
                transitionToState(R.id.main)

            }

            // Restore the rating transition once the layout has settled
            motionLayout.awaitSafely(action = {

                motionLayout.setTransition(R.id.ratingTransition)
            })


        }
    }

    /**
     * The keyboard is hidden first. Then the layout returns to ratingSelected, and the rating
     * transition is set again through awaitSafely.
     */
    override fun clearCustomFeedback() {

        val vb = binding

        vb.includedBar.feedbackInput.hideKeyboard()

        vb.motionLayout.transitionToState(R.id.ratingSelected)

        vb.motionLayout.awaitSafely(action = {

            vb.motionLayout.setTransition(R.id.ratingTransition)
        })
    }

    /**
     * The two views always get opposite settings. With true, dividerView is clickable and
     * focusable and thirdLayout is neither; false does the reverse.
     */
    private fun setInputEnabled(value: Boolean) {

        val vb = binding

        vb.dividerView.run {
            isClickable = value
            isFocusable = value
        }

        vb.thirdLayout.run {
            isClickable = !value
            isFocusable = !value
        }
    }

    companion object {
        const val NONE = 0
    }
}
