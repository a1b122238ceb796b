/*
 * Binds a charging screen layout to three view models: a page model, a footer model and a header
 * model. It observes their observable fields and LiveData and pushes their values into views and
 * two included bindings. Each observed change, model setter and full invalidation sets a bit in
 * mDirtyFlags under the object lock. A rebind then calls executeBindings, which takes and clears
 * the flags, re-reads only the values whose bits are set, re-registers their listeners and updates
 * only the matching views. Clicks on three views come back through ClickCallback instances to
 * onCallback, which forwards them to the header model's listener or launches a cancel coroutine.
 */
package app.databinding

import androidx.databinding.adapters.ViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import android.os.Build
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import android.content.res.ColorStateList
import app.core2.setBackgroundResourceSafe
import callback.ClickCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import app.forms.CoroutineLauncher
import dk.ixvovo.app.R
import extensions.animateCurrentItem
import extensions.viewModelScope
import app.binding.BindingAdapters as LayoutAnimationsKt
import logging.AppLogger
import app.analytics.isAnimationEnabled
import app.station.ScanViewBindings as BindingAdaptersKt
import app.databinding.DetailTableBinding as NumericKeypadBinding
import app.station.ScanViewBindings
import app.station.CancelChargingCoroutine
import app.station.ChargePointInputViewModel
import app.station.OcrScanViewModel
import app.station.StationViewModel
import app.station.ViewVisibilityAction

/**
 * Receives the 18 mapped views as an array indexed by binding slot and passes them to the base
 * constructor in that constructor's parameter order, so these indices must stay in step with
 * sIncludes and sViewsWithIds. Slot 0 is kept separately as mRoot, and slots 12 and 13 hold the
 * included bindings.
 */
class ChargingFragmentBinding private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>)
    : OnboardingPagerBinding(bindingComponent, root, os[1] as ImageView?,
        os[4] as TextView?,
        os[7] as TextView?,
        os[2] as ConstraintLayout?,
        os[6] as ImageView?,
        os[8] as View?,
        os[14] as LottieAnimationView?,
        os[13] as NumericKeypadBinding?,
        os[11] as FrameLayout?,
        os[12] as ButtonFooterBinding?,
        os[5] as ImageView?,
        os[10] as TextView?,
        os[9] as TextView?,
        os[3] as TextView?,
        os[15] as ViewPager2?), ClickCallback.ClickHandler {

    /**
     * Each callback carries a source id that onCallback switches on. executeBindings attaches 1 to
     * logoImage, 2 to nextIcon and 3 to arrowImage.
     */
    val mCallback2: ClickCallback = ClickCallback(this, 2)
    val mCallback3: ClickCallback = ClickCallback(this, 3)
    val mCallback1: ClickCallback = ClickCallback(this, 1)
    // one bit per observed field, included binding and variable
    var mDirtyFlags: Long = -1L
    val mRoot: ConstraintLayout

    /**
     * mapBindings walks the inflated tree once and fills an 18-slot array from the include table
     * and id table in the companion object, before the private constructor reads it.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds))
    /**
     * Clears the tags that mapBindings used to locate views, then tags the root with this binding
     * so DataBindingUtil can find it from the view. invalidateAll comes last because it uses
     * mRoot's pass and both included bindings, which must already be set.
     */
    init {
        this.logoImage.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.rootLayout.setTag(null)
        this.arrowImage.setTag(null)
        this.dividerView.setTag(null)
        this.mRoot = os[0] as ConstraintLayout
        this.mRoot.setTag(null)
        // Marks each included binding as contained by this one.
        setContainedBinding(this.lottieSlide)
        this.container.setTag(null)
        setContainedBinding(this.indicator)
        this.nextIcon.setTag(null)
        this.skipText.setTag(null)
        this.nextText.setTag(null)
        this.doneText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Sets only 0x100000 rather than every bit. This is enough because every mask tested in
     * executeBindings includes 0x100000, so the next pass re-reads every value and also runs the
     * one-time setup. The included bindings keep their own flags, so they are invalidated
     * separately.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100000L
        }
        this.indicator.invalidateAll()
        this.lottieSlide.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding still has
     * work. The lock covers only the read of this binding's own flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.indicator.hasPendingBindings()) {
            return true
        }
        if (this.lottieSlide.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Dispatches on the generated variable ids 10, 43 and 86. Returning false for any other id
     * tells the caller that this layout has no such variable. A model of the wrong type for a
     * known id fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
        10 -> {
            setPageModel(variable as ChargePointInputViewModel?)
        }
        43 -> {
            setFooterModel(variable as OcrScanViewModel?)
        }
        86 -> {
            setHeaderModel(variable as StationViewModel?)
        }
        else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Forwarded to both included bindings so their LiveData observers follow the same lifecycle.
     * The base call covers this binding's own LiveData, such as the input text registered under
     * local id 1.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.indicator.setLifecycleOwner(lifecycleOwner)
        this.lottieSlide.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Each onChange handler marks its bit only when fieldId is 0, the whole-object change. Any
     * other fieldId returns false, so no rebind follows. Bits follow the local ids, with id n
     * setting 1 shl n: for example, id 4 sets 0x10 and id 16 sets 0x10000.
     */
    private fun onChangeHeaderModelTitle(headerModelTitle: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangePageModelInputText(pageModelInputText: LiveData<SpannableString>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelBackgroundRes(headerModelBackgroundRes: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelCurrentPage(headerModelCurrentPage: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeFooterModelKeypadVisible(footerModelKeypadVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeFooterModelSkipLabel(footerModelSkipLabel: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelArrowEnabled(headerModelArrowEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * The two included bindings report as local ids 7 and 8, which set bits 0x80 and 0x100.
     */
    private fun onChangeLottieSlide(lottieSlide: NumericKeypadBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeIndicator(indicator: ButtonFooterBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelCancelVisible(headerModelCancelVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangePageModelInputAlpha(pageModelInputAlpha: ObservableField<Float>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelChargingState(headerModelChargingState: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangePageModelSubmitEnabled(pageModelSubmitEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelSnackbarMessage(headerModelSnackbarMessage: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    private fun onChangeFooterModelNextLabel(footerModelNextLabel: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelPanelAlpha(headerModelPanelAlpha: ObservableField<Float>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    private fun onChangeHeaderModelPanelTranslationY(headerModelPanelTranslationY: ObservableField<Float>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
        0 -> {
            return onChangeHeaderModelTitle(`object` as ObservableField<String>?, fieldId)
        }
        1 -> {
            return onChangePageModelInputText(`object` as LiveData<SpannableString>?, fieldId)
        }
        2 -> {
            return onChangeHeaderModelBackgroundRes(`object` as ObservableField<Int>?, fieldId)
        }
        3 -> {
            return onChangeHeaderModelCurrentPage(`object` as ObservableInt?, fieldId)
        }
        4 -> {
            return onChangeFooterModelKeypadVisible(`object` as ObservableBoolean?, fieldId)
        }
        5 -> {
            return onChangeFooterModelSkipLabel(`object` as ObservableField<String>?, fieldId)
        }
        6 -> {
            return onChangeHeaderModelArrowEnabled(`object` as ObservableBoolean?, fieldId)
        }
        7 -> {
            return onChangeLottieSlide(`object` as NumericKeypadBinding?, fieldId)
        }
        8 -> {
            return onChangeIndicator(`object` as ButtonFooterBinding?, fieldId)
        }
        9 -> {
            return onChangeHeaderModelCancelVisible(`object` as ObservableBoolean?, fieldId)
        }
        10 -> {
            return onChangePageModelInputAlpha(`object` as ObservableField<Float>?, fieldId)
        }
        11 -> {
            return onChangeHeaderModelChargingState(`object` as ObservableField<Int>?, fieldId)
        }
        12 -> {
            return onChangePageModelSubmitEnabled(`object` as ObservableBoolean?, fieldId)
        }
        13 -> {
            return onChangeHeaderModelSnackbarMessage(`object` as ObservableField<Int>?, fieldId)
        }
        14 -> {
            return onChangeFooterModelNextLabel(`object` as ObservableField<String>?, fieldId)
        }
        15 -> {
            return onChangeHeaderModelPanelAlpha(`object` as ObservableField<Float>?, fieldId)
        }
        16 -> {
            return onChangeHeaderModelPanelTranslationY(`object` as ObservableField<Float>?, fieldId)
        }
        }
        return false
    }

    /**
     * Each setter stores its model, sets its variable bit (0x20000 page, 0x40000 footer, 0x80000
     * header), notifies this binding's observers with the variable id and requests a rebind. The
     * new model's fields are registered only in the next executeBindings, where each
     * updateRegistration replaces whatever was observed under that local id.
     */
    override fun setPageModel(pageModel: ChargePointInputViewModel?) {
        this.mPageModel = pageModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }
    override fun setFooterModel(footerModel: OcrScanViewModel?) {
        this.mFooterModel = footerModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        notifyPropertyChanged(43)
        super.requestRebind()
    }
    override fun setHeaderModel(headerModel: StationViewModel?) {
        this.mHeaderModel = headerModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
        }
        notifyPropertyChanged(86)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // The models are read once into locals so every section of this pass uses the same
        // instances.
        val pageModel = this.mPageModel
        val footerModel = this.mFooterModel
        val headerModel = this.mHeaderModel
        var inputTextValue: SpannableString? = null
        var inputAlpha = 0.0f
        var inputFullyVisible = false
        var submitEnabled = false
        // The page section runs when the page model, the full-setup bit, or the input text, fill
        // ratio or submit field changed. It also runs on the header model and arrowEnabled bits,
        // because arrow visibility below needs inputFullyVisible.
        if ((dirtyFlags and 0x1a1442L) != 0L) {
            if ((dirtyFlags and 0x120002L) != 0L) {
                // A null model clears the LiveData registration under id 1 and leaves
                // inputTextValue null, which later leaves the subtitle untouched.
                val inputText = pageModel?.displayText
                updateLiveDataRegistration(1, inputText)
                inputTextValue = inputText?.value
            }
            val inputAlphaFlags = dirtyFlags and 0x1a0440L
            if (inputAlphaFlags != 0L) {
                val inputAlphaField = pageModel?.fillRatio
                updateRegistration(10, inputAlphaField)
                // safeUnbox turns a null Float into 0f, so a missing model or value makes the
                // inputs fully transparent. The comparison with 1.0f is exact: a ratio of 0.99,
                // for example, counts as not fully visible.
                inputAlpha = ViewDataBinding.safeUnbox(inputAlphaField?.get())
                inputFullyVisible = inputAlpha == 1.0f
                if (inputAlphaFlags != 0L) {
                    // Records the outcome as a derived bit in this pass's local copy: 0x400000
                    // when fully visible, 0x200000 otherwise.
                    dirtyFlags = if (inputFullyVisible) {
                        dirtyFlags or 0x400000L
                    }
                    else {
                        dirtyFlags or 0x200000L
                    }
                }
            }
            if ((dirtyFlags and 0x121000L) != 0L) {
                val submitEnabledField = pageModel?.canSubmit
                updateRegistration(12, submitEnabledField)
                // A null model or field yields false, which leaves nextIcon unclickable below.
                submitEnabled = submitEnabledField?.get() ?: false
            }
        }

        var nextLabel: String? = null
        var skipLabel: String? = null
        var keypadIconBackground = 0
        var keypadVisible = false
        var keypadIconTint = 0
        var keypadHidden = false
        // The footer section reads the cameraPermission flag, which decides keypad visibility and
        // the next icon colours, and reads headerText and descriptionText for the skip and next
        // labels.
        if ((dirtyFlags and 0x144030L) != 0L) {
            val keypadFlags = dirtyFlags and 0x140010L
            if (keypadFlags != 0L) {
                val keypadVisibleField = footerModel?.cameraPermission
                updateRegistration(4, keypadVisibleField)
                keypadVisible = keypadVisibleField?.get() ?: false
                if (keypadFlags != 0L) {
                    // The visible case sets 0x1000000 and 0x4000000; the hidden case sets 0x800000
                    // and 0x2000000.
                    dirtyFlags = if (keypadVisible) {
                        dirtyFlags or 0x1000000L or 0x4000000L
                    }
                    else {
                        dirtyFlags or 0x800000L or 0x2000000L
                    }
                }
                keypadHidden = !keypadVisible
                // Colours are resolved against nextIcon's context. Visible gives a primary
                // background with a white tint; hidden gives a grey-light background with an
                // accent tint. A null footer model reads as false, so it takes the hidden branch.
                keypadIconBackground = ViewDataBinding.getColorFromResource(this.nextIcon,
                    if (keypadVisible) R.color.colorPrimary else R.color.colorGreyLight)
                if (keypadVisible) {
                    keypadIconTint = ViewDataBinding.getColorFromResource(this.nextIcon, R.color.white)
                }
                else {
                    keypadIconTint = ViewDataBinding.getColorFromResource(this.nextIcon, R.color.colorAccent)
                }
            }
            if ((dirtyFlags and 0x140020L) != 0L) {
                val skipLabelField = footerModel?.headerText
                updateRegistration(5, skipLabelField)
                skipLabel = skipLabelField?.get()
            }
            if ((dirtyFlags and 0x144000L) != 0L) {
                val nextLabelField = footerModel?.descriptionText
                updateRegistration(14, nextLabelField)
                nextLabel = nextLabelField?.get()
            }
        }

        var cancelVisible = false
        var panelTranslationY = 0.0f
        var title: String? = null
        var currentPage = 0
        var panelAlpha = 0.0f
        var backgroundRes = 0
        var snackbarMessage = 0
        var arrowEnabledField: ObservableBoolean? = null
        var arrowEnabled = false
        var chargingState = 0
        // Each header field is re-read only when its own bit, the header model bit or the
        // full-setup bit is set. For example, a currentPage change sets 0x8, which matches
        // 0x180008 and none of the other header masks.
        if ((dirtyFlags and 0x19aa4dL) != 0L) {
            if ((dirtyFlags and 0x180001L) != 0L) {
                val titleField = headerModel?.title
                updateRegistration(0, titleField)
                title = titleField?.get()
            }
            if ((dirtyFlags and 0x180004L) != 0L) {
                val backgroundResField = headerModel?.backgroundRes
                updateRegistration(2, backgroundResField)
                // A null background resource, charging state, snackbar message, alpha or offset
                // unboxes to 0.
                backgroundRes = ViewDataBinding.safeUnbox(backgroundResField?.get())
            }
            if ((dirtyFlags and 0x180008L) != 0L) {
                val currentPageField = headerModel?.currentPage
                updateRegistration(3, currentPageField)
                currentPage = currentPageField?.get() ?: 0
            }
            if ((dirtyFlags and 0x180040L) != 0L) {
                arrowEnabledField = headerModel?.arrowEnabled
                updateRegistration(6, arrowEnabledField)
                arrowEnabled = arrowEnabledField?.get() ?: false
            }
            if ((dirtyFlags and 0x180200L) != 0L) {
                val cancelVisibleField = headerModel?.cancelVisible
                updateRegistration(9, cancelVisibleField)
                cancelVisible = cancelVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0x180800L) != 0L) {
                val chargingStateField = headerModel?.chargingState
                updateRegistration(11, chargingStateField)
                chargingState = ViewDataBinding.safeUnbox(chargingStateField?.get())
            }
            if ((dirtyFlags and 0x182000L) != 0L) {
                val snackbarMessageField = headerModel?.snackbarMessage
                updateRegistration(13, snackbarMessageField)
                snackbarMessage = ViewDataBinding.safeUnbox(snackbarMessageField?.get())
            }
            if ((dirtyFlags and 0x188000L) != 0L) {
                val panelAlphaField = headerModel?.panelAlpha
                updateRegistration(15, panelAlphaField)
                panelAlpha = ViewDataBinding.safeUnbox(panelAlphaField?.get())
            }
            if ((dirtyFlags and 0x190000L) != 0L) {
                val panelTranslationYField = headerModel?.panelTranslationY
                updateRegistration(16, panelTranslationYField)
                panelTranslationY = ViewDataBinding.safeUnbox(panelTranslationYField?.get())
            }
        }
        // When the input is fully visible, arrowEnabled is reloaded from the header model even if
        // the header section skipped it. The page section may have run for a fill-ratio change
        // alone: a ratio moving to 1.0 sets 0x400 and then 0x400000, but not 0x40.
        if ((dirtyFlags and 0x400000L) != 0L) {
            if (headerModel != null) {
                arrowEnabledField = headerModel.arrowEnabled
            }
            updateRegistration(6, arrowEnabledField)
            if (arrowEnabledField != null) {
                arrowEnabled = arrowEnabledField.get()
            }
        }
        val arrowFlags = dirtyFlags and 0x1a0440L
        // The arrow shows only when the fill ratio is exactly 1 and arrowEnabled is true. A ratio
        // of 1.0 with arrowEnabled true shows it, while a ratio of 0.5 hides it whatever
        // arrowEnabled holds.
        val arrowVisible = if (arrowFlags != 0L && inputFullyVisible) arrowEnabled else false

        // One-time setup that runs only on the full-setup bit. It attaches the logo click handler,
        // applies padding flags to the root and the container, and shifts the skip and next labels
        // up by the unit dimension.
        if ((dirtyFlags and 0x100000L) != 0L) {
            this.logoImage.setOnClickListener(this.mCallback1)
            LayoutAnimationsKt.setPaddingFlags(this.mRoot, true, false, false, false)
            LayoutAnimationsKt.setPaddingFlags(this.container, false, true, false, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.skipText.setTranslationY(-this.skipText.getResources().getDimension(R.dimen.unit))
                this.nextText.setTranslationY(-this.nextText.getResources().getDimension(R.dimen.unit))
            }
        }
        if ((dirtyFlags and 0x180200L) != 0L) {
            // Logo visibility follows cancelVisible. The logo also carries callback 1, which
            // cancels charging.
            ScanViewBindings.animateVisibility(this.logoImage, cancelVisible, null, null, null, null)
        }
        // Six views share the fill ratio as their alpha. This runs only on page-model, fill-ratio
        // or full-setup changes.
        if ((dirtyFlags and 0x120400L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.titleText.setAlpha(inputAlpha)
                this.subtitleText.setAlpha(inputAlpha)
                this.arrowImage.setAlpha(inputAlpha)
                this.dividerView.setAlpha(inputAlpha)
                this.container.setAlpha(inputAlpha)
                this.nextIcon.setAlpha(inputAlpha)
            }
        }
        if ((dirtyFlags and 0x120002L) != 0L) {
            val textView = this.subtitleText
            // A null text leaves the previous subtitle in place rather than clearing it.
            if (inputTextValue != null) {
                textView.setText(inputTextValue, TextView.BufferType.SPANNABLE)
            }
        }
        if ((dirtyFlags and 0x188000L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.rootLayout.setAlpha(panelAlpha)
            }
        }
        if ((dirtyFlags and 0x190000L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.rootLayout.setTranslationY(panelTranslationY)
            }
        }
        if ((dirtyFlags and 0x180004L) != 0L) {
            this.rootLayout.setBackgroundResourceSafe(backgroundRes)
        }
        // The listener stays attached, but the view is clickable only while arrowEnabled is true.
        if ((dirtyFlags and 0x180040L) != 0L) {
            ViewBindingAdapter.setOnClick(this.arrowImage, this.mCallback3, arrowEnabled)
        }
        if (arrowFlags != 0L) {
            ScanViewBindings.animateVisibility(this.arrowImage, arrowVisible, null, null, null, null)
        }
        // Page 0 does nothing, and neither does a pager whose width is still 0, so a page change
        // that arrives before layout is not applied in this pass. With animations on, the pager
        // scrolls over 1000 ms on an accelerating curve and ViewVisibilityAction receives the
        // page. With animations off, the pager jumps, then page 1 animates the charging panels
        // with true and page 2 with false.
        if ((dirtyFlags and 0x180008L) != 0L) {
            val view = this.mRoot
            if (currentPage != 0) {
                val pager = view.findViewById<ViewPager2>(R.id.viewpager)
                if (pager.getWidth() != 0) {
                    val context = view.getContext()
                    if (isAnimationEnabled(context)) {
                        animateCurrentItem(pager, currentPage, 1000L, AccelerateInterpolator(),
                            ViewVisibilityAction(view, currentPage))
                    }
                    else {
                        pager.setCurrentItem(currentPage)
                        if (currentPage == 1 || currentPage == 2) {
                            BindingAdaptersKt.animateChargingPanels(view, currentPage == 1)
                        }
                    }
                }
            }
        }
        // A positive string resource id shows a snackbar; 0, which a null field also unboxes to,
        // shows nothing. Each pass with this bit set and a positive id inflates a new layout,
        // snackbar and model.
        if ((dirtyFlags and 0x182000L) != 0L) {
            val view = this.mRoot
            if (snackbarMessage > 0) {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()),
                    R.layout.charging_snackbar, view, false, null)
                val snackbarBinding = binding as ChargingSnackbarBinding
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                (snackbar.view as ViewGroup).removeAllViews()
                snackbar.view.setPadding(0, 0, 0, 0)
                (snackbar.view as ViewGroup).addView(snackbarBinding.root)
                // A new ChargingViewModel is given the message as its label, the checkmark icon,
                // the green colour and isVisible false, then handed to the snackbar binding.
                val snackbarModel = app.charging2.ChargingViewModel()
                snackbarModel.chargingLabel.set(snackbarMessage)
                snackbarModel.isVisible.set(false)
                snackbarModel.chargingLevel.set(R.drawable.ic_checkmark_station)
                snackbarModel.chargingColor.set(R.color.colorGreen)
                snackbarBinding.setLoading(snackbarModel)
                if (!snackbar.isShown()) {
                    snackbar.show()
                }
            }
        }
        if ((dirtyFlags and 0x180800L) != 0L) {
            // The panels animate with true only for charging state 1. Any other value, including a
            // null unboxed to 0, passes false.
            BindingAdaptersKt.animateChargingPanels(this.mRoot, chargingState == 1)
        }
        if ((dirtyFlags and 0x120000L) != 0L) {
            // Runs only when the page model is replaced or on full setup.
            this.lottieSlide.setItems(pageModel)
        }
        if ((dirtyFlags and 0x140010L) != 0L) {
            BindingAdaptersKt.animateKeypad(this.container, keypadHidden)
            // Tints are wrapped as single-colour ColorStateLists, so the icon shows the same
            // colour in every state.
            this.nextIcon.imageTintList = ColorStateList.valueOf(keypadIconTint)
            this.nextIcon.backgroundTintList = ColorStateList.valueOf(keypadIconBackground)
            BindingAdaptersKt.animateTextView(this.skipText, keypadVisible)
            BindingAdaptersKt.animateTextView(this.nextText, keypadVisible)
        }
        if ((dirtyFlags and 0x140000L) != 0L) {
            // The footer model is passed to the ocr_layout include whenever it is replaced.
            this.indicator.setViewModel(footerModel)
        }
        if ((dirtyFlags and 0x121000L) != 0L) {
            // nextIcon keeps callback 2 but is clickable only while canSubmit is true.
            ViewBindingAdapter.setOnClick(this.nextIcon, this.mCallback2, submitEnabled)
        }
        if ((dirtyFlags and 0x140020L) != 0L) {
            TextViewBindingAdapter.setText(this.skipText, skipLabel)
        }
        if ((dirtyFlags and 0x144000L) != 0L) {
            TextViewBindingAdapter.setText(this.nextText, nextLabel)
        }
        if ((dirtyFlags and 0x180001L) != 0L) {
            TextViewBindingAdapter.setText(this.doneText, title)
        }
        // Both included bindings receive this call at the end of every pass, whichever bits were
        // set.
        this.indicator.j()
        this.lottieSlide.j()
    }

    /**
     * Every branch reads mHeaderModel at click time. A click before a header model is set, or
     * while its listener is null, does nothing.
     */
    override fun onCallback(sourceId: Int) {
        when (sourceId) {
        3 -> {
                val model = mHeaderModel
                if (model != null) {
                    val listener = model.listener
                    if (listener != null) {
                        listener.onPaymentStarted()
                    }
                }
            }
        2 -> {
                val model = mHeaderModel
                if (model != null) {
                    val listener = model.listener
                    if (listener != null) {
                        listener.setLoading(null)
                    }
                }
            }
        // The logo click logs the event, then hands a CancelChargingCoroutine for the header model
        // to CoroutineLauncher in that model's viewModelScope.
        1 -> {
                val model = mHeaderModel
                if (model != null) {
                    AppLogger.log("cancelCharging")
                    CoroutineLauncher.launch(viewModelScope(model), null, 0,
                        CancelChargingCoroutine(model, null), 3)
                }
            }
        }
    }

    companion object {
        /**
         * Both tables are indexed by the 18 binding slots that the constructor reads.
         */
        val sIncludes: IncludedLayouts = IncludedLayouts(18)
        val sViewsWithIds: SparseIntArray = SparseIntArray()


        init {
            // The root (slot 0) includes ocr_layout into slot 12, and the container (slot 11)
            // includes numeric_keypad into slot 13. The constructor casts those two slots to the
            // included binding types.
            sIncludes.setIncludes(0,
                arrayOf("ocr_layout"),
                intArrayOf(12),
                intArrayOf(R.layout.ocr_layout))
            sIncludes.setIncludes(11,
                arrayOf("numeric_keypad"),
                intArrayOf(13),
                intArrayOf(R.layout.numeric_keypad))
            // Views that have no binding expression are found by id and placed in slots 14 to 17.
            // The constructor passes slots 14 and 15 to the base class as the animation view and
            // the pager.
            sViewsWithIds.put(R.id.lottie_view, 14)
            sViewsWithIds.put(R.id.viewpager, 15)
            sViewsWithIds.put(R.id.snackbar_icon, 16)
            sViewsWithIds.put(R.id.input_text, 17)
        }
    }
}
