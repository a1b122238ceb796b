/*
 * Shows the details of one charging consumption as a modal bottom sheet. ConsumptionDetailsScreen
 * wraps ConsumptionDetailsContent in ConsumptionDetailsBottomSheetDialog, which calls onDismiss
 * once the sheet has been swiped fully hidden. The content reads one ConsumptionDetailsData and
 * passes its fields down to smaller composables: a location and date heading, an optional row of
 * top figures, an operator header, and either a receipt error or a list of label and value rows.
 * The isCorrupted flag picks between the last two and also hides the top figures, and address
 * fallbacks are worked out once and reused by the heading and the info list.
 */
package app.consumption

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionDetailsData
import dk.ixvovo.bright.consumption.model.OperatorType
import dk.ixvovo.bright.payment_options.model.asKWhString
import dk.ixvovo.bright.payment_options.model.asPollutionString
import dk.ixvovo.bright.payment_options.model.asPriceString

import java.text.SimpleDateFormat
import java.util.Date

import app.ui.theme.AppTheme as CleverTheme
import util.currentLocale
import text.capitalizeFirstLetter as uppercaseFirstLetter

@Composable
fun ConsumptionDetailsContent(
    consumptionDetailsData: ConsumptionDetailsData,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CleverTheme.colors.backgroundFloating)
    ) {
        // The two half-unit spacers around the drag handle image give it equal room above and
        // below.
        Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * .5f))

        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_dragger),
            modifier = Modifier
                .fillMaxWidth()
                .size(
                    width = CleverTheme.general.spacingOne * 1.5f,
                    height = CleverTheme.general.spacingOne * .5f
                ),
            alignment = Alignment.Center,
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * .5f))

        // Children of a Box are drawn in order, so the two GradientDividers declared after the
        // scrolling Column are drawn on top of it and stay fixed while the content scrolls under
        // them.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Read inside the composable because getString needs a Context; every label here
                // comes from string resources.
                val context = LocalContext.current
                Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 1))

                // A null address becomes a placeholder label: the home label for OperatorType.HOME
                // and the unknown network label for every other type.
                val consumptionAddress = consumptionDetailsData.run {
                    address
                        ?: if (operatorType != OperatorType.HOME)
                            context.getString(R.string.consumption_unknown_network_label)
                        else
                            context.getString(R.string.consumption_unknown_home_label)
                }

                // The heading uses the location name when there is one and otherwise the same
                // resolved address, so it is never null.
                val locationName = consumptionDetailsData.locationName ?: consumptionAddress

                LocationAndDate(
                    locationName = locationName,
                    consumptionStartDate = consumptionDetailsData.startDate
                )

                // A corrupted record skips the kWh, price and pollution figures, since the receipt
                // error below replaces the details.
                if (consumptionDetailsData.isCorrupted.not()) {
                    Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 1.5f))
                    TopDescriptions(
                        consumptionMeterValue = consumptionDetailsData.meterValue,
                        kWhPrice = consumptionDetailsData.price,
                        consumptionPollution = consumptionDetailsData.pollution,
                    )
                }

                Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 2))
                OperatorHeader(
                    operatorName = consumptionDetailsData.operatorName,
                    operatorType = consumptionDetailsData.operatorType,
                )

                // Fades from the sheet's floating color at the top of this inner column to the
                // primary background at its bottom, matching the colors of the two overlay
                // dividers.
                val gradientBrush = Brush.verticalGradient(
                    0f to CleverTheme.colors.backgroundFloating,
                    1f to CleverTheme.colors.backgroundPrimary
                )

                Column(
                    modifier = Modifier
                        .background(gradientBrush)
                ) {
                    Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 1.5f))

                    // Corrupted data shows only the error text, with extra space below it in place
                    // of the info rows.
                    if (consumptionDetailsData.isCorrupted) {
                        Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * .5f))
                        ReceiptError()
                        Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 5))
                    } else {
                        ConsumptionInfo(
                            consumptionAddress = consumptionAddress,
                            duration = consumptionDetailsData.duration,
                            usedChargingBalance = consumptionDetailsData.balance,
                            priceRate = consumptionDetailsData.priceRate.run {
                                // The rate is passed on only when a price is present too, so a
                                // rate without a price shows no rate row.
                                if (this != null && consumptionDetailsData.price != null) this else null
                            },
                            consumptionPaymentMethod = consumptionDetailsData.paymentMethod,
                            chargingKey = consumptionDetailsData.chargingKey,
                        )
                    }

                    Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 1))
                }

            }

            // isStart = false reverses the gradient, so this strip goes from the floating color to
            // transparent and the scrolled content fades out under the top edge.
            GradientDivider(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(CleverTheme.general.spacingOne * 1),
                color = CleverTheme.colors.backgroundFloating,
                isStart = false
            )

            // At the bottom the strip runs from transparent to the primary background, fading
            // content into the area below the sheet content.
            GradientDivider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(CleverTheme.general.spacingOne * 1),
                color = CleverTheme.colors.backgroundPrimary,
                isStart = true
            )
        }
    }
}

/**
 * Draws text with the first occurrence of boldTextPart in bold and the rest in the given style.
 * For "Operator: X" with boldTextPart "X", the result is "Operator: " regular and "X" bold. An
 * empty boldTextPart is found at index 0, so the whole text stays regular.
 */
@Composable
fun BoldPartText(
    modifier: Modifier,
    text: String,
    boldTextPart: String,
    style: TextStyle,
) {
    val boldStyle = style
        .copy(fontWeight = FontWeight.Bold)
        .toSpanStyle()

    val annotatedText = buildAnnotatedString {
        val indexOfBoldText = text.indexOf(boldTextPart)
        // buildAnnotatedString is inline, so this return leaves BoldPartText itself, and when
        // boldTextPart does not occur in text, Text below is never called and nothing is drawn.
        if (indexOfBoldText == -1) return

        val start = indexOfBoldText
        val end = indexOfBoldText + boldTextPart.length

        val beforeText = text.substring(0, start)
        // substring(end) takes everything after the bold part; it is empty when the bold part ends
        // the text.
        val afterText = text.substring(end)

        withStyle(style.toSpanStyle()) {
            append(beforeText)
        }
        withStyle(boldStyle) {
            append(boldTextPart)
        }
        withStyle(style.toSpanStyle()) {
            append(afterText)
        }
    }

    Text(
        modifier = modifier,
        text = annotatedText
    )
}

/**
 * Hosts arbitrary sheet content in a modal bottom sheet that opens fully expanded.
 * skipHalfExpanded removes the middle state, so a swipe down goes straight from expanded to
 * hidden.
 */
@ExperimentalMaterialApi
@Composable
fun ConsumptionDetailsBottomSheetDialog(onDismiss: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )

    // Dismiss only once the sheet has fully settled in the hidden state.
    LaunchedEffect(
        modalBottomSheetState.progress
    ) {
        // Keyed on progress, the effect restarts on every change in the swipe progress, and the
        // check below only passes when the sheet targets Hidden and the move is complete.
        val progress = modalBottomSheetState.progress
        val isHidden = progress.to == Hidden &&
                progress.fraction == 1f

        if (isHidden) {
            onDismiss()
        }
    }

    // A scrim with zero alpha leaves whatever is behind the sheet uncovered. The empty trailing
    // lambda means the layout has no screen content of its own, only the sheet.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            Box {
                content()
            }
        },
        scrimColor = Color.Black.copy(alpha = 0f),
    ) {}
}

/**
 * Entry point of this file: it only joins the dialog to the content and forwards onDismiss
 * unchanged.
 */
@ExperimentalMaterialApi
@Composable
fun ConsumptionDetailsScreen(
    consumptionDetailsData: ConsumptionDetailsData,
    onDismiss: () -> Unit,
) {
    ConsumptionDetailsBottomSheetDialog(onDismiss = onDismiss) {
        ConsumptionDetailsContent(consumptionDetailsData = consumptionDetailsData)
    }
}

@Composable
fun GradientDivider(
    modifier: Modifier = Modifier,
    color: Color = CleverTheme.colors.backgroundPrimary,
    isStart: Boolean = true
) {
    // Fades from transparent into the given color; reversed when not at the start.
    val gradientColors = mutableListOf(
        Color.Transparent,
        color
    )
    // Reversing the list turns transparent to color into color to transparent, which is how the
    // top divider in ConsumptionDetailsContent fades downward.
    if (isStart.not()) gradientColors.reverse()
    val gradient = Brush.verticalGradient(gradientColors)
    Box(modifier = modifier
        .fillMaxWidth()
        .background(brush = gradient))
}

/**
 * One figure of the top row: an icon, a bold value and a centered caption. isLarge is set when
 * only two figures are shown, which gives a larger minimum height, icon and text style.
 */
@Composable
fun TopDescription(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    sectionValue: String,
    sectionDescription: String,
    isLarge: Boolean,
) {

    // iconSize is used only as the column's minimum height, while iconSpace is the drawn icon
    // size: 5 and 2.5 units when large, 4.5 and 2 units otherwise.
    val iconSize = if (isLarge) CleverTheme.general.spacingOne * 5 else CleverTheme.general.spacingOne * 4.5f
    val textStyle = if (isLarge) CleverTheme.textStyle.levelThreeBold else CleverTheme.textStyle.mediumHeaderBold
    val iconSpace = if (isLarge) CleverTheme.general.spacingOne * 2.5f else CleverTheme.general.spacingOne * 2
    val descriptionSpace = CleverTheme.general.spacingOne * 2
    // The line height takes the numeric dp value of two spacing units as sp, and font padding is
    // turned off so the line height alone sets the height of each text line.
    val lineHeightStyle = TextStyle(
        lineHeight = descriptionSpace.value.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    // A minimum height with SpaceBetween pins the icon to the top and the description to the
    // bottom, with the value between them; a description that wraps makes the column taller.
    Column(
        modifier = modifier
            .heightIn(min = iconSize),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Created in ColumnScope, so this modifier centers the image and both texts horizontally
        // in the column.
        val alignModifier = Modifier.align(Alignment.CenterHorizontally)

        Image(
            imageVector = ImageVector.vectorResource(id = iconRes),
            modifier = alignModifier.size(iconSpace),
            contentDescription = null,
        )

        Text(
            modifier = alignModifier,
            text = sectionValue,
            style = textStyle.merge(lineHeightStyle)
        )

        Text(
            modifier = alignModifier,
            text = sectionDescription,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = CleverTheme.textStyle.regular.merge(lineHeightStyle)
        )
    }
}

/**
 * Lays out the kWh, optional price and pollution figures side by side with equal widths. With a
 * price there are three regular items; without it only two are shown and both are drawn large to
 * fill the row.
 */
@Composable
fun TopDescriptions(
    consumptionMeterValue: String,
    kWhPrice: Double?,
    consumptionPollution: String,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        val context = LocalContext.current

        val hasPrice = kWhPrice != null
        // weight(1f, true) comes from RowScope; reusing the same modifier gives every item an
        // equal share of the row width.
        val iconModifier = Modifier
            .fillMaxWidth()
            .weight(1f, true)

        TopDescription(
            modifier = iconModifier,
            iconRes = R.drawable.ic_charge_lightning_icon,
            sectionValue = consumptionMeterValue,
            sectionDescription = context.getString(R.string.consumption_details_top_description_kwh),
            isLarge = hasPrice.not()
        )

        // kWhPrice is checked again here so that the smart cast lets asPriceString be called on a
        // non-null Double.
        if (kWhPrice != null) {
            TopDescription(
                modifier = iconModifier,
                iconRes = R.drawable.ic_coins,
                sectionValue = kWhPrice.asPriceString(),
                sectionDescription = context.getString(R.string.consumption_details_top_description_price),
                isLarge = false
            )
        }

        TopDescription(
            modifier = iconModifier,
            iconRes = R.drawable.ic_pollution,
            sectionValue = consumptionPollution,
            sectionDescription = context.getString(R.string.consumption_details_top_description_pollution),
            isLarge = hasPrice.not()
        )
    }
}

/**
 * Builds the centered header with the operator icon and a label naming the operator in bold.
 */
@Composable
fun OperatorHeader(
    operatorName: String,
    operatorType: OperatorType,
) {
    val context = LocalContext.current

    // This shadows the parameter: for HOME the bold part becomes the home label, so with the
    // header text below also being the home label, the whole header is bold.
    val operatorName = if (operatorType == OperatorType.HOME)
        context.getString(R.string.consumption_at_home)
    else operatorName


    // For other types the operator string resource is filled with the name through format, and
    // BoldPartText then finds that name inside the result to make it bold.
    val headerText =
        operatorName.run {
            if (operatorType == OperatorType.HOME)
                context.getString(R.string.consumption_at_home)
            else
                LocalContext.current.getString(R.string.consumption_details_operator).format(this)
        }

    Row(
        modifier = Modifier
            .height(CleverTheme.general.spacingOne * 2)
            .fillMaxWidth()
            .background(CleverTheme.colors.backgroundPrimary),
        horizontalArrangement = Arrangement.Center
    ) {
        val alignModifier = Modifier.align(Alignment.CenterVertically)

        // The when is exhaustive over the three OperatorType values, so adding a value to the enum
        // forces a new icon choice here.
        @DrawableRes val operatorIcon =
            when (operatorType) {
                OperatorType.NETWORK -> R.drawable.ic_charge_point_available_40
                OperatorType.ROAMING -> R.drawable.ic_charge_point_roaming_40
                OperatorType.HOME -> R.drawable.ic_consumption_home
            }

        Image(
            imageVector = ImageVector.vectorResource(id = operatorIcon),
            modifier = alignModifier.size(CleverTheme.general.spacingOne * 2),
            contentDescription = null
        )

        BoldPartText(
            modifier = alignModifier,
            text = headerText,
            style = CleverTheme.textStyle.regular,
            boldTextPart = operatorName
        )
    }
}

/**
 * Shows the heading name and the start date below it.
 */
@Composable
fun LocationAndDate(
    locationName: String,
    consumptionStartDate: Date,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CleverTheme.general.spacingOne * 1)
    ) {
        val context = LocalContext.current

        Text(
            text = locationName,
            style = CleverTheme.textStyle.mediumHeaderBold
        )

        // The date pattern comes from a string resource and is applied with the current locale.
        // The formatted text then goes through uppercaseFirstLetter with the same locale.
        Text(
            text = SimpleDateFormat(
                context.getString(R.string.consumption_details_date),
                context.currentLocale()
            )
                .format(consumptionStartDate)
                .uppercaseFirstLetter(context.currentLocale()),
            style = CleverTheme.textStyle.regular
        )
    }
}

/**
 * Shown in place of ConsumptionInfo when the data is marked corrupted; it has only a header and a
 * description from resources.
 */
@Composable
fun ReceiptError() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CleverTheme.general.spacingOne * 1),
        verticalArrangement = Arrangement.Top
    ) {
        val context = LocalContext.current

        Text(
            text = context.getString(R.string.consumption_receipt_error_header),
            modifier = Modifier,
            style = CleverTheme.textStyle.mediumHeaderBold
        )

        Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne))
        Text(
            text = context.getString(R.string.consumption_receipt_error_description),
            modifier = Modifier,
            style = CleverTheme.textStyle.regular
        )
    }
}

/**
 * Lists the receipt details as stacked label and value rows. The address, duration and payment
 * method rows are always shown; the balance, price rate and charging key rows appear only when
 * their values are non-null.
 */
@Composable
fun ConsumptionInfo(
    consumptionAddress: String,
    duration: Long,
    usedChargingBalance: String?,
    priceRate: String?,
    consumptionPaymentMethod: String,
    chargingKey: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CleverTheme.general.spacingOne * 1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current

        // The duration is in seconds; formatted as that many milliseconds after the epoch in UTC,
        // it reads as hours and minutes. For example, 8460 renders as 02:21.
        val durationText = SimpleDateFormat(
            context.getString(R.string.consumption_details_info_duration_value),
            context.currentLocale()
        ).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(duration * 1000)

        // The address is the one already resolved in ConsumptionDetailsContent, so its placeholder
        // fallback shows up here as well.
        val addressLabel = context.getString(R.string.consumption_details_info_address)
        InfoRow(description = addressLabel, value = consumptionAddress)

        val durationLabel = context.getString(R.string.consumption_details_info_duration)
        InfoRow(description = durationLabel, value = durationText)

        usedChargingBalance?.let { chargingBalance ->
            val balanceLabel =
                context.getString(R.string.consumption_details_info_kwh_balance)
            // The balance string is inserted into a formatting resource instead of being shown as
            // given.
            val balanceValue = context.getString(
                R.string.consumption_details_info_kwh_balance_value,
                chargingBalance
            )
            InfoRow(
                description = balanceLabel,
                value = balanceValue
            )
        }

        // Reached only when ConsumptionDetailsContent saw both a rate and a price.
        priceRate?.let {
            val rateLabel = context.getString(R.string.consumption_details_info_price_rate)
            val rateValue = context.getString(
                R.string.consumption_details_info_price_rate_value,
                priceRate
            )

            InfoRow(
                description = rateLabel,
                value = rateValue,
            )
        }

        val paymentLabel = context.getString(R.string.consumption_details_info_payment_method)
        InfoRow(description = paymentLabel, value = consumptionPaymentMethod)

        // The charging key is shown as it is, with no formatting resource.
        chargingKey?.let {
            val keyLabel = context.getString(R.string.consumption_details_info_charging_key)
            InfoRow(description = keyLabel, value = chargingKey)
        }
    }
}

/**
 * Has no layout of its own: the label, the value and the spacers go straight into the caller's
 * layout, so they stack vertically only because ConsumptionInfo calls this inside a Column. Each
 * row ends with one full unit of space before the next label.
 */
@Composable
fun InfoRow(description: String, value: String) {
    Text(
        text = description,
        modifier = Modifier.fillMaxWidth(),
        style = CleverTheme.textStyle.regularBold
    )

    Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 0.25f))

    Text(
        text = value,
        modifier = Modifier.fillMaxWidth(),
        style = CleverTheme.textStyle.regular
    )

    Spacer(modifier = Modifier.height(CleverTheme.general.spacingOne * 1))
}

/**
 * Returns a fixed, filled-in ConsumptionDetailsData for previews and tests.
 */
fun sampleConsumptionDetails(): ConsumptionDetailsData {

    val kWhUsed = 23.2
    // The kWh text stored in price is used only as the balance value.
    val price = kWhUsed.asKWhString()

    val authenticatedName = "Voltline Flex"
    val sampleEvseId = "DK-000-000000-0"

    val kWhPrice = 80.85

    // startDate converts seconds to milliseconds for Date. The duration of 8460 seconds is 2 h 21
    // min. Because the operator name does not contain "mini", balance is null and the balance row
    // is left out.
    return ConsumptionDetailsData(
        address = "Kastanjevej - København",
        locationName = "Kastanjevej - København",
        startDate = Date(1644929785L * 1000),
        duration = 8460,
        meterValue = kWhUsed.asKWhString(),
        price = kWhPrice,
        priceRate = 3.5.asPriceString(),
        pollution = 153.75.asPollutionString(),
        balance = if ("mini" !in authenticatedName.lowercase()) null else price,
        paymentMethod = "Voltline",
        operatorType = OperatorType.NETWORK,
        operatorName = authenticatedName,
        chargingKey = sampleEvseId,
        isCorrupted = false,
    )
}
