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

/**
 * Holds the views of the layout and two variables, userState and contentState.
 */
public abstract class ComposeBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final Button actionButton;

    public final TokenListBinding tokenList;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * divider, topDivider and bottomDivider are all plain View, so their constructor order must
     * match the field order.
     */
    public final View divider;

    public final RecyclerLayoutBinding recyclerLayout;

    public final Group headerGroup;

    public final FrameLayout listContainer;

    /**
     * recyclerList and secondaryList have different binding types, so swapping those two arguments
     * fails to compile.
     */
    public final RecyclerListBinding recyclerList;

    public final Group footerGroup;

    public final ConstraintLayout rootLayout;

    public final RecyclerListBinding2 secondaryList;

    public final RecyclerBinding recyclerBinding;

    public final ConstraintLayout infoLayout;

    public final LinearItemBinding linearItem;

    public final View topDivider;

    public final View bottomDivider;

    /**
     * A ComposeView shows nothing until content is given through setContent. This class only holds
     * the reference.
     */
    public final ComposeView composeView;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Both variable fields are null until set.
     */
    public InstallationListViewModel mUserState;

    public SettingsViewModel2 mContentState;

    public ComposeBinding(Object _bindingComponent, View _root,
        FrameLayout container, Button actionButton, TokenListBinding tokenList, ImageView iconImage,
        TextView titleText, View divider, RecyclerLayoutBinding recyclerLayout, Group headerGroup,
        FrameLayout listContainer, RecyclerListBinding recyclerList, Group footerGroup,
        ConstraintLayout rootLayout, RecyclerListBinding2 secondaryList,
        RecyclerBinding recyclerBinding, ConstraintLayout infoLayout, LinearItemBinding linearItem,
        View topDivider, View bottomDivider, ComposeView composeView, TextView subtitleText,
        TextView footerText) {
        super(16, _root, _bindingComponent);
        this.container = container;
        this.actionButton = actionButton;
        this.tokenList = tokenList;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.divider = divider;
        this.recyclerLayout = recyclerLayout;
        this.headerGroup = headerGroup;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        this.footerGroup = footerGroup;
        this.rootLayout = rootLayout;
        this.secondaryList = secondaryList;
        this.recyclerBinding = recyclerBinding;
        this.infoLayout = infoLayout;
        this.linearItem = linearItem;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.composeView = composeView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setUserState(
            InstallationListViewModel userState);

    public abstract void setContentState(
            SettingsViewModel2 contentState);
}
