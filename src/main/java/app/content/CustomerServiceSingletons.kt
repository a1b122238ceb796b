package app.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ixvovo.app.R

/** The contents of the customer-service row's buttons: the map icon, the call button and the settings icon. */
class CustomerServiceSingletons private constructor() {

    val mapIconContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_map), contentDescription = stringResource(R.string.profile_back_to_map))
    }

    val customerServiceContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_phone_help), contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(stringResource(R.string.customer_service))
    }

    val settingsIconContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_settings), contentDescription = stringResource(R.string.settings_title))
    }

    companion object {
        val instance = CustomerServiceSingletons()
    }
}
