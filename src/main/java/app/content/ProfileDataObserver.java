/*
 * Derives a ConsumptionViewModel's subtitle text and supported-subscription flag from LiveData
 * changes, with classId choosing the input. Branch 0 takes the subscription list and acts only for
 * non-mini vehicles. Any other value takes the selected DisplayCar and acts only for mini
 * vehicles, so for a given isMiniVehicle value only one of the two branches writes subtitleText.
 */
package app.content;

import java.util.List;

import androidx.lifecycle.Observer;

import app.config.RemoteConfigManager;
import dk.ixvovo.api.dto.auth.Subscription;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.garage.model.DisplayCar;
import dk.ixvovo.bright.profile.model.ProfileModelsKt;

/**
 * Observers for subscription list and selected car updates.
 * Updates the subtitle with the primary subscription (or subscription count)
 * and flags whether the selected car's subscription is supported.
 */
public class ProfileDataObserver implements Observer<Object> {

    public final int classId;
    public final ConsumptionViewModel viewModel;

    public ProfileDataObserver(ConsumptionViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object data) {
        switch (classId) {
            case 0: {
                List subscriptions = (List) data;
                // A null or empty list leaves the subtitle unchanged.
                if (subscriptions != null && !subscriptions.isEmpty() && !viewModel.isMiniVehicle) {
                    String title;
                    // With several subscriptions the subtitle shows a count: three subscriptions
                    // give consumption_view_subscriptions formatted with 3. With exactly one, it
                    // shows that subscription's product name.
                    if (subscriptions.size() > 1) {
                        title = viewModel.getAppContext()
                                .getString(R.string.consumption_view_subscriptions, Integer.valueOf(subscriptions.size()));
                    } else {
                        Subscription subscription = (Subscription) ck.a0_2.B(subscriptions);
                        title = ProfileModelsKt.getProductNameElseGo(subscription, viewModel.getAppContext());
                    }
                    viewModel.subtitleText.j(title);
                }
                return;
            }
            default: {
                DisplayCar car = (DisplayCar) data;
                if (car != null && viewModel.isMiniVehicle) {
                    Subscription subscription = car.getSubscription();
                    // supported is computed from the remote config's Navision ids and the car's
                    // subscription Navision id, with null used when the car has no subscription.
                    boolean supported = ck.a0_2.u(
                            ((RemoteConfigManager) viewModel.remoteConfig.getValue()).getNavisionIds(),
                            subscription != null ? subscription.getNavisionId() : null);
                    viewModel.hasSupportedSubscription.j(supported);
                    // Only an unsupported subscription overwrites the subtitle with its product
                    // name; a supported one leaves the subtitle as it was.
                    if (!supported) {
                        viewModel.subtitleText.j(ProfileModelsKt.getProductNameElseGo(subscription, viewModel.getAppContext()));
                    }
                }
                return;
            }
        }
    }
}
