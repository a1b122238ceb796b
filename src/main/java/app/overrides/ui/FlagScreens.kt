package app.overrides.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ixvovo.app.R
import ui.featureflags.FeatureFlagItem
import ui.featureflags.FeatureFlagState

/**
 * The feature-flag override screen: a top bar with a close icon and the title, then the list of
 * flags, each with a switch and, once overridden, a button that drops its override; below the
 * list a "reset all" row shows while any flag is overridden.
 */
@Composable
internal fun FlagScreens(
    modifier: Modifier = Modifier,
    state: FeatureFlagState,
    onCloseClick: () -> Unit,
    onResetFlag: (String) -> Unit,
    onResetAllFlags: () -> Unit,
    onToggleFlag: (String, Boolean) -> Unit,
) {
    // The sheet gives its texts and icons the theme's light colour on its dark background.
    Surface(modifier, color = MaterialTheme.colors.background) { Column {
        FlagScreens.screenWrapper(modifier = Modifier.fillMaxWidth(), onClick = onCloseClick)
        FlagScreens.flagScreen(
            modifier = Modifier.weight(1f),
            items = state.items,
            enabled = state.anyTampered,
            onSelect = onResetFlag,
            onBack = onResetAllFlags,
            onToggle = onToggleFlag,
        )
    } }
}

internal object FlagScreens {

    /** Top bar: the close icon (calls [onClick]) and the screen title. */
    @Composable
    fun screenWrapper(modifier: Modifier = Modifier, onClick: () -> Unit) {
        Row(
            modifier = modifier
                .background(MaterialTheme.colors.surface)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            navigationIcon(onClick)
            ProvideTextStyle(MaterialTheme.typography.h6) {
                title()
            }
        }
    }

    /** The close icon with 8dp around it; the click forwarder is remembered per [onBack]. */
    @Composable
    fun navigationIcon(onBack: () -> Unit) {
        val onClick = remember(onBack) { CallbackForwarder(onBack) }
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.ui_title_cd),
            modifier = Modifier.padding(8.dp).clickable(onClick = onClick)
        )
    }

    @Composable
    fun title() {
        Text(stringResource(R.string.ui_title))
    }

    /** Content of a flag's override button: its title and a close icon. */
    @Composable
    fun RowScope.flagButtonContent() {
        Text(
            text = stringResource(R.string.ui_override_flag_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.caption
        )
        Spacer(Modifier.width(4.dp))
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.ui_override_flag_title_cd),
            modifier = Modifier.size(14.dp)
        )
    }

    /** Content of the "reset all" button: its title, with wider letter spacing, and an undo icon. */
    @Composable
    fun RowScope.resetButtonContent() {
        Text(
            text = stringResource(R.string.ui_reset_all_title),
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.5.sp,
            style = MaterialTheme.typography.subtitle2
        )
        Spacer(Modifier.width(4.dp))
        Icon(
            painter = painterResource(R.drawable.ic_undo_24),
            contentDescription = "",
            modifier = Modifier.size(18.dp)
        )
    }

    /** The flag rows, then the "reset all" row (shown while [enabled]), which calls [onBack]. */
    @Composable
    fun flagScreen(
        modifier: Modifier = Modifier,
        items: List<FeatureFlagItem>,
        enabled: Boolean,
        onSelect: (String) -> Unit,
        onBack: () -> Unit,
        onToggle: (String, Boolean) -> Unit,
    ) {
        LazyColumn(modifier = modifier) {
            flagList(items, onSelect, onToggle, enabled, onBack)
        }
    }

    /** One row per flag, then the "reset all" item, always last, even with no flags. */
    fun LazyListScope.flagList(
        items: List<FeatureFlagItem>,
        onSelect: (String) -> Unit,
        onToggle: (String, Boolean) -> Unit,
        enabled: Boolean,
        onBack: () -> Unit,
    ) {
        items(items.size) { index -> flagItem(items[index], onSelect, onToggle) }
        item { resetAllItem(enabled, onBack) }
    }

    /** A flag row with 16dp around it and a divider under it, the last row included. */
    @Composable
    fun flagItem(item: FeatureFlagItem, onSelect: (String) -> Unit, onToggle: (String, Boolean) -> Unit) {
        flagRow(modifier = Modifier.padding(16.dp), item = item, onSelect = onSelect, onToggle = onToggle)
        Divider()
    }

    /** The "reset all" row, fading and expanding in while [enabled]. */
    @Composable
    fun resetAllItem(enabled: Boolean, onClick: () -> Unit) {
        AnimatedVisibility(
            visible = enabled,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            resetAllRow(onClick)
        }
    }

    /** The "reset all" row: full width, 16dp at the sides and 28dp above and below. */
    @Composable
    fun resetAllRow(onClick: () -> Unit) {
        actionRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 28.dp), onClick = onClick)
    }

    /**
     * One flag: title and description beside its switch; while the flag is overridden, a button
     * below drops the override ([onSelect] with the flag's key).
     */
    @Composable
    fun flagRow(
        modifier: Modifier = Modifier,
        item: FeatureFlagItem,
        onSelect: (String) -> Unit,
        onToggle: (String, Boolean) -> Unit,
    ) {
        Column(modifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(text = item.title, style = MaterialTheme.typography.subtitle1)
                    Text(text = item.description, style = MaterialTheme.typography.body2)
                }
                Switch(checked = item.overrideValue, onCheckedChange = FlagToggleLambda(onToggle, item))
            }
            AnimatedVisibility(
                visible = item.wasTampered,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                flagResetButton(onSelect, item)
            }
        }
    }

    /** The button dropping [item]'s override, 12dp below the row. */
    @Composable
    fun flagResetButton(onSelect: (String) -> Unit, item: FeatureFlagItem) {
        actionButton(modifier = Modifier.padding(top = 12.dp), onClick = FlagClickLambda(onSelect, item))
    }

    /** The "reset all" button, at the end of its row. */
    @Composable
    fun actionRow(modifier: Modifier = Modifier, onClick: () -> Unit) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.End) {
            Button(onClick = onClick) { resetButtonContent() }
        }
    }

    /** The button that drops one flag's override. */
    @Composable
    fun actionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier) { flagButtonContent() }
    }
}
