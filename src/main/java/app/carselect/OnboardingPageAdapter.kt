/*
 * Shows onboarding pages in a RecyclerView, with a TwoTextBinding for each page. Each time a
 * holder is created, the page list is copied into shownPages, and binding reads from that copy.
 * The item count comes from the list passed to the constructor.
 */
package app.carselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextBinding
import dk.ixvovo.app.R
import dk.ixvovo.bright.lottie.model.LottieFlowPage

class OnboardingPageAdapter(
    private val pagesArray: List<LottieFlowPage>
) : RecyclerView.Adapter<OnboardingPageAdapter.PageViewHolder>() {
    /**
     * Empty until onCreateViewHolder first runs; binding indexes into it.
     */
    private var shownPages = ArrayList<LottieFlowPage>()

    inner class PageViewHolder (internal val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = pagesArray.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val title = shownPages[position].title
        val text = shownPages[position].text
        // The page title goes into secondText, and the body text goes into firstText.
        holder.binding.secondText.text = title
        holder.binding.firstText.text = text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<TwoTextBinding>(inflater, R.layout.onboarding_text_layout, parent, false)
        shownPages = ArrayList(pagesArray)
        return PageViewHolder(binding)
    }
}
