/*
 * Binds a PowerConsumptionViewModel to the power-consumption screen's own views and to six
 * included layouts. Each LiveData or ObservableBoolean the screen reads is registered under a
 * local id from 0 to 25. D turns a change from one of them into the bit 1 shl id in mDirtyFlags,
 * and setViewModel sets bit 0x4000000. i takes the pending bits, rereads only the sources whose
 * bits are set, derives texts, colours and visibility, and writes the matching views. Clicks from
 * the meter toggle and the reset button come back through onCallbackClick, and time-unit changes
 * through onTimeUnitSelected.
 */
package app.databinding

import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.consumption.addDrawableDecoration
import app.consumption.selectCostUnitTab
import app.station.ScanViewBindings
import app.binding.BindingAdapters
import callback.ChangeListener
import callback.ClickCallback
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import app.consumption.DisableClickRunnable
import app.core2.setTintColor
import app.core2.setVisibleOrGone
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.GraphState
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.profile.model.PowerUIValue
import app.auth.observers.ViewAnimatorListener
import app.power.ElectricMeterAdapter
import app.power.PowerConsumptionViewModel
import androidx.appcompat.content.res.AppCompatResources as DrawableHelper

/**
 * The secondary constructor fills a 56-slot array, and this primary constructor casts each slot to
 * the type the superclass expects. Slots 21 to 26 hold the included layouts declared in sIncludes,
 * and slots 27 to 55 hold the id-only views from sViewsWithIds. The two listener interfaces let
 * the callbacks built in init route events back to this object.
 */
class PowerConsumptionBindingImpl private constructor(
	bindingComponent: DataBindingComponent, root: View,
	bindings: Array<Any?>,
) : MainScreenBinding(bindingComponent, root, bindings[20] as ImageView,
	bindings[13] as RecyclerView,
	bindings[10] as TextSwitcher,
	bindings[11] as ImageView,
	bindings[22] as GraphPagerBinding,
	bindings[25] as PowerConsumptionTabBinding,
	bindings[4] as TextSwitcher,
	bindings[12] as RelativeLayout,
	bindings[54] as View,
	bindings[55] as View,
	bindings[34] as View,
	bindings[9] as TextView,
	bindings[8] as SwitchCompat,
	bindings[7] as ConstraintLayout,
	bindings[19] as View,
	bindings[0] as MotionLayout,
	bindings[18] as View,
	bindings[3] as TextSwitcher,
	bindings[52] as View,
	bindings[21] as IconLabelBinding,
	bindings[53] as View,
	bindings[23] as TabsBinding,
	bindings[24] as ProgressBinding,
	bindings[1] as TabLayout,
	bindings[6] as TabLayout,
	bindings[2] as TextSwitcher,
	bindings[51] as View,
	bindings[26] as ToggleBinding4,
	bindings[14] as NestedScrollView,
	bindings[16] as NestedScrollView,
	bindings[15] as RecyclerView,
	bindings[17] as RecyclerView,
	bindings[5] as TextView), ClickCallback.Listener, ChangeListener.Listener {
	/**
	 * Holds one bit per pending change. Bits 0x1 to 0x2000000 stand for local ids 0 to 25,
	 * 0x4000000 for the view model and 0x8000000 for one-time setup. Higher bits are set only
	 * inside i, to record which branch a derived boolean took. It starts at -1 (every bit set)
	 * until x, the last step of init, replaces it with 0x8000000. Every read and write happens
	 * under synchronized(this).
	 */
	@JvmField
	var mDirtyFlags: Long = -1L

	/**
	 * Has callback id 2 and is attached to electricMetersToggle. onCallbackClick maps that id to
	 * flipping usageWithBoxToggle.
	 */
	@JvmField
	val mClickCallback: ClickCallback

	/**
	 * Has callback id 3 and is attached to resetButton. onCallbackClick maps that id to the view
	 * model listener's refresh.
	 */
	@JvmField
	val mTabCallback: ClickCallback

	/**
	 * Created with id 1 and handed to timeUnitTabs.setTabsModel during the setup pass of i.
	 */
	@JvmField
	val mChangeListener: ChangeListener

	/**
	 * mapBindings walks the inflated tree and puts each view or included binding into the slot
	 * that sIncludes or sViewsWithIds assigns it.
	 */
	constructor(bindingComponent: DataBindingComponent, root: View) : this(
		bindingComponent, root,
		ViewDataBinding.mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds),
	)

	init {
		// Views without a bound field are still cast to their layout types; those the screen lacks
		// (the tab items become tabs) stay null.
		val meterCount = bindings[29] as TabItem?
		val priceUnitKr = bindings[44] as TabItem?
		val meterBarrier = bindings[47] as Barrier?
		val meterBarrierHelper = bindings[48] as View?
		val meterCollapsedOverview = bindings[50] as ImageView?
		val meterCountCurr = bindings[45] as TextView?
		val meterCountNext = bindings[46] as TextView?
		val dateBackButtonSub1 = bindings[35] as TextView?
		val dateForwardButtonSub1 = bindings[36] as TextView?
		val helperConsumptionDivider = bindings[49] as View?
		val helperCollapsedBackground = bindings[37] as View?
		val krTab = bindings[28] as TabItem?
		val krTabHidden = bindings[43] as TabItem?
		val kwhTab = bindings[27] as TabItem?
		val kwhTabHidden = bindings[42] as TabItem?
		val meterAddress = bindings[40] as TextSwitcher?
		val descriptionValueSub1 = bindings[32] as TextView?
		val descriptionValueSub2 = bindings[33] as TextView?
		val consumptionValueSub1 = bindings[30] as TextView?
		val consumptionValueSub2 = bindings[31] as TextView?
		val helperCollapsedBackgroundContent = bindings[38] as ImageView?
		val meterCountCollapsed = bindings[39] as TextView?
		val meterIcon = bindings[41] as TextView?
		resetButton.tag = null
		// These views are already held by fields, so the tags on them are cleared.
		electricMetersList.tag = null
		electricMetersTitle.tag = null
		electricMetersToggle.tag = null
		graphContainer?.k = this
		graphContainerLoading?.k = this
		periodTitle.tag = null
		electricMetersContainer.tag = null
		boxToggleLabel.tag = null
		boxToggle.tag = null
		boxToggleContainer.tag = null
		loadingView.tag = null
		motionLayout.tag = null
		graphOverlay.tag = null
		dateText.tag = null
		percentageChip?.k = this
		timeUnitTabs?.k = this
		timePeriodItem?.k = this
		costUnitTabs.tag = null
		costUnitTabsHidden.tag = null
		consumptionValue.tag = null
		sessionsLoading?.k = this
		primaryScroll.tag = null
		secondaryScroll.tag = null
		primaryList.tag = null
		secondaryList.tag = null
		addressText.tag = null
		// Stores this binding on the root under R.id.dataBinding, where the data binding library
		// looks it up again for this root.
		root.setTag(R.id.dataBinding, this)
		// The ids 2 and 3 must match the cases in onCallbackClick. Any other id would be ignored
		// there.
		mClickCallback = ClickCallback(this, 2)
		mTabCallback = ClickCallback(this, 3)
		mChangeListener = ChangeListener(this, 1)
		// Resets the flags to the setup bit alone. The first pass of i therefore runs every
		// branch, because each mask includes 0x8000000.
		x()
	}

	/**
	 * Called when a registered source with local id localFieldId changes. Only fieldId 0 counts:
	 * it sets bit 1 shl localFieldId and returns true. For example, a change to powerValueLive (id
	 * 9) sets 0x200. Any other fieldId, or an id outside 0 to 25, returns false and leaves the
	 * flags untouched.
	 */
	override fun D(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
		when (localFieldId) {
			0 -> {
				// Each case first casts obj to the type registered under that id. Any other type
				// throws ClassCastException, while null passes.
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
					return true
				}
				return false
			}
			1 -> {
				obj as ObservableBoolean?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
					return true
				}
				return false
			}
			2 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
					return true
				}
				return false
			}
			3 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
					return true
				}
				return false
			}
			4 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
					return true
				}
				return false
			}
			5 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
					return true
				}
				return false
			}
			6 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
					return true
				}
				return false
			}
			// Ids 7, 18, 20, 21, 24 and 25 expect included binding types rather than LiveData or
			// ObservableBoolean.
			7 -> {
				obj as TabsBinding?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
					return true
				}
				return false
			}
			8 -> {
				obj as ObservableBoolean?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
					return true
				}
				return false
			}
			9 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
					return true
				}
				return false
			}
			10 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
					return true
				}
				return false
			}
			11 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
					return true
				}
				return false
			}
			12 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
					return true
				}
				return false
			}
			13 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
					return true
				}
				return false
			}
			14 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
					return true
				}
				return false
			}
			15 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
					return true
				}
				return false
			}
			16 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
					return true
				}
				return false
			}
			17 -> {
				obj as ObservableBoolean?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000L }
					return true
				}
				return false
			}
			18 -> {
				obj as GraphPagerBinding?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000L }
					return true
				}
				return false
			}
			19 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000L }
					return true
				}
				return false
			}
			20 -> {
				obj as ProgressBinding?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100000L }
					return true
				}
				return false
			}
			21 -> {
				obj as IconLabelBinding?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200000L }
					return true
				}
				return false
			}
			22 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400000L }
					return true
				}
				return false
			}
			23 -> {
				obj as LiveData<*>?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800000L }
					return true
				}
				return false
			}
			24 -> {
				obj as PowerConsumptionTabBinding?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000000L }
					return true
				}
				return false
			}
			25 -> {
				obj as ToggleBinding4?
				if (fieldId == 0) {
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000000L }
					return true
				}
				return false
			}
			else -> return false
		}
	}

	/**
	 * The included bindings get the same owner, so their LiveData expressions follow the same
	 * lifecycle as this screen.
	 */
	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
		super.setLifecycleOwner(lifecycleOwner)
		percentageChip.setLifecycleOwner(lifecycleOwner)
		graphContainer.setLifecycleOwner(lifecycleOwner)
		timeUnitTabs.setLifecycleOwner(lifecycleOwner)
		timePeriodItem.setLifecycleOwner(lifecycleOwner)
		graphContainerLoading.setLifecycleOwner(lifecycleOwner)
		sessionsLoading.setLifecycleOwner(lifecycleOwner)
	}

	/**
	 * Only variable id 86 is accepted, the same id setViewModel announces through
	 * notifyPropertyChanged. Any other id returns false and changes nothing.
	 */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		var variableSet = true
		if (86 == variableId) {
			setViewModel(value as PowerConsumptionViewModel?)
		} else {
			variableSet = false
		}
		return variableSet
	}

	/**
	 * Does nothing while no view model is set.
	 */
	override fun onTimeUnitSelected(unit: TimeUnit) {
		this.viewModel?.setTimeUnit(unit)
	}

	/**
	 * Id 2 flips usageWithBoxToggle, so true becomes false and false becomes true. A null value
	 * stays null, because value?.not() is null. Id 3 asks the view model's listener to refresh.
	 * Other ids and a null view model do nothing.
	 */
	override fun onCallbackClick(id: Int) {
		val viewModel = this.viewModel
		when (id) {
			2 -> {
				if (viewModel != null) {
					val usageWithBoxToggle = viewModel.usageWithBoxToggle
					val value = usageWithBoxToggle.value
					usageWithBoxToggle.value = value?.not()
				}
			}
			3 -> {
				viewModel?.listener?.refresh()
			}
		}
	}

	/**
	 * Bit 0x4000000 is part of every mask in i. The next pass therefore rereads every view-model
	 * source and moves each observer registration onto the new model's objects.
	 */
	override fun setViewModel(viewModel: PowerConsumptionViewModel?) {
		this.viewModel = viewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x4000000L
		}
		notifyPropertyChanged(86)
		I()
	}

	/**
	 * The flags are copied and cleared in one locked step, so a change that arrives during this
	 * pass sets a fresh bit for the next pass. Each mask is 0x8000000 or 0x4000000 plus the bits
	 * of the sources a block reads. For example, 0xc000600 covers setup, the view model, and ids 9
	 * and 10.
	 */
	override fun i() {
		var dirtyFlags: Long = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		val viewModel = this.viewModel
		val boxToggleEnabled: Boolean
		val boxToggleLabelColor: Int
		// A null hasMeters value unboxes to false, which disables the toggle and picks the grey
		// label colour. The branch taken is recorded as bit 0x20000000 (enabled) or 0x10000000
		// (disabled).
		if ((dirtyFlags and 0xc000001L) != 0L) {
			val hasBoxMeters = viewModel?.hasBoxMeters
			updateLiveDataRegistration(0, hasBoxMeters)
			boxToggleEnabled = ViewDataBinding.safeUnbox(hasBoxMeters?.value)
			if ((dirtyFlags and 0xc000001L) != 0L) {
				dirtyFlags = dirtyFlags or if (boxToggleEnabled) 0x20000000L else 0x10000000L
			}
			boxToggleLabelColor = ViewDataBinding.getColorFromResource(
				boxToggleLabel,
				if (boxToggleEnabled) R.color.colorAccent else R.color.colorGreyQuaternary,
			)
		} else {
			boxToggleLabelColor = 0
			boxToggleEnabled = false
		}
		val percentageText: String?
		if ((dirtyFlags and 0xc000004L) != 0L) {
			val changePercentage = viewModel?.changePercentage
			updateLiveDataRegistration(2, changePercentage)
			val percentage = changePercentage?.value
			// The percentage pattern is formatted with whatever changePercentage holds, which may
			// be null.
			percentageText = String.format(e.resources.getString(R.string.value_percentage), percentage)
		} else {
			percentageText = null
		}
		val showPrimaryScroll: Boolean
		val showSecondaryScroll: Boolean
		val animateScrollSwitch: Boolean
		if ((dirtyFlags and 0xc020000L) != 0L) {
			// animateScrollSwitch is read directly and not registered, so a change to it alone
			// does not start a pass.
			animateScrollSwitch = viewModel?.animateScrollSwitch ?: false
			val showPrimary = viewModel?.showPrimaryScroll
			updateRegistration(17, showPrimary)
			showPrimaryScroll = showPrimary?.b ?: false
			// Whenever this block runs, exactly one of the two scroll views is switched on. A null
			// view model or source gives primary off and secondary on.
			showSecondaryScroll = !showPrimaryScroll
		} else {
			showPrimaryScroll = false
			showSecondaryScroll = false
			animateScrollSwitch = false
		}
		val graphState: GraphState?
		val graphItemSelected: Boolean
		// The mask covers id 1 (the animate flag) and id 8 (itemA), both taken from graphState.
		// The result is recorded as bit 0x20000000000 (selected) or 0x10000000000 (not selected).
		if ((dirtyFlags and 0xc000102L) != 0L) {
			graphState = viewModel?.graphState
			val itemA = graphState?.itemA
			updateRegistration(8, itemA)
			graphItemSelected = itemA?.b ?: false
			if ((dirtyFlags and 0xc000102L) != 0L) {
				dirtyFlags = dirtyFlags or if (graphItemSelected) 0x20000000000L else 0x10000000000L
			}
		} else {
			graphItemSelected = false
			graphState = null
		}
		val addressValue: String?
		if ((dirtyFlags and 0xc000010L) != 0L) {
			val address = viewModel?.address
			updateLiveDataRegistration(4, address)
			addressValue = address?.value
		} else {
			addressValue = null
		}
		val metersExpanded: Boolean
		if ((dirtyFlags and 0xc000020L) != 0L) {
			val metersExpandedData = viewModel?.metersExpanded
			updateLiveDataRegistration(5, metersExpandedData)
			metersExpanded = ViewDataBinding.safeUnbox(metersExpandedData?.value)
		} else {
			metersExpanded = false
		}
		val boxToggleChecked: Boolean
		if ((dirtyFlags and 0xc000040L) != 0L) {
			val boxToggleCheckedData = viewModel?.boxToggleChecked
			updateLiveDataRegistration(6, boxToggleCheckedData)
			boxToggleChecked = ViewDataBinding.safeUnbox(boxToggleCheckedData?.value)
		} else {
			boxToggleChecked = false
		}
		val powerValue: PowerUIValue?
		val periodTitleValue: String?
		if ((dirtyFlags and 0xc000600L) != 0L) {
			val powerValueData = viewModel?.powerValueLive
			val periodTitleData = viewModel?.periodTitle
			updateLiveDataRegistration(9, powerValueData)
			updateLiveDataRegistration(10, periodTitleData)
			powerValue = powerValueData?.value
			periodTitleValue = periodTitleData?.value
		} else {
			periodTitleValue = null
			powerValue = null
		}
		val showCostUnitTabs: Boolean?
		if ((dirtyFlags and 0xc000800L) != 0L) {
			val showCostUnitTabsData = viewModel?.showCostUnitTabs
			updateLiveDataRegistration(11, showCostUnitTabsData)
			showCostUnitTabs = showCostUnitTabsData?.value
		} else {
			showCostUnitTabs = null
		}
		// timePeriod is not observed. It is only reread on setup or when a view model is set.
		val timePeriod = if ((dirtyFlags and 0xc000000L) != 0L && viewModel != null) viewModel.timePeriod else null
		val dateValue: String?
		if ((dirtyFlags and 0xc001000L) != 0L) {
			val dateLabel = viewModel?.dateLabel
			updateLiveDataRegistration(12, dateLabel)
			dateValue = dateLabel?.value
		} else {
			dateValue = null
		}
		val timePeriodItems: List<*>?
		val selectedTimePeriodIndex: Int?
		if ((dirtyFlags and 0xc006000L) != 0L) {
			val timePeriodItemsData = viewModel?.timePeriodItems
			val selectedIndexData = viewModel?.selectedTimePeriodIndex
			updateLiveDataRegistration(13, timePeriodItemsData)
			updateLiveDataRegistration(14, selectedIndexData)
			timePeriodItems = timePeriodItemsData?.value
			selectedTimePeriodIndex = selectedIndexData?.value
		} else {
			selectedTimePeriodIndex = null
			timePeriodItems = null
		}
		val meterCountValue: Int?
		val hasMeters: Boolean
		// A null count unboxes to 0, so hasMeters is false. The mask also includes id 3 (0x8), so
		// a change in the selected count reruns this block. The outcome is recorded as 0x800000000
		// (meters present) or 0x400000000 (none).
		if ((dirtyFlags and 0xc008008L) != 0L) {
			val meterCount = viewModel?.meterCount
			updateLiveDataRegistration(15, meterCount)
			meterCountValue = meterCount?.value
			hasMeters = ViewDataBinding.safeUnbox(meterCountValue) > 0
			if ((dirtyFlags and 0xc008008L) != 0L) {
				dirtyFlags = dirtyFlags or if (hasMeters) 0x800000000L else 0x400000000L
			}
		} else {
			meterCountValue = null
			hasMeters = false
		}
		val arrowDrawable: Drawable?
		val hasChange: Boolean
		val changeColor: Int
		// A null isIncrease hides the chip, since hasChange is false, and unboxes to false. The
		// down arrow and primary colour are still chosen. A true value picks red with the up arrow
		// and sets bits 0x2000000000 and 0x8000000000. False sets 0x1000000000 and 0x4000000000.
		if ((dirtyFlags and 0xc010000L) != 0L) {
			val isIncrease = viewModel?.isIncrease
			updateLiveDataRegistration(16, isIncrease)
			val isIncreaseValue = isIncrease?.value
			val increase = ViewDataBinding.safeUnbox(isIncreaseValue)
			hasChange = isIncreaseValue != null
			if ((dirtyFlags and 0xc010000L) != 0L) {
				dirtyFlags = if (increase) {
					dirtyFlags or 0x2000000000L or 0x8000000000L
				} else {
					dirtyFlags or 0x1000000000L or 0x4000000000L
				}
			}
			changeColor = ViewDataBinding.getColorFromResource(e, if (increase) R.color.colorRed else R.color.colorPrimary)
			arrowDrawable = DrawableHelper.getDrawable(
				e.context,
				if (increase) R.drawable.ic_arrow_up_40 else R.drawable.ic_arrow_down_40,
			)
		} else {
			arrowDrawable = null
			hasChange = false
			changeColor = 0
		}
		val isLoadingValue: Boolean?
		val isLoading: Boolean
		// The mask includes id 3, like the meter block above. The result is recorded as
		// 0x200000000 (loading) or 0x100000000 (not loading).
		if ((dirtyFlags and 0xc080008L) != 0L) {
			val isLoadingData = viewModel?.isLoading
			updateLiveDataRegistration(19, isLoadingData)
			isLoadingValue = isLoadingData?.value
			isLoading = ViewDataBinding.safeUnbox(isLoadingValue)
			if ((dirtyFlags and 0xc080008L) != 0L) {
				dirtyFlags = dirtyFlags or if (isLoading) 0x200000000L else 0x100000000L
			}
		} else {
			isLoadingValue = null
			isLoading = false
		}
		val costUnitValue: CostUnit?
		if ((dirtyFlags and 0xc400000L) != 0L) {
			val costUnit = viewModel?.costUnit
			updateLiveDataRegistration(22, costUnit)
			costUnitValue = costUnit?.value
		} else {
			costUnitValue = null
		}
		val electricMeters = if ((dirtyFlags and 0xc800000L) != 0L) {
			val electricMetersData = viewModel?.electricMeters
			updateLiveDataRegistration(23, electricMetersData)
			electricMetersData?.value
		} else {
			null
		}
		val hasSelectedMeters: Boolean
		var meterCountText: String?
		if ((dirtyFlags and 0x900000000L) != 0L) {
			val selectedMeterCount = viewModel?.selectedMeterCount
			updateLiveDataRegistration(3, selectedMeterCount)
			val selectedMeterCountValue = selectedMeterCount?.value
			hasSelectedMeters = (dirtyFlags and 0x100000000L) != 0L &&
				ViewDataBinding.safeUnbox(selectedMeterCountValue) > 0
			meterCountText = if ((dirtyFlags and 0x800000000L) != 0L) {
				String.format(
					electricMetersTitle.resources.getString(R.string.power_consumption_x_electric_meters),
					meterCountValue,
					selectedMeterCountValue,
				)
			} else {
				null
			}
		} else {
			meterCountText = null
			hasSelectedMeters = false
		}
		// Bit 0x10000000000 is set only when itemA is false. Together with the check on
		// graphItemSelected below, graphClickable ends up true whenever the graph block runs.
		var graphClickable = if ((dirtyFlags and 0x10000000000L) != 0L) !graphItemSelected else false
		// The toggle also shows while meters exist and none is chosen yet, so that one can be chosen.
		val metersToggleVisible = if ((dirtyFlags and 0xc088008L) != 0L) isLoading || hasSelectedMeters || ViewDataBinding.safeUnbox(viewModel?.meterCount?.value) > 0 else false
		// The title gets null unless the meter block ran with a count above zero. For example,
		// meterCount 0 writes null.
		if ((dirtyFlags and 0xc008008L) == 0L || !hasMeters) {
			meterCountText = null
		}
		if ((dirtyFlags and 0xc000102L) != 0L) {
			if (graphItemSelected) {
				graphClickable = true
			}
			if ((dirtyFlags and 0xc000102L) != 0L) {
				dirtyFlags = dirtyFlags or if (graphClickable) 0x80000000L else 0x40000000L
			}
		} else {
			graphClickable = false
		}
		var animateGraph: Boolean
		// Bit 0x80000000 was set just above whenever graphClickable is true. Only then is the
		// animate flag on graphState read and registered under id 1.
		if ((dirtyFlags and 0x80000000L) != 0L) {
			val animate = graphState?.animate
			updateRegistration(1, animate)
			animateGraph = animate?.b ?: false
		} else {
			animateGraph = false
		}
		val graphChanged = (dirtyFlags and 0xc000102L) != 0L
		if (!graphChanged || !graphClickable) {
			animateGraph = false
		}
		// Runs only when x has set bit 0x8000000. Click listeners, the tab model and the list
		// decorations are therefore attached on the first pass, not on every view-model change.
		if ((dirtyFlags and 0x8000000L) != 0L) {
			resetButton.setOnClickListener(mTabCallback)
			val metersList = electricMetersList
			metersList.addDrawableDecoration(DrawableHelper.getDrawable(metersList.context, R.drawable.divider_empty_space_unit_half)!!,
			)
			electricMetersToggle.setOnClickListener(mClickCallback)
			BindingAdapters.setGroupVisibility(motionLayout, false, false, true, true)
			timeUnitTabs.setTabsModel(mChangeListener)
			val primary = primaryList
			primary.addDrawableDecoration(DrawableHelper.getDrawable(primary.context, R.drawable.divider)!!)
			val secondary = secondaryList
			secondary.addDrawableDecoration(DrawableHelper.getDrawable(secondary.context, R.drawable.divider)!!)
		}
		if ((dirtyFlags and 0xc800000L) != 0L) {
			val metersList = electricMetersList
			// The meter list must already hold an ElectricMeterAdapter. A missing adapter or one
			// of another type makes the cast throw.
			val adapter = metersList.adapter
			(adapter as ElectricMeterAdapter).submitList(electricMeters)
		}
		if ((dirtyFlags and 0xc008008L) != 0L) {
			electricMetersTitle.setText(meterCountText)
		}
		if ((dirtyFlags and 0xc088008L) != 0L) {
			electricMetersToggle.setVisibleOrGone(metersToggleVisible)
		}
		// Suppose unit_half is 8 px, unitx2 is 32 px and the list has 4 rows. The expanded height
		// is then 4 × 40 + 8 = 168. Expanding animates 0 → 168, collapsing animates 168 → 0, and
		// fractions are cut off by toInt. If the recycler is not found inside the container,
		// itemCount is 0 and only the padding remains.
		if ((dirtyFlags and 0xc000020L) != 0L) {
			electricMetersToggle.isSelected = metersExpanded
			val view: View = electricMetersContainer
			val dimension = view.resources.getDimension(R.dimen.unit_half)
			val itemHeight = view.resources.getDimension(R.dimen.unitx2) + dimension
			val metersRecycler = view.findViewById<RecyclerView>(R.id.consumption_electric_meters_rv)
			val itemCount = metersRecycler?.adapter?.itemCount ?: 0
			// Expanded height of the meter list: one row per meter plus padding.
			val expandedHeight = itemCount * itemHeight + 0L + dimension
			val from: Number = if (metersExpanded) 0L else expandedHeight
			val to: Number = if (metersExpanded) expandedHeight else 0L
			val animator = ValueAnimator.ofInt(from.toInt(), to.toInt())
			animator.duration = view.resources.getInteger(R.integer.short_animation_time).toLong()
			animator.interpolator = AccelerateDecelerateInterpolator()
			animator.addUpdateListener(ViewAnimatorListener(view, 3))
			animator.start()
		}
		// Both values are pushed only on setup or a new view model. A change to itemA or the
		// animate flag alone does not resend graphState.
		if ((dirtyFlags and 0xc000000L) != 0L) {
			graphContainer.setGraphState(graphState)
			timePeriodItem.setViewModel(timePeriod)
		}
		// The same isLoading value drives the graph loader, the full loading view and the sessions
		// loader.
		if ((dirtyFlags and 0xc080000L) != 0L) {
			graphContainerLoading.setLoading(isLoadingValue)
			loadingView.setVisibleOrGone(isLoading)
			sessionsLoading.setEnabled(isLoadingValue)
		}
		if ((dirtyFlags and 0xc000400L) != 0L) {
			periodTitle.setText(periodTitleValue)
		}
		// Label and switch share the enabled state derived from hasMeters, so the switch cannot be
		// used while the label is greyed out.
		if ((dirtyFlags and 0xc000001L) != 0L) {
			boxToggleLabel.isEnabled = boxToggleEnabled
			boxToggleLabel.setTintColor(boxToggleLabelColor, null)
			boxToggle.isEnabled = boxToggleEnabled
		}
		if ((dirtyFlags and 0xc000040L) != 0L) {
			CompoundButtonBindingAdapter.setChecked(boxToggle, boxToggleChecked)
		}
		// While the graph animates, the overlay becomes clickable and focusable, and a
		// DisableClickRunnable is posted on it to run 700 ms later.
		if (graphChanged) {
			val view = graphOverlay
			if (animateGraph) {
				view.isClickable = true
				view.isFocusable = true
				view.postDelayed(DisableClickRunnable(view), 700)
			}
		}
		if ((dirtyFlags and 0xc001000L) != 0L) {
			dateText.setText(dateValue)
		}
		if ((dirtyFlags and 0xc010000L) != 0L) {
			percentageChip.e.setVisibleOrGone(hasChange)
			percentageChip.setColor(changeColor)
			percentageChip.setImage(arrowDrawable)
		}
		if ((dirtyFlags and 0xc000004L) != 0L) {
			percentageChip.setText(percentageText)
		}
		// A null cost unit leaves the selection in both tab rows unchanged.
		if ((dirtyFlags and 0xc400000L) != 0L) {
			costUnitValue?.let { costUnitTabs.selectCostUnitTab(it) }
			costUnitValue?.let { costUnitTabsHidden.selectCostUnitTab(it) }
		}
		if ((dirtyFlags and 0xc000800L) != 0L) {
			ScanViewBindings.animateVisibility(costUnitTabsHidden, showCostUnitTabs, null, null, 500, 100)
		}
		if ((dirtyFlags and 0xc000600L) != 0L) {
			// consumptionValue receives the power value and the period title together, so the mask
			// covers both of their ids, 9 and 10.
			BindingAdapters.switchThermostatMeters(consumptionValue, powerValue, periodTitleValue)
		}
		if ((dirtyFlags and 0xc020000L) != 0L) {
			BindingAdapters.setSwitchState(primaryScroll, showPrimaryScroll, animateScrollSwitch)
			BindingAdapters.setSwitchState(secondaryScroll, showSecondaryScroll, animateScrollSwitch)
		}
		// Both lists receive the same items and the same selected index, so switching scroll views
		// shows matching content.
		if ((dirtyFlags and 0xc006000L) != 0L) {
			BindingAdapters.setSelectableItems(primaryList, timePeriodItems, selectedTimePeriodIndex)
			BindingAdapters.setSelectableItems(secondaryList, timePeriodItems, selectedTimePeriodIndex)
		}
		if ((dirtyFlags and 0xc000010L) != 0L) {
			TextViewBindingAdapter.setText(addressText, addressValue)
		}
		percentageChip.j()
		graphContainer.j()
		timeUnitTabs.j()
		timePeriodItem.j()
		graphContainerLoading.j()
		sessionsLoading.j()
	}

	/**
	 * Returns true if this binding has pending bits or any included binding's q returns true. It
	 * checks in a fixed order and stops at the first hit, and the lock is held only while reading
	 * its own flags.
	 */
	override fun q(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		if (percentageChip.q()) {
			return true
		}
		if (graphContainer.q()) {
			return true
		}
		if (timeUnitTabs.q()) {
			return true
		}
		if (timePeriodItem.q()) {
			return true
		}
		if (graphContainerLoading.q()) {
			return true
		}
		if (sessionsLoading.q()) {
			return true
		}
		return false
	}

	/**
	 * Overwrites any pending bits with the setup bit alone, so the next pass of i redoes setup and
	 * every branch. It also calls x on each included binding before calling I.
	 */
	override fun x() {
		synchronized(this) {
			mDirtyFlags = 0x8000000L
		}
		percentageChip.x()
		graphContainer.x()
		timeUnitTabs.x()
		timePeriodItem.x()
		graphContainerLoading.x()
		sessionsLoading.x()
		I()
	}

	companion object {
		/**
		 * Declares slot 0, the root, as holding six included layouts at slots 21 to 26. They are
		 * listed by layout resource and tag name in matching order.
		 */
		@JvmField
		val sIncludes = ViewDataBinding.IncludedLayouts(56)

		@JvmField
		val sViewsWithIds: SparseIntArray

		init {
			sIncludes.a(
				0,
				intArrayOf(21, 22, 23, 24, 25, 26),
				intArrayOf(
					R.layout.image_chip,
					R.layout.power_graph_container,
					R.layout.power_consumption_tab_layout,
					R.layout.consumption_time_period_item,
					R.layout.power_graph_container_loading,
					R.layout.power_sessions_container_loading,
				),
				arrayOf(
					"image_chip", "power_graph_container", "power_consumption_tab_layout",
					"consumption_time_period_item", "power_graph_container_loading", "power_sessions_container_loading",
				),
			)
			// Maps view ids that have no binding expression to slots 27 to 55. init casts most of
			// these slots, and slots 34 and 51 to 55 go to the superclass.
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.kwh_tab, 27)
			sViewsWithIds.put(R.id.kr_tab, 28)
			sViewsWithIds.put(R.id.CO2_tab, 29)
			sViewsWithIds.put(R.id.power_consumption_value_sub_1, 30)
			sViewsWithIds.put(R.id.power_consumption_value_sub_2, 31)
			sViewsWithIds.put(R.id.power_consumption_description_value_sub_1, 32)
			sViewsWithIds.put(R.id.power_consumption_description_value_sub_2, 33)
			sViewsWithIds.put(R.id.hiddenView, 34)
			sViewsWithIds.put(R.id.consumption_graph_unit_value_sub_1, 35)
			sViewsWithIds.put(R.id.consumption_graph_unit_value_sub_2, 36)
			sViewsWithIds.put(R.id.helper_collapsed_background, 37)
			sViewsWithIds.put(R.id.power_image_background, 38)
			sViewsWithIds.put(R.id.power_name, 39)
			sViewsWithIds.put(R.id.power_address, 40)
			sViewsWithIds.put(R.id.text_view_sub_2, 41)
			sViewsWithIds.put(R.id.kwh_tab_hidden, 42)
			sViewsWithIds.put(R.id.kr_tab_hidden, 43)
			sViewsWithIds.put(R.id.CO2_tab_hidden, 44)
			sViewsWithIds.put(R.id.consumption_electricity_meters_title_curr, 45)
			sViewsWithIds.put(R.id.consumption_electricity_meters_title_next, 46)
			sViewsWithIds.put(R.id.barrier, 47)
			sViewsWithIds.put(R.id.barrier_helper_view, 48)
			sViewsWithIds.put(R.id.divider, 49)
			sViewsWithIds.put(R.id.bottom_gradient, 50)
			sViewsWithIds.put(R.id.power_consumption_value_loading, 51)
			sViewsWithIds.put(R.id.power_consumption_aggregation_loading, 52)
			sViewsWithIds.put(R.id.power_consumption_chip_loading, 53)
			sViewsWithIds.put(R.id.date_back_button_loading, 54)
			sViewsWithIds.put(R.id.date_forward_button_loading, 55)
		}
	}
}
