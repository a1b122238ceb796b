/*
 * Handles the click on a logout dialog shown by the main activity. It clears the view model's
 * repository, the login profile and the stored user data, then launches a HandleLogoutCoroutine.
 * Next it passes the captured token to the lazily resolved authentication manager and navigates to
 * the authentication screen.
 */
package app.di;

import android.content.DialogInterface;
import app.analytics.UserSettings;
import app.auth.observers.AuthenticationManager;
import androidx.lifecycle.ViewModelKt;
import app.forms.CoroutineLauncher;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.MainActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import app.content.ProfileManager;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String token;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        String token = this.token;
        MainViewModel viewModel = activity.viewModel;
        viewModel.getRepository().clear();
        ProfileManager profileManager = viewModel.getLoginViewModel();
        profileManager.clearProfile();

        UserSettings profileRepository = viewModel.getProfileRepository();
        profileRepository.clearUserData();

        // The coroutine runs in the view model scope, so it is cancelled with the view model
        // rather than with the dialog or the activity.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new HandleLogoutCoroutine(viewModel, null), 3);
        AuthenticationManager authenticationManagerLazy = (AuthenticationManager) activity.authenticationManagerLazy.getValue();
        authenticationManagerLazy.setSignInToken(token);
        NavController navController = activity.getNavController();
        // Navigation is the last step, after the clearing, the coroutine launch and the token
        // hand-off.
        navController.navigate(new ActionOnlyNavDirections(R.id.toAuthScreen));
    }

    public LogoutDialogListener(MainActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }
}
