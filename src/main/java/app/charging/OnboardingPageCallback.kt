/*
 * Drives the onboarding animation from ViewPager2: scrolling shifts the lottie view and the
 * buttons sideways and sets the indicator progress, and selecting a page updates the back, skip
 * and page index state. In recall mode each page number is raised by one.
 */
package app.charging

import androidx.viewpager2.widget.ViewPager2
import dk.ixvovo.bright.io.IOOnboardingFragment

class OnboardingPageCallback(private val fragment: IOOnboardingFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        fromPage: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        var page = fromPage;
        if (fragment.navArgs().isRecall) page += 1

        val left = when (page) {
            // For example, page 0 at offset 0.25 with a page width of 1000 puts the animation at
            // 750, sliding it to 0 as page 1 arrives.
            0 -> (1 - positionOffset) * fragment.pageWidth()
            1 -> 0f
            2 -> 0f
            3 -> -fragment.pageWidth() * positionOffset
            else -> -fragment.pageWidth().toFloat()
        }
        fragment.lottie.translationX = left

        fragment.buttonsLayout.translationX =
            if (page == 0) (1 - positionOffset) * fragment.pageWidth() else 0f

        // Indicator progress grows by 0.4 over each of the first two page transitions
        fragment.currentProgress = when (page) {
            0 -> 0.0f
            1 -> 0.0f + positionOffset * 0.4f
            2 -> positionOffset * 0.4f + 0.4f
            else -> 0.8f
        }
    }

    override fun onPageSelected(page: Int) {
        var page = page
        if (fragment.navArgs().isRecall) {
            page += 1
        }
        fragment.viewModel.backVisible.set(!fragment.navArgs().isRecall && page != 0)
        fragment.viewModel.showSkipButton.set(!fragment.navArgs().isRecall || page > 1)
        // pageIndex is the shifted page minus one, so it is -1 on the first page when not in
        // recall mode.
        fragment.viewModel.pageIndex.set(page - 1)
    }
}
