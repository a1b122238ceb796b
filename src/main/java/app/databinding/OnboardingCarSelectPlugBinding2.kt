/*
 * Drives an onboarding step where the user picks plug types for the selected car. D maps changes
 * from twelve observables, under local ids 0 to 11, to dirty bits 0x1 to 0x800; setViewModel marks
 * 0x1000 and invalidateAll marks 0x2000. executeBindings takes and clears the bits under the lock,
 * re-registers the view model fields whose bits are set, and pushes their values to texts, images,
 * buttons and three included switch rows. Both buttons report clicks to handleFieldChange: id 2
 * turns the selected plug options into a mask, stores it and closes the step, while id 1 only
 * closes it.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.analytics.SubscriptionPlugMask
import app.binding.BindingAdapters
import callback.ClickCallback
import app.carselect.CarSelectionViewModel
import app.carselect.PlugOption
import app.map.ui.loadOptionalImage
import app.carselect.OnboardingViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar

/**
 * The base class receives the thirteen mapped slots by position; slots 8, 9 and 10 are the
 * included switch rows, which is why sIncludes lists those indexes.
 */
class OnboardingCarSelectPlugBinding2 private constructor(
        bindingComponent: DataBindingComponent,
        root: View,
        os: Array<Any?>): ButtonPanelBinding(bindingComponent, root, os[6] as Button, os[7] as Button, os[3] as ImageView, os[1] as ImageView, os[2] as TextView, os[5] as TextView, os[9] as SwitchRowBinding, os[8] as SwitchRowBinding, os[10] as SwitchRowBinding, os[4] as LinearLayout), ClickCallback.ClickHandler {

    constructor(bindingComponent: DataBindingComponent, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds))

    /**
     * Starts at -1, so every bit, including ones no block tests, counts as pending until the first
     * bind; every read and write happens inside synchronized(this).
     */
    var mDirtyFlags: Long = -1
    val rootLayout: ConstraintLayout
    /**
     * Built in init with ids 1 and 2, which match the two branches of handleFieldChange.
     */
    val mCallback1: ClickCallback
    val mCallback2: ClickCallback

    /**
     * Bit 0x1000 is in every field mask of executeBindings, so a new view model causes all of its
     * fields to be re-read and re-registered; 86 is the same id that setVariable accepts.
     */
    override fun setViewModel(viewModel: OnboardingViewModel?) {
            this.viewModel = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000
            }
            notifyPropertyChanged(86)
            requestRebind()
        }

    /**
     * The dirty bit is 1 shl localFieldId; for example, id 7 (chademoPlug) gives 0x80. Only
     * fieldId 0 is accepted; any other fieldId returns false and marks nothing. Ids 0, 4 and 5 set
     * 0x1, 0x10 and 0x20, which no block in executeBindings tests, so those changes only make
     * hasPendingBindings report true.
     */
    override fun D(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                val variable = value as SwitchRowBinding
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1
                    }
                } else {
                    return false
                }
                return true
            }
            1 -> {
                val variable = value as ObservableField<String>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2
                    }
                } else {
                    return false
                }
                return true
            }
            2 -> {
                val variable = value as ObservableField<String>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4
                    }
                } else {
                    return false
                }
                return true
            }
            3 -> {
                val variable = value as ObservableField<String>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8
                    }
                } else {
                    return false
                }
                return true
            }
            4 -> {
                val variable = value as SwitchRowBinding
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10
                    }
                } else {
                    return false
                }
                return true
            }
            5 -> {
                val variable = value as SwitchRowBinding
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20
                    }
                } else {
                    return false
                }
                return true
            }
            6 -> {
                val variable = value as ObservableField<String>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40
                    }
                } else {
                    return false
                }
                return true
            }
            7 -> {
                val variable = value as ObservableField<PlugOption>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80
                    }
                } else {
                    return false
                }
                return true
            }
            8 -> {
                val variable = value as ObservableBoolean
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100
                    }
                } else {
                    return false
                }
                return true
            }
            9 -> {
                val variable = value as ObservableField<String?>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200
                    }
                } else {
                    return false
                }
                return true
            }
            10 -> {
                val variable = value as ObservableField<PlugOption>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400
                    }
                } else {
                    return false
                }
                return true
            }
            11 -> {
                val variable = value as ObservableField<PlugOption>
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800
                    }
                } else {
                    return false
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return if (86 == variableId) {
            setViewModel(value as OnboardingViewModel?)
            true
        } else {
            false
        }
    }

    /**
     * Only source ids 1 and 2 act, and neither does anything without a view model.
     */
    override fun handleFieldChange(sourceId: Int) {
        when {
            sourceId != 1 -> {
                if (sourceId != 2) return
                val viewModel1 = viewModel
                if (viewModel1 != null) {
                    // Each selected plug option sets its own bit in the car's plug mask
                    var plugMask = 0
                    // For example, CCS and Type 2 on with CHAdeMO off gives 0x800 or 0x2000 =
                    // 0x2800; a missing option or missing selection flag counts as off.
                    plugMask = if (viewModel1.ccsPlug.get()?.selected?.get() == true) {
                        plugMask or 0x800
                    } else {
                        plugMask
                    }
                    plugMask = if (viewModel1.chademoPlug.get()?.selected?.get() == true) {
                        plugMask or 0x1000
                    } else {
                        plugMask
                    }
                    plugMask = if (viewModel1.type2Plug.get()?.selected?.get() == true) {
                        plugMask or 0x2000
                    } else {
                        plugMask
                    }
                    val c = viewModel1.carSelectionLazy.value as CarSelectionViewModel
                    // When no car is selected nothing is saved, but the step still closes below.
                    c.selectedCar.value?.also { car ->
                        val plugMasks = ArrayList<SubscriptionPlugMask>()
                        // The stored mask list loses every entry for this car's subscription id
                        // and gains one new entry, so this subscription ends up with exactly one
                        // mask; a null stored list yields only the new entry.
                        val t = c.preferences.subscriptionCarPlugMask2
                        val masks = t
                                ?.filter { it.subscriptionId != car.subscriptionId }
                        masks?.let { list -> plugMasks.addAll(list) }
                        plugMasks.add(SubscriptionPlugMask(car.subscriptionId, plugMask))
                        val newCar = car.copy(plugMask = plugMask)
                        var newCarList: List<DisplayCar>? = null
                        // The saved car list is rewritten only when it already holds this car; the
                        // updated copy then goes to the end of the list, and the in-memory cars
                        // list is refilled from the same result.
                        if (c.preferences.carList?.firstOrNull { car.subscriptionId == it.subscriptionId } != null) {
                            newCarList = (c.preferences.carList
                                    ?.filter { it.subscriptionId != car.subscriptionId }
                                    ?: emptyList()) + listOf(newCar)
                        }
                        c.preferences.subscriptionCarPlugMask2 = plugMasks
                        newCarList?.let { c.preferences.carList = it }
                        newCarList?.also {
                            c.cars.clear()
                            c.cars.addAll(it)
                        }
                        // Both the selection view model and the repository get the updated copy,
                        // and carList is set again even when the saved list was left alone.
                        c.selectedCar.value = newCar
                        c.carRepository.selectedCar.value = newCar
                        c.carList.value = c.cars
                    }
                    viewModel1.commands.setValue(Pair(OnboardingViewModel.Command.CLOSE, OnboardingViewModel.Step.Status2))
                }
            }
            else -> {
                // Source id 1 closes the step without touching the plug mask.
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.commands.setValue(Pair(OnboardingViewModel.Command.CLOSE, OnboardingViewModel.Step.Status2))
                }
            }
        }
    }

    /**
     * The flags are read and cleared in one locked step, so a change arriving during the bind sets
     * fresh bits for the next pass instead of being wiped.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var primaryIconUrl: String? = null
        var titleValue: String? = null
        var thirdOption: PlugOption? = null
        var secondaryIconUrl: String? = null
        var secondOption: PlugOption? = null
        var firstOption: PlugOption? = null
        var secondaryButtonLabel: String? = null
        // Stays false when the view model or its nextEnabled is null, which leaves the secondary
        // button disabled.
        var enabled = false
        var subtitleValue: String? = null

        val viewModel1 = viewModel
        // Each mask is one field's bit plus 0x1000 and 0x2000; for example, 0x3002 = 0x2000 |
        // 0x1000 | 0x2 for the make logo. So a field is re-read when it changed, when the view
        // model was replaced, or after a full invalidate. 0x3fce is the union of all nine masks.
        if (dirtyFlags.and(0x3fce) != 0L) {
            if (dirtyFlags.and(0x3002) != 0L) {
                // Registering under local id 1 routes later changes of this field to D, which
                // marks bit 0x2; with a null view model the URL stays null.
                primaryIconUrl = viewModel1?.selectedMakeLogoUrl.also { updateRegistration(1, it) }?.get()
            }
            if (dirtyFlags.and(0x3004) != 0L) {
                titleValue = viewModel1?.selectedMakeName.also { updateRegistration(2, it) }?.get()
            }
            if (dirtyFlags.and(0x3008) != 0L) {
                secondaryButtonLabel = viewModel1?.buttonText.also { updateRegistration(3, it) }?.get()
            }
            if (dirtyFlags.and(0x3040) != 0L) {
                secondaryIconUrl = viewModel1?.selectedModelImageUrl.also { updateRegistration(6, it) }?.get()
            }
            if (dirtyFlags.and(0x3080) != 0L) {
                thirdOption = viewModel1?.chademoPlug.also { updateRegistration(7, it) }?.get()
            }
            if (dirtyFlags.and(0x3100) != 0L) {
                enabled = viewModel1?.nextEnabled.also { updateRegistration(8, it) }?.get() ?: false
            }
            if (dirtyFlags.and(0x3200) != 0L) {
                subtitleValue = viewModel1?.selectedModelName.also { updateRegistration(9, it) }?.get()
            }
            if (dirtyFlags.and(0x3400) != 0L) {
                secondOption = viewModel1?.type2Plug.also { updateRegistration(10, it) }?.get()
            }
            if (dirtyFlags.and(0x3800) != 0L) {
                firstOption = viewModel1?.ccsPlug.also { updateRegistration(11, it) }?.get()
            }
        }
        // Listeners and insets are set only on a full invalidate, not when the view model changes,
        // because neither uses the view model.
        if (dirtyFlags.and(0x2000) != 0L) {
            primaryButton.setOnClickListener(mCallback1)
            secondaryButton.setOnClickListener(mCallback2)
            BindingAdapters.applyInsets(rootLayout, true, true, false, false)
        }
        if (dirtyFlags.and(0x3008) != 0L) {
            TextViewBindingAdapter.setText(secondaryButton, secondaryButtonLabel)
        }
        if (dirtyFlags.and(0x3100) != 0L) {
            secondaryButton.isEnabled = enabled
        }
        if (dirtyFlags.and(0x3002) != 0L) {
            loadOptionalImage(primaryIcon, primaryIconUrl)
        }
        if (dirtyFlags.and(0x3040) != 0L) {
            loadOptionalImage(secondaryIcon, secondaryIconUrl)
        }
        if (dirtyFlags.and(0x3004) != 0L) {
            TextViewBindingAdapter.setText(titleText, titleValue)
        }
        if (dirtyFlags.and(0x3200) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleValue)
        }
        if (dirtyFlags.and(0x3800) != 0L) {
            // The first row shows ccsPlug, the second type2Plug and the third chademoPlug,
            // matching the mask bits 0x800, 0x2000 and 0x1000 in handleFieldChange.
            firstItemInclude.setData(firstOption)
        }
        if (dirtyFlags.and(0x3400) != 0L) {
            secondItemInclude.setData(secondOption)
        }
        if (dirtyFlags.and(0x3080) != 0L) {
            thirdItemInclude.setData(thirdOption)
        }
        secondItemInclude.j()
        firstItemInclude.j()
        thirdItemInclude.j()
    }

    /**
     * 0x2000 alone suffices because every mask in executeBindings contains it; the three includes
     * are invalidated too so their own views refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000
        }
        secondItemInclude.invalidateAll()
        firstItemInclude.invalidateAll()
        thirdItemInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Pending when this binding has any bit set or any included row has pending work; the includes
     * are checked only after the lock is released.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (secondItemInclude.hasPendingBindings()) {
            true
        } else if (firstItemInclude.hasPendingBindings()) {
            true
        } else {
            thirdItemInclude.hasPendingBindings()
        }
    }

    /**
     * Slots 11 and 12 hold the spinner and car layouts found by id. setContainedBinding attaches
     * the three rows so they rebind with this binding. The callbacks exist before invalidateAll
     * requests the bind that installs them as click listeners.
     */
    init {
        val carLayout = os[12] as LinearLayout
        val spinnerLayout = os[11] as LinearLayout
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        primaryIcon.setTag(null)
        secondaryIcon.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        this.rootLayout = os[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        setContainedBinding(this.firstItemInclude)
        setContainedBinding(this.secondItemInclude)
        setContainedBinding(this.thirdItemInclude)
        buttonRow.setTag(null)
        mCallback1 = ClickCallback(this, 1)
        mCallback2 = ClickCallback(this, 2)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {
        val sIncludes = ViewDataBinding.IncludedLayouts(13)
        val sViewsWithIds: SparseIntArray

        init {
            // 8, 9 and 10 are the os slots the constructor casts to SwitchRowBinding, and all three
            // use the same layout.
            val indexes = intArrayOf(8, 9, 10)
            val layouts = intArrayOf(
                    R.layout.onboarding_car_select_plug,
                    R.layout.onboarding_car_select_plug,
                    R.layout.onboarding_car_select_plug
            )
            val includes = arrayOf(
                    "onboarding_car_select_plug",
                    "onboarding_car_select_plug",
                    "onboarding_car_select_plug"
            )
            sIncludes.a(4, indexes, layouts, includes)
            // Views needing only an id lookup, placed in slots 11 and 12, which init reads back.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.spinner_layout, 11)
            sViewsWithIds.put(R.id.car_layout, 12)
        }
    }
}
