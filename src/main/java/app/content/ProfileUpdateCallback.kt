package app.content

import androidx.lifecycle.Observer
import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.profile.model.NewsItem

/**
 * Feeds [ProfileViewModel] from its sources; [kind] picks what the value is:
 * 0 the customer profile, 1 the list of cars, 2 the selected car, 3 the news feed.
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
                val index = cars.indexOfFirst { it.subscriptionId == viewModel.selectedSubscriptionKey }
                viewModel.selectedCarIndex.set(if (index >= 0) index else 0)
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
                viewModel.carCollectionSelection.set(car)
                val index = viewModel.carCollectionReference.indexOfFirst { it.subscriptionId == car.subscriptionId }
                if (index >= 0) viewModel.selectedCarIndex.set(index)
                viewModel.inSwapProcess = false
            }
        }
    }
}
