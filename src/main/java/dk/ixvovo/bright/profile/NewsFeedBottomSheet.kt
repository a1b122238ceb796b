/*
 * Bottom sheet listing news items, with the view model supplying the list adapter. The sheet
 * registers itself as the view model's listener: a selected item navigates to the item dialog with
 * that item as its argument, and a feed change closes the sheet. Dismissing the sheet by any route
 * asks the view model to mark the feed viewed.
 */
package dk.ixvovo.bright.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.databinding.NewsFeedBottomSheetLayoutBinding
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.model.NewsItem
import org.koin.core.component.KoinComponent
import app.content.NewsFeedBottomSheetDirections
import app.content.NewsFeedViewModel
import app.content.ScrollListener

class NewsFeedBottomSheet: BaseBottomSheetDialog<NewsFeedViewModel>(), NewsFeedViewModel.NewsFeedListener, KoinComponent {

    override val viewModelClass: Class<NewsFeedViewModel> = NewsFeedViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<NewsFeedBottomSheetLayoutBinding>(inflater, R.layout.news_feed_bottom_sheet_layout, container, false)
        viewModel.listener = this
        binding.vm = viewModel
        binding.recyclerView.adapter = viewModel.items
        // The scroll listener gets the title section's stroke view and reacts to the nested scroll
        // view's movement.
        binding.nestedScrollView.setOnScrollChangeListener(
        ScrollListener(binding.titleSectionScrollStroke, 1)
        )
        return binding.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTransparentTheme

    override fun onNewsItemSelected(newsItem: NewsItem) {
        val action = NewsFeedBottomSheetDirections.actionNewsFeedBottomSheetToNewsFeedItemDialog(newsItem)
        findNavController().navigate(action, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // markViewed takes a lambda; this one always returns true.
        viewModel.markViewed { true }
    }

    override fun onNewsFeedChanged() {
        // Dismissing here also runs onDismiss, so a feed change ends with markViewed as well.
        dismiss()
    }
}
