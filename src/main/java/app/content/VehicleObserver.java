/*
 * Keeps a ProfileViewModel's car data in step with LiveData, with classId choosing the input: 0
 * takes a CustomerProfile, 1 a Boolean refresh request, and any other value the selected
 * DisplayCar. Branches 0 and 1 run the same vehicle-model lookup on carTitle, carModel and
 * carStatus. Branch 0 first copies those from the profile, while branch 1 reuses whatever the
 * ViewModel already holds. A matched model can push its id back to the profile repository, writes
 * its image URL and display name into UserSettings, and triggers a session refresh. The last
 * branch fills the title, subtitle and image texts for the selected car.
 */
package app.content;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.Observer;

import app.analytics.UserSettings;
import dk.ixvovo.api.dto.auth.CustomerProfile;
import dk.ixvovo.api.dto.auth.OptionalAppProfileUpdate;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.garage.model.DisplayCar;
import dk.ixvovo.bright.onboarding.model.DbVehicleModel;
import dk.ixvovo.bright.profile.model.ProfileModelsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Observers for profile screen state changes.
 * Handles customer profile updates, vehicle model refresh requests and the selected car.
 */
public class VehicleObserver implements Observer {

    public final int classId;
    public final ProfileViewModel target;

    public VehicleObserver(ProfileViewModel target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void onChanged(Object data) {
        switch (classId) {
            case 0: {
                ProfileViewModel owner = (ProfileViewModel) target;
                CustomerProfile input = (CustomerProfile) data;

                if (input != null) {
                    // Make, model and car type id are kept on the ViewModel so that a later
                    // refresh request in branch 1 can repeat the lookup without a profile.
                    owner.carTitle = input.getCarMake();
                    owner.carModel = input.getCarModel();
                    owner.carStatus = input.getCarTypeId();

                    bk.g_2 result = owner.getSessionSource().findVehicleModel(
                        owner.carTitle,
                        owner.carModel,
                        owner.carStatus
                    );
                    // A null result or no matched model ends the branch without writing settings
                    // or refreshing.
                    DbVehicleModel matchedCarType = result != null ? (DbVehicleModel) result.b : null;

                    if (matchedCarType != null) {
                        // The profile is updated only when the matched model's id differs from the
                        // stored type id. Storing the new id right after means a repeated emission
                        // finds the two equal and sends no second update.
                        if (!Intrinsics.areEqual(owner.carStatus, matchedCarType.getId())) {
                            owner.getProfileRepository().updateProfile(
                                new OptionalAppProfileUpdate(null, null, null, null, null, null, null, matchedCarType.getId(), 127, null)
                            );
                            owner.carStatus = matchedCarType.getId();
                        }

                        ((UserSettings) owner.appConfigLazy.getValue()).setUserProfileCarImageUrl(matchedCarType.getImageUrl());
                        ((UserSettings) owner.appConfigLazy.getValue()).setUserProfileCarDisplayName(matchedCarType.getDisplayName());
                        owner.getSessionSource().refresh();
                    }
                }
                return;
            }
            case 1: {
                ProfileViewModel owner = (ProfileViewModel) target;
                Boolean input = (Boolean) data;

                // Only a true request runs the lookup; false and null are ignored.
                if (input != null && input.booleanValue()) {
                    bk.g_2 result = owner.getSessionSource().findVehicleModel(
                        owner.carTitle,
                        owner.carModel,
                        owner.carStatus
                    );
                    DbVehicleModel matchedCarType = result != null ? (DbVehicleModel) result.b : null;

                    if (matchedCarType != null) {
                        if (!Intrinsics.areEqual(owner.carStatus, matchedCarType.getId())) {
                            owner.getProfileRepository().updateProfile(
                                new OptionalAppProfileUpdate(null, null, null, null, null, null, null, matchedCarType.getId(), 127, null)
                            );
                            owner.carStatus = matchedCarType.getId();
                        }

                        ((UserSettings) owner.appConfigLazy.getValue()).setUserProfileCarImageUrl(matchedCarType.getImageUrl());
                        ((UserSettings) owner.appConfigLazy.getValue()).setUserProfileCarDisplayName(matchedCarType.getDisplayName());
                        owner.getSessionSource().refresh();
                    }
                }
                return;
            }
            default: {
                ProfileViewModel owner = (ProfileViewModel) target;
                DisplayCar car = (DisplayCar) data;

                // The car is handled only when its subscription id or car id differs from the
                // stored pair, so re-emitting the same car does not redo the work below.
                if (car != null && (!Intrinsics.areEqual(owner.selectedSubscriptionId, car.getSubscriptionId()) || !Intrinsics.areEqual(owner.carName, car.getCarId()))) {
                    owner.selectedSubscriptionId = car.getSubscriptionId();
                    owner.carName = car.getCarId();

                    owner.selectNextCar();
                    owner.titleText.j(car.getCarName());
                    String productName = ProfileModelsKt.getProductNameElseGo(car.getSubscription(), (Context) owner.contextLazy.getValue());
                    owner.subtitleText.j(productName);
                    // The image is requested at the unitx8 dimension in pixels, added as an h
                    // query parameter: with a size of 64 px, an image URL ending in car.png
                    // becomes car.png?h=64.
                    int size = (int) ((Context) owner.contextLazy.getValue()).getResources().getDimensionPixelSize(R.dimen.unitx8);

                    // A blank image URL skips this step, leaving priceText with its previous
                    // value.
                    if (!StringsKt.isBlank((CharSequence) car.getImageUrl())) {
                        Uri uri = Uri.parse(car.getImageUrl()).buildUpon()
                            .appendQueryParameter("h", String.valueOf(size)).build();
                        String uriString = uri.toString();
                        owner.priceText.j(uriString);
                    }
                }
                return;
            }
        }
    }
}
