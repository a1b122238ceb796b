/*
 * Routes a dialog button click to one of two fragment actions, chosen by the kind value fixed at
 * construction. Kind 0 treats the owner as the schedule fragment and activates it once with its
 * navigation controller. Any other kind treats the owner as the settings fragment and logs out: it
 * clears authentication, profile and user data through the view model, launches a logout
 * coroutine, then posts a login request event.
 */
package app.dialog;

import app.binding.BindingAdapters;

import android.content.DialogInterface;

import dk.ixvovo.bright.schedule.ScheduleFragment;
import dk.ixvovo.bright.settings.SettingsFragment;

import settings.LogoutCoroutine;
import settings.SettingsViewModel2;

import app.di.MainScope;

import app.auth.observers.AuthenticationManager;

import app.analytics.UserSettings;

import app.content.ProfileManager;

import app.forms.CoroutineLauncher;

import dialog.BaseFragment;

import kotlinx.coroutines.Dispatchers;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Its runtime type must match kind, since onClick casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public final BaseFragment<?> owner;
    public final int kind;

    public DialogClickListener(BaseFragment<?> owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // kind 0 belongs to the schedule screen, any other value to the settings logout dialog
        switch (kind) {
            case 0: {
                final ScheduleFragment scheduleFragment = (ScheduleFragment) this.owner;
                scheduleFragment.activateOnce(BindingAdapters.navControllerOf(scheduleFragment));
                break;

            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                SettingsViewModel2 viewModel = (SettingsViewModel2) settingsFragment.getViewModel();
                AuthenticationManager installationRepository = (AuthenticationManager) viewModel.getInstallationRepository();
                // The logout and the two clearing calls below run synchronously on the click
                // thread, before the coroutine is started.
                installationRepository.logout();
                ProfileManager contentService = (ProfileManager) viewModel.getSubscriptionRepository();
                contentService.clearProfile();
                UserSettings settings = (UserSettings) viewModel.getNotificationSettings();
                settings.clearUserData();
                // The coroutine runs in the session scope on the IO dispatcher, so it may still be
                // running when the LoginRequested event is posted next.
                CoroutineLauncher.launch(((MainScope) viewModel.getUserSession()), Dispatchers.getIO(), 0, new LogoutCoroutine(viewModel, null), 2);
                viewModel.getNavigationEvents()
                        .setValue(SettingsViewModel2.SettingsEvent.LoginRequested.INSTANCE);
            }
        }
    }

}
