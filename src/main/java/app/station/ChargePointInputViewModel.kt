/*
 * Drives a keypad entry of a charge point id, then a dot, then a connector number, and checks it
 * against evses loaded from the selected map locations. loadChargePoints fills evses and may
 * prefill an id prefix. Digit entry (setTitleResource), backspace (onDismiss) and onAcceptClick
 * then update the two LiveData inputs, move isEditingPointId between the id part and the connector
 * part, and redraw displayText through showText. Each redraw colours the typed text red when it
 * matches no evse or connector, and appends the uncovered rest of placeholderMask in grey.
 * updateSubmitState tells the listener whether submit may be enabled, which needs both canSubmit
 * and inputChanged.
 */
package app.station

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.charging.station.StationRepository
import app.chargepoint.ChargePointSticker
import logging.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core2.TermsView
import app.location.MapRepository
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.Evse
import dk.ixvovo.bright.map.model.VendorType
import java.security.InvalidParameterException
import org.koin.core.component.get

class ChargePointInputViewModel : BaseViewModel(), TermsView {
    interface ChargePointInputListener {
        fun setErrorState(isError: Boolean)
        fun setSubmitEnabled(enabled: Boolean)
        fun onChargePointNotFound()
    }

    var listener: ChargePointInputListener? = null
    /**
     * Set once a connector digit has been typed or a sticker applied; updateSubmitState enables
     * submit only while this is true.
     */
    var inputChanged: Boolean = false

    override fun getBinding(): ObservableBoolean = canSubmit

    private val contextLazy = lazy { get<Context>() }
    private val chargePointRepoLazy = lazy { get<MapRepository>() }
    private val sessionLazy = lazy { get<StationRepository>() }

    var vendorType: VendorType? = null
    val canSubmit: ObservableBoolean = ObservableBoolean(true)
    val fillRatio: ObservableField<Float> = ObservableField()
    @JvmField val displayText: MutableLiveData<SpannableString> = MutableLiveData()
    /**
     * Evses of the loaded locations keyed by chargePointId; while it is empty, both match checks
     * report no error and the placeholder shows only for empty text.
     */
    val evses: MutableMap<String, Evse> = mutableMapOf()
    /**
     * True while digits go to primaryInput, the part after the dot; it only takes effect once
     * secondaryInput is non-empty, so the first digit always goes to the id.
     */
    private var isEditingPointId: Boolean = true
    /**
     * Typed connector digits, at most two.
     */
    private val primaryInput: MutableLiveData<String> = MutableLiveData("")
    /**
     * Typed charge point id digits, at most ten.
     */
    private val secondaryInput: MutableLiveData<String> = MutableLiveData("")

    val primaryText: MutableLiveData<String> = primaryInput
    val secondaryText: MutableLiveData<String> = secondaryInput

    /**
     * Zeros for the id, the dot string and one zero for the connector; setPlaceholder rebuilds it
     * for the loaded id length. It is built during construction, so the Context is resolved then.
     */
    private var placeholderMask =
        "000000" + getContext().getString(R.string.dot) + "0"
    /**
     * Id prefix set by loadChargePoints, with the dot appended when there is a single evse;
     * backspace shortens secondaryInput only while it is longer than this.
     */
    var lastPointId = ""
    /**
     * False when the loaded ids differ in length; showText then appends no placeholder.
     */
    private var showPlaceholder = true

    /**
     * Handles a typed digit. In the connector part it takes at most two digits and flags them when
     * no connector of the evse keyed by the typed id starts with them. Otherwise it appends to the
     * id, up to ten digits, and flags an id that no evse key starts with. For example, with keys
     * "1234" and "1256", typing 1 then 3 shows "13" in red.
     */
    override fun setTitleResource(digit: Int) {
        listener?.setErrorState(false)
        val primaryText = primaryInput.getValue() ?: ""
        val secondaryText = secondaryInput.getValue() ?: ""

        if (isEditingPointId && secondaryText.length > 0) {
            if (primaryText.length == 2) {
                return
            }
            val primaryText = primaryText + digit
            primaryInput.setValue(primaryText)
            val text = secondaryText + getContext().getString(R.string.dot) + primaryText
            val placeHolder: String = remainingPlaceholder(text.length, placeholderMask)
            // True marks an error here: hasConnectorMatch returns true unless some connector id
            // starts with these digits.
            val isError = hasConnectorMatch(primaryText)
            inputChanged = true
            showText(text, placeHolder, isError)
        } else {
            if (secondaryText.length == 10) {
                return
            }
            val secondaryText = secondaryText + digit
            val placeHolder = remainingPlaceholder(secondaryText.length, placeholderMask)
            secondaryInput.setValue(secondaryText)
            // Changing the id drops any connector digits, so the connector is typed again for the
            // new id.
            primaryInput.setValue("")
            isEditingPointId = false
            showText(secondaryText, placeHolder, isUnmatchedPrefix(secondaryText))
        }
        updateSubmitState()
    }

    /**
     * Moves from the id to the connector part. With no evses it always switches. With several, it
     * switches only when the typed id is an exact key; otherwise the listener gets
     * onChargePointNotFound. With exactly one evse it does nothing.
     */
    override fun onAcceptClick() {
        if (evses.isEmpty()) {
            if (!isEditingPointId) {
                isEditingPointId = true
                val secondaryText = secondaryInput.getValue() ?: ""
                val text2: String = secondaryText + getContext().getString(R.string.dot)
                val placeHolder: String = remainingPlaceholder(text2.length, placeholderMask)
                showText(text2, placeHolder, false)
            }
        } else if (evses.size != 1) {
            if (evses.containsKey(secondaryInput.getValue())) {
                isEditingPointId = true
                val secondaryText =
                    secondaryInput.getValue() ?: ""
                val isError = isUnmatchedPrefix(secondaryText)
                val text = secondaryText + getContext().getString(R.string.dot)
                val placeholder = remainingPlaceholder(text.length, placeholderMask)
                showText(text, placeholder, isError)
            } else {
                AppLogger.error("ChargePointId " + secondaryInput.getValue() + " doesn't exist")
                listener?.onChargePointNotFound()
            }
        }
    }

    /**
     * Handles backspace. In the connector part it drops the last connector digit, and with none
     * left it returns to the id part unless there is exactly one evse. In the id part it drops the
     * last id digit, but only while the id is longer than lastPointId.
     */
    override fun onDismiss() {
        AppLogger.debug("onBackspaceSelected")
        listener?.setErrorState(false)
        val primaryText = primaryInput.getValue() ?: ""
        var secondaryText = secondaryInput.getValue() ?: ""

        if (isEditingPointId && secondaryText.length > 0) {
            // Stays true only if a connector digit remains after the deletion: "12" becomes "1"
            // and keeps it true, while "1" becomes "" and turns it false.
            inputChanged = primaryText.length > 1

            if (primaryText.length > 0) {
                val primaryText = primaryText.substring(0, primaryText.length - 1)
                primaryInput.setValue(primaryText)
                val text = secondaryText + getContext().getString(R.string.dot) + primaryText
                showText(
                    text,
                    remainingPlaceholder(text.length, placeholderMask),
                    primaryText.length > 0 && hasConnectorMatch(primaryText)
                )
            } else {
                if (evses.size != 1) {
                    isEditingPointId = false
                }
                val isError = isUnmatchedPrefix(secondaryText)
                if (isEditingPointId) {
                    secondaryText = secondaryText + getContext().getString(R.string.dot)
                }
                showText(
                    secondaryText,
                    remainingPlaceholder(secondaryText.length, placeholderMask),
                    isError
                )
            }
        } else if (secondaryText.length > lastPointId.length) {
            secondaryText = secondaryText.substring(0, secondaryText.length - 1)
            secondaryInput.setValue(secondaryText)
            val text = secondaryText
            val placeHolder = remainingPlaceholder(text.length, placeholderMask)
            val isError: Boolean
            // With the id empty again, isEditingPointId is reset to true, yet the next digit still
            // goes to the id because secondaryInput is empty.
            if (text.length == 0) {
                isEditingPointId = true
                inputChanged = false
                isError = false
            } else {
                isError = isUnmatchedPrefix(text)
            }
            showText(text, placeHolder, isError)
        }
        updateSubmitState()
    }

    fun getContext(): Context = contextLazy.value

    // Part of the placeholder that is not yet covered by the typed text
    fun remainingPlaceholder(paused: Int, placeholder: String): String {
        return if (paused < placeholder.length && (evses.isNotEmpty() || paused == 0)) {
            placeholder.substring(paused)
        } else {
            ""
        }
    }

    /**
     * True when the typed id is neither a key of evses nor the start of one, and always false
     * while evses is empty. For example, with keys "1234" and "1256", "12" gives false and "13"
     * gives true.
     */
    fun isUnmatchedPrefix(input: String): Boolean {
        if (evses.isEmpty()) {
            return false
        }
        if (evses.containsKey(input)) {
            return false
        }
        var result = true
        for (key in evses.keys) {
            if (key.startsWith(input)) {
                if (key.length >= input.length) {
                    result = false
                }
            }
        }
        return result
    }

    /**
     * Returns true, used as an error flag, unless the id in secondaryInput is an evse key and one
     * of its connector ids starts with the non-blank input. It returns false while evses is empty.
     * For example, with connectors 1 and 2, "1" gives false and "3" gives true.
     */
    fun hasConnectorMatch(input: String): Boolean {
        if (evses.isEmpty()) {
            return false
        }
        var result = true
        if (evses.containsKey(secondaryInput.getValue())) {
            val evse = evses[secondaryInput.getValue()]
            if (evse != null) {
                val connectors = evse.connectors
                if (connectors != null) {
                    for (connector in connectors.values) {
                        if (connector.connectorId.toString().startsWith(input)) {
                            if (connector.connectorId.toString().length >= input.length) {
                                if (!input.isBlank()) {
                                    result = false
                                }
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Fills both parts from a scanned sticker and shows them joined by a literal "." with no
     * placeholder; the text is red when either the id check or the connector check fails.
     */
    fun applySticker(sticker: ChargePointSticker) {
        secondaryInput.setValue(sticker.chargePointId)
        primaryInput.setValue(sticker.pointId)
        val isUnMatchedTyped = isUnmatchedPrefix(sticker.chargePointId)
                || hasConnectorMatch(sticker.pointId)
        showText(sticker.chargePointId + "." + sticker.pointId, "", isUnMatchedTyped)
        inputChanged = true
        updateSubmitState()
        if (!isUnMatchedTyped) {
            listener?.setErrorState(true)
        }
    }

    /**
     * Gathers the evses of the selected locations and prepares the entry. With one evse, its id is
     * prefilled, cannot be deleted, and digits go straight to the connector part. With several
     * evses of equal id length, their shared prefix is prefilled and entry continues in the id
     * part. With mixed id lengths, nothing is prefilled and the placeholder is hidden.
     */
    fun loadChargePoints() {
        val selectedIds = chargePointRepoLazy.value.getSelectedLocationIds()
        // With no selected ids, nothing is loaded and the initial mask stays in place.
        if (selectedIds != null) {
            for (id in selectedIds) {
                val location = chargePointRepoLazy.value.findLocation(id)
                if (location != null) {
                    for (evseEntry in location.evses.entries) {
                        // Only evses of the current vendorType are kept (without one, as for quick
                        // charge, every evse of the own network); a later evse with the same
                        // chargePointId replaces an earlier one.
                        if (evseEntry.value.vendorType == vendorType || vendorType == null && !location.isRoaming) {
                            evses[evseEntry.value.chargePointId] = evseEntry.value
                        }
                    }
                }
            }

            // An empty result is recorded to Crashlytics with the first selected id and the vendor
            // type; entry still goes on.
            if (evses.isEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(
                    InvalidParameterException("No matching charge points on " + selectedIds[0] + " type " + vendorType)
                )
            }
            if (evses.size == 1) {
                lastPointId = evses.entries.first().value.chargePointId
                secondaryInput.setValue(lastPointId)
                // The dot string is appended after the id was stored, so secondaryInput is never
                // longer than lastPointId and backspace never shortens this id.
                lastPointId = lastPointId + getContext().getString(R.string.dot)
                setPlaceholder(secondaryInput.getValue()!!.length, lastPointId)
                showPlaceholder = true
            } else {
                lastPointId = evses.entries.firstOrNull()?.value?.chargePointId ?: ""
                // Starts at 90 so that any shorter id lowers it on the first pass.
                var shortestId = 90
                var longestId = 0

                // Shared prefix of all ids, used only when every id has the same length
                for (evse in evses.entries) {
                    lastPointId = lastPointId.commonPrefixWith(evse.value.chargePointId)

                    if (evse.value.chargePointId.length < shortestId) {
                        shortestId = evse.value.chargePointId.length
                    }
                    if (evse.value.chargePointId.length > longestId) {
                        longestId = evse.value.chargePointId.length
                    }
                }

                // For example, ids "1234" and "1256" share "12" and both have 4 digits, so "12" is
                // prefilled against a mask of four zeros, the dot and a zero. Ids "123" and "1256"
                // also share "12", but their lengths differ, so nothing is prefilled.
                if (shortestId != longestId) {
                    lastPointId = ""
                }

                showPlaceholder = shortestId == longestId
                setPlaceholder(shortestId, lastPointId)
                if (lastPointId.isNotEmpty()) {
                    secondaryInput.setValue(lastPointId)
                }
                // Digits go to the id until onAcceptClick accepts an exact key.
                isEditingPointId = false
                AppLogger.debug("Multiple chargePoints: " + evses.values)
            }
        }
    }

    /**
     * Rebuilds placeholderMask as chargePointIdLength zeros followed by the dot string and one
     * zero, then shows text with the part of the mask it does not cover. For example, length 4
     * gives four zeros, the dot and a zero.
     */
    fun setPlaceholder(chargePointIdLength: Int, text: String) {
        val placeReplacement = StringBuilder()
        var i: Int = 0
        while (i < chargePointIdLength) {
            placeReplacement.append('0')
            i++
        }
        placeholderMask =
            placeReplacement.append(getContext().getString(R.string.dot) + "0").toString()
        val placeHolder = remainingPlaceholder(text.length, placeholderMask)
        showText(text, placeHolder, false)
    }

    /**
     * Empties the typed connector and keeps the charge point, e.g. when another plug of the same
     * charge point is to be used; submitting waits for new input.
     */
    fun clearInput() {
        primaryInput.setValue("")
        val secondaryText = secondaryInput.getValue() ?: ""
        val text = secondaryText + getContext().getString(R.string.dot)
        showText(text, remainingPlaceholder(text.length, placeholderMask), false)
        inputChanged = false
        updateSubmitState()
    }

    /**
     * Submit is enabled only when the externally set canSubmit is true and the input has changed.
     */
    fun updateSubmitState() {
        val isEnabled = canSubmit.get() && inputChanged
        listener?.setSubmitEnabled(isEnabled)
    }

    /**
     * Posts the typed text, red when invalid and accent-coloured otherwise, followed by the
     * placeholder in dark grey unless showPlaceholder is false.
     */
    fun showText(input: String, placeholder: String, isInvalidInput: Boolean) {
        val displayText = SpannableStringBuilder()
        val text = SpannableString(input)
        text.setSpan(
            ForegroundColorSpan(
                if (isInvalidInput) getContext().getColor(R.color.colorRed)
                else getContext().getColor(R.color.colorAccent)
            ),
            0,
            input.length,
            0
        )
        displayText.append(text)
        if (showPlaceholder) {
            val text = SpannableString(placeholder)
            text.setSpan(
                ForegroundColorSpan(getContext().getColor(R.color.colorGreyDark)),
                0,
                placeholder.length,
                0
            )
            displayText.append(text)
        }
        this.displayText.setValue(SpannableString.valueOf(displayText))
    }
}
