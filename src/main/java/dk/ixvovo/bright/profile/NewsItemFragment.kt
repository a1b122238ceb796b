/*
 * Shows one news item: it reads the item from navigation arguments, hands it to the view model,
 * loads its image with Coil and holds the enter transition until that load ends. Link clicks in
 * the body are wired once the body has a layout, and back presses and view-model requests both go
 * through close().
 */
package dk.ixvovo.bright.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import app.ui.effects.setUrlClickHandler
import app.content.NewsItemFragmentArgs
import app.content.NewsItemViewModel
import app.content.UrlClickListener
import app.databinding.RichContentBinding
import coil.request.ImageRequest
import dialog.BaseFragment
import dk.ixvovo.app.R
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis

class NewsItemFragment : BaseFragment<NewsItemViewModel>(), NewsItemViewModel.CloseListener {

    override val viewModelClass = NewsItemViewModel::class.java

    /**
     * Parsed lazily on first access; ArgumentsProvider throws if the fragment was opened without
     * arguments.
     */
    private val navArgs by NavArgsLazy(NewsItemFragmentArgs::class, ArgumentsProvider(this))

    private fun configureTransitions() {
        // One resource duration, as a Long, is shared by all three transitions through this@with.
        with(resources.getInteger(R.integer.news_feed_item_transition_duration).toLong()) {
            // Axis 1 is MaterialSharedAxis.Y; forward is true on enter and false on return.
            enterTransition = MaterialSharedAxis(1, true).apply { duration = this@with }
            returnTransition = MaterialSharedAxis(1, false).apply { duration = this@with }
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                duration = this@with
                // Zero is a transparent scrim, so nothing is dimmed behind the expanding
                // container.
                scrimColor = 0
            }
        }
    }

    override fun close() {
        // The transitions are set again before navigating, so they are in place for the exit.
        configureTransitions()
        this@NewsItemFragment.activateOnce(NavHostFragment.findNavController(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Held until the image request below finishes; ImageLoadListener releases it.
        postponeEnterTransition()
        configureTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding =
            RichContentBinding.inflate(inflater, container, false)

        val newsItem = navArgs.newsItem
        viewModel.newsItems.j(newsItem)
        // Registers this fragment as the CloseListener, so the view model can call close().
        viewModel.listener = this

        // Names the image for the shared-element container transform, using the item id.
        binding.imageView.transitionName = newsItem.id
        binding.setContent(viewModel)

        val request = ImageRequest.Builder(requireContext()).apply {
            data(newsItem.imageUrl)
            target(ImageLoadListener(binding, this@NewsItemFragment, binding, this@NewsItemFragment))
        }.build()

        // Enqueue is asynchronous, so the view is returned before the image arrives.
        coil.Coil.imageLoader(requireContext())
            .enqueue(request)

        // Attach the listener only once the body has been laid out
        if (binding.feedBody
                .run { ViewCompat.isLaidOut(this) && !isLayoutRequested }
        ) {
            setUrlClickHandler(
                binding.feedBody,
                UrlClickListener(
                    this,
                    binding.feedBody
                )
            )
        } else {
            // Otherwise the handler waits for the next layout pass.
            binding.feedBody.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first means later layout changes do not attach another
                    // handler.
                    view.removeOnLayoutChangeListener(this)

                    setUrlClickHandler(
                        binding.feedBody,
                        UrlClickListener(
                            this@NewsItemFragment,
                            binding.feedBody
                        )
                    )
                }
            })
        }

        // Tied to viewLifecycleOwner, so the callback goes away with the view; back runs close()
        // instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            close()
        }

        return binding.root
    }
}
