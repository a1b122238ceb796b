/*
 * Holds the views of a screen in public final fields, several of them typed as other binding
 * classes for included layouts, along with two view-model slots that a concrete subclass binds
 * through setUserState and setContentState. The constructor matches each argument to its field by
 * position only, so the set of views is fixed once the object is built.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import settings.SettingsViewModel2;
import installations.InstallationListViewModel;

public abstract class ComposeBinding extends ViewDataBinding {

    /**
     * appCellContainer and loadingContainer are both FrameLayout, so only the argument position
     * keeps them apart.
     */
    public final FrameLayout appCellContainer;

    public final Button addInstallationButton;

    public final TokenListBinding chargingKeysModule;

    public final ImageView installationListIcon;

    public final TextView settingsHomeText;

    /**
     * notificationPromptView, powerSubscriptionsDivider and termsDivider are all plain View, so their constructor order must
     * match the field order.
     */
    public final View notificationPromptView;

    public final RecyclerLayoutBinding settingsInstallationsCell;

    /**
     * installationsGroup and notificationPromptGroup are both Group, so a swapped argument
     * compiles and hands each field the other set of referenced views.
     */
    public final Group installationsGroup;

    public final FrameLayout loadingContainer;

    /**
     * settingsNotificationsCell and pendingInstallationsLayout have different binding types, so swapping those two arguments
     * fails to compile.
     */
    public final RecyclerListBinding settingsNotificationsCell;

    public final Group notificationPromptGroup;

    public final ConstraintLayout rootLayout;

    public final RecyclerListBinding2 pendingInstallationsLayout;

    public final RecyclerBinding powerSubscriptionsModule;

    public final ConstraintLayout contentLayout;

    public final LinearItemBinding lorvoLorLayout;

    public final View powerSubscriptionsDivider;

    public final View termsDivider;

    public final ComposeView termsItem;

    /**
     * searchHintText and searchQueryText are TextView, like settingsHomeText, so only position
     * checks their order.
     */
    public final TextView searchHintText;

    public final TextView searchQueryText;

    /**
     * Both state fields start null because the constructor never assigns them.
     */
    public InstallationListViewModel userState;

    public SettingsViewModel2 contentState;

    /**
     * Parameter names differ from the fields they fill: container goes to appCellContainer,
     * actionButton to addInstallationButton, divider to notificationPromptView, and footerText to
     * searchQueryText. Only position links an argument to its field, so callers must follow this
     * order and not the names.
     */
    public ComposeBinding(Object _bindingComponent, View _root,
        FrameLayout container, Button actionButton, TokenListBinding tokenList, ImageView iconImage,
        TextView titleText, View divider, RecyclerLayoutBinding recyclerLayout, Group headerGroup,
        FrameLayout listContainer, RecyclerListBinding recyclerList, Group footerGroup,
        ConstraintLayout rootLayout, RecyclerListBinding2 secondaryList,
        RecyclerBinding recyclerBinding, ConstraintLayout infoLayout, LinearItemBinding linearItem,
        View topDivider, View bottomDivider, ComposeView composeView, TextView subtitleText,
        TextView footerText) {
        // The 16 sets the size of the base class's table of observed local fields.
        super(_bindingComponent, _root, 16);
        this.appCellContainer = container;
        this.addInstallationButton = actionButton;
        this.chargingKeysModule = tokenList;
        this.installationListIcon = iconImage;
        this.settingsHomeText = titleText;
        this.notificationPromptView = divider;
        this.settingsInstallationsCell = recyclerLayout;
        this.installationsGroup = headerGroup;
        this.loadingContainer = listContainer;
        this.settingsNotificationsCell = recyclerList;
        this.notificationPromptGroup = footerGroup;
        this.rootLayout = rootLayout;
        this.pendingInstallationsLayout = secondaryList;
        this.powerSubscriptionsModule = recyclerBinding;
        this.contentLayout = infoLayout;
        this.lorvoLorLayout = linearItem;
        this.powerSubscriptionsDivider = topDivider;
        this.termsDivider = bottomDivider;
        this.termsItem = composeView;
        this.searchHintText = subtitleText;
        this.searchQueryText = footerText;
    }

    public abstract void setUserState(
            InstallationListViewModel userState);

    public abstract void setContentState(
            SettingsViewModel2 contentState);
}
