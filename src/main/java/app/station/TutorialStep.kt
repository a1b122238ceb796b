/*
 * View model for one tutorial page. The page index decides which back and continue labels its
 * InfoStep gets. The step's title, text and labels are exposed as read-only values, together with
 * the full page list and the plug number.
 */
package app.station

import androidx.lifecycle.ViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.lottie.model.LottieFlowPage

class TutorialStep(index: Int, pagesArray: List<LottieFlowPage>, plugNumber: String = "") : ViewModel() {

    val hasBack: Boolean
    val hasContinue: Boolean
    val isFinal: Boolean
    val title: String
    val text: String
    val backLabelRes: Int
    val continueLabelRes: Int
    val pages: List<LottieFlowPage>
    val plugNumber: String
    
    init {
        // Each page index decides which button labels the step shows
        val step = when (index) {
            // Branches are tried in order, so the fixed indexes 0 to 3 win over the last-page
            // branch; with four pages, index 3 takes the continue label. Indexes 0 to 3 read
            // pagesArray directly, so the list must hold that page.
            0 -> InfoStep(
                header = pagesArray[index].title,
                info = pagesArray[index].text,
                buttonEnd = R.string.station_info_button_continue_label
            )
            1 -> InfoStep(
                header = pagesArray[index].title,
                info = pagesArray[index].text
            )
            2 -> InfoStep(
                header = pagesArray[index].title,
                info = pagesArray[index].text
            )
            3 -> InfoStep(
                header = pagesArray[index].title,
                info = pagesArray[index].text,
                buttonEnd = R.string.station_info_button_continue_label
            )
            in 4..<pagesArray.size - 1 -> InfoStep(
                header = pagesArray[index].title,
                info = pagesArray[index].text,
                buttonStart = R.string.station_info_button_back_label,
                buttonEnd = R.string.station_info_button_continue_label
            )
            // The range branch above excludes the last index. With seven pages, for example,
            // indexes 4 and 5 get back and continue labels, and 6 lands here with no labels
            // passed. A negative index, or one past the last page, reaches the else branch and
            // throws IllegalStateException.
            pagesArray.size - 1 -> InfoStep(
                header = pagesArray[index].title,
                info = pagesArray[index].text
            )
            else -> throw IllegalStateException(
                "GOD DAMN MORGAN! THE STEP IN THE VIEWPAGER IS NOT DEFINED!"
            )
        }
        title = step.header
        text = step.info
        backLabelRes = step.buttonStart
        continueLabelRes = step.buttonEnd
        // A label of -1 means the step shows no button.
        hasBack = backLabelRes != -1
        hasContinue = continueLabelRes != -1
        isFinal = step.greenEndButton
        this.pages = pagesArray
        this.plugNumber = plugNumber
    }
}
