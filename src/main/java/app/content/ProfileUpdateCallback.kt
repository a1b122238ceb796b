package app.content

import androidx.lifecycle.Observer
import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.profile.model.NewsItem

/**
 * Feeds [ProfileViewModel] from its sources; [kind] picks what the value is:
 * 0 the customer profile, 1 the list of cars, 2 the selected car, 3 the news feed. The swap banner
 * (carCollectionSelection) offers the car after the selected one.
 */
class ProfileUpdateCallback(
    private val viewModel: ProfileViewModel,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val profile = value as CustomerProfile? ?: return
                val name = listOfNotNull(profile.firstName, profile.lastName).joinToString(" ").trim()
                viewModel.currentUserName.set(name)
                viewModel.currentUserEmail.set(profile.email.orEmpty())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val cars = value as List<DisplayCar>? ?: return
                viewModel.carCollectionReference.clear()
                viewModel.carCollectionReference.addAll(cars)
                // The swap banner offers the car after the selected one.
                viewModel.selectNextCar()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val news = value as List<NewsItem>? ?: return
                viewModel.newsFeedItems.clear()
                viewModel.newsFeedItems.addAll(news)
            }
            else -> {
                val car = value as DisplayCar? ?: return
                viewModel.selectedSubscriptionKey = car.subscriptionId
                viewModel.selectNextCar()
                viewModel.inSwapProcess = false
            }
        }
    }
}
