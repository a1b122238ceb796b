/*
 * Binds one profile screen layout to four view models and keeps the views in step with their
 * observable fields. Each observable read during a binding pass is registered under a small local
 * id. When one changes, onFieldChange sets the matching bit in mDirtyFlags and executeBindings
 * later redoes only the work whose mask covers the set bits. Setting a view model sets a higher
 * bit that covers all of that model's fields. invalidateAll sets the one bit every mask contains,
 * which forces a full pass, and it also invalidates the five included layouts that are rebound at
 * the end of each pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextSwitcher
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingAdapters
import callback.ClickCallback
import callback.SwitchListener
import app.consumption.PivotOnLayoutListener
import app.content.ConsumptionViewModel
import app.content.NetworkChargingViewModel
import app.content.NewsFeedAdapter
import app.content.ProfileViewModel
import app.content.SwapCarsDelayCoroutine
import app.core2.setVisibleOrGone
import app.forms.CoroutineLauncher
import installations.InstallationListViewModel
import app.map.ui.loadImageIntoSwitcher
import androidx.lifecycle.viewModelScope
import dk.ixvovo.app.R
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout
import dk.ixvovo.bright.garage.model.DisplayCar

/**
 * Every view and included binding comes from the 26-slot array that mapBindings fills; each slot
 * index is cast to the type the HomeScreenBinding constructor expects, so a slot index in
 * sIncludes or sViewsWithIds must stay in step with its cast here.
 */
internal class ProfileScreenBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  _bindings: Array<Any?>,
) : HomeScreenBinding(bindingComponent, root, _bindings[8] as Button, _bindings[6] as
    TextSwitcher, _bindings[7] as TextSwitcher, _bindings[11] as ContentBinding,
    _bindings[3] as RecyclerView, _bindings[5] as ImageView, _bindings[9] as ListContainerBinding,
    _bindings[1] as RestoreStateMotionLayout, _bindings[12] as StationBinding,
    _bindings[0] as ConstraintLayout, _bindings[10] as RecyclerListBinding2,
    _bindings[4] as ImageSwitcher, _bindings[14] as NestedScrollView, _bindings[2] as
    ConstraintLayout, _bindings[13] as GarageCarBinding, _bindings[25] as ComposeView),
    SwitchListener.Callback, ClickCallback.ClickHandler {
  /**
   * Bits 0x1 to 0x8000 stand for local ids 0 to 15, 0x10000 to 0x80000 stand for the third,
   * second, fourth and first models, and 0x100000 stands for invalidateAll; reads and writes
   * happen under synchronized(this).
   */
  var mDirtyFlags: Long = -1
  /**
   * Passed to bannerView.setState during the first full pass, with this binding as its
   * SwitchListener.Callback.
   */
  val mCallback62: SwitchListener
  /**
   * Installed as actionButton's click listener during the first full pass, with this binding as
   * its ClickHandler.
   */
  val mCallback63: ClickCallback

  /**
   * mapBindings walks the inflated root and fills the 26 slots from sIncludes and sViewsWithIds
   * before the private constructor casts them.
   */
  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds))

  init {
    // Clears the tag each mapped view carried so it could be found during mapping; included
    // bindings are attached as children instead.
    this.actionButton.setTag(null)
    this.titleSwitcher.setTag(null)
    this.subtitleSwitcher.setTag(null)
    setContainedBinding(this.headerBar)
    this.listView.setTag(null)
    this.heroImage.setTag(null)
    setContainedBinding(this.listHeader)
    this.motionLayout.setTag(null)
    setContainedBinding(this.toolbar)
    this.contentLayout.setTag(null)
    setContainedBinding(this.footer)
    this.imageSwitcher.setTag(null)
    this.bottomLayout.setTag(null)
    setContainedBinding(this.bannerView)
    // Tags the root with this binding so the layout can be looked up from its root view later.
    setRootTag(root)
    // listeners
    mCallback62 = SwitchListener(this, 1)
    mCallback63 = ClickCallback(this, 2)
    // Runs after both callbacks exist, because the first full pass it schedules hands them to
    // actionButton and bannerView.
    invalidateAll()
  }

  /**
   * Called when a registered observable reports a change; the return value tells the caller
   * whether a rebind is needed.
   */
  protected override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int,
  ): Boolean {
    // Each local id n maps to flag bit 1 shl n; for example id 10, the selected car index, sets
    // 0x400.
    when (localFieldId) {
      0 -> {
        return onChangeFooter(`object` as RecyclerListBinding2?, fieldId)
      }
      1 -> {
        return onChangeSecondModelIsIdTagAuthorized(`object` as ObservableBoolean?, fieldId)
      }
      2 -> {
        return onChangeListHeader(`object` as ListContainerBinding?, fieldId)
      }
      3 -> {
        return onChangeFirstModelCars(`object` as ObservableList<*>?, fieldId)
      }
      4 -> {
        return onChangeThirdModelHasPendingInstallations(`object` as ObservableBoolean?, fieldId)
      }
      5 -> {
        return onChangeThirdModelHasOrderInstallations(`object` as ObservableBoolean?, fieldId)
      }
      6 -> {
        return onChangeHeaderBar(`object` as ContentBinding?, fieldId)
      }
      7 -> {
        return onChangeFirstModelSubtitleText(`object` as ObservableField<*>?, fieldId)
      }
      8 -> {
        return onChangeFirstModelSelectedCar(`object` as ObservableField<*>?, fieldId)
      }
      9 -> {
        return onChangeBannerView(`object` as GarageCarBinding?, fieldId)
      }
      10 -> {
        return onChangeFirstModelSelectedCarIndex(`object` as ObservableInt?, fieldId)
      }
      11 -> {
        return onChangeFirstModelTitleText(`object` as ObservableField<*>?, fieldId)
      }
      12 -> {
        return onChangeFirstModelPriceText(`object` as ObservableField<*>?, fieldId)
      }
      13 -> {
        return onChangeFourthModelIsStartDischargingEnabled(`object` as ObservableBoolean?,
            fieldId)
      }
      14 -> {
        return onChangeFirstModelNewsFeedItems(`object` as ObservableList<*>?, fieldId)
      }
      15 -> {
        return onChangeToolbar(`object` as StationBinding?, fieldId)
      }
    }
    // Ids without a registration are ignored and do not trigger a rebind.
    return false
  }

  /**
   * Each onChange method marks its bit only when fieldId is 0, the whole-object change; other
   * field ids return false. No mask in executeBindings tests 0x1, 0x4, 0x40, 0x200 or 0x8000, so
   * for included bindings the bit only makes mDirtyFlags non-zero.
   */
  private fun onChangeFooter(footer: RecyclerListBinding2?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeSecondModelIsIdTagAuthorized(secondModelIsIdTagAuthorized:
      ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeListHeader(listHeader: ListContainerBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelCars(firstModelCars: ObservableList<*>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  private fun onChangeThirdModelHasPendingInstallations(thirdModelHasPendingInstallations:
      ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  private fun onChangeThirdModelHasOrderInstallations(thirdModelHasOrderInstallations:
      ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  private fun onChangeHeaderBar(headerBar: ContentBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x40L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelSubtitleText(firstModelSubtitleText: ObservableField<*>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x80L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelSelectedCar(firstModelSelectedCar: ObservableField<*>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x100L
      }
      return true
    }
    return false
  }

  private fun onChangeBannerView(bannerView: GarageCarBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x200L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelSelectedCarIndex(firstModelSelectedCarIndex: ObservableInt?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x400L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelTitleText(firstModelTitleText: ObservableField<*>?, fieldId: Int):
      Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x800L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelPriceText(firstModelPriceText: ObservableField<*>?, fieldId: Int):
      Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1000L
      }
      return true
    }
    return false
  }

  private fun onChangeFourthModelIsStartDischargingEnabled(fourthModelIsStartDischargingEnabled:
      ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2000L
      }
      return true
    }
    return false
  }

  private fun onChangeFirstModelNewsFeedItems(firstModelNewsFeedItems: ObservableList<*>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4000L
      }
      return true
    }
    return false
  }

  /**
   * Toolbar is the StationBinding included at slot 12; its bit 0x8000 is the highest local-id bit.
   */
  private fun onChangeToolbar(toolbar: StationBinding?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8000L
      }
      return true
    }
    return false
  }

  /**
   * Routes by variable id: 29 to the third model, 39 to the second, 14 to the fourth and 86 to the
   * first; any other id is left alone and reported as false.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (29 == variableId) {
      setThirdModel(variable as InstallationListViewModel?)
    }
    else if (39 == variableId) {
      setSecondModel(variable as NetworkChargingViewModel?)
    }
    else if (14 == variableId) {
      setFourthModel(variable as ConsumptionViewModel?)
    }
    else if (86 == variableId) {
      setFirstModel(variable as ProfileViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Each setter stores the model, marks its model bit, announces the change under the same id
   * setVariable accepts, then schedules a rebind; the model bit alone makes every block for that
   * model rerun.
   */
  public override fun setFourthModel(fourthModel: ConsumptionViewModel?) {
    this.mFourthModel = fourthModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40000L
    }
    notifyPropertyChanged(14)
    requestRebind()
  }

  public override fun setThirdModel(thirdModel: InstallationListViewModel?) {
    this.mThirdModel = thirdModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10000L
    }
    notifyPropertyChanged(29)
    requestRebind()
  }

  public override fun setSecondModel(secondModel: NetworkChargingViewModel?) {
    this.mSecondModel = secondModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20000L
    }
    notifyPropertyChanged(39)
    requestRebind()
  }

  public override fun setFirstModel(firstModel: ProfileViewModel?) {
    this.mFirstModel = firstModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x80000L
    }
    notifyPropertyChanged(86)
    requestRebind()
  }

  /**
   * The scrollState argument is not read; the dismiss goes through the first model's eventCallback
   * and is skipped when either one is null.
   */
  public override fun onClick(scrollState: Int) {
    val firstModel = this.mFirstModel
    if (firstModel != null) {
      val listener = firstModel.eventCallback
      if (listener != null) {
        listener.onDismiss()
      }
    }
  }

  /**
   * The first model's inSwapProcess flag lets only one swap start; while it is true further calls
   * do nothing, and this method never clears it.
   */
  public override fun subscribeTo(key: String?) {
    val firstModel = this.mFirstModel
    if (firstModel != null) {
      if (!firstModel.inSwapProcess) {
        firstModel.inSwapProcess = true
        // A null key skips selecting a subscription but the delayed swap coroutine still starts.
        key?.let { firstModel.sessionSource.selectSubscription(it) }
        // The coroutine runs in the first model's viewModelScope, so it is cancelled along with
        // that model's scope.
        CoroutineLauncher.launch(firstModel.viewModelScope, null, 0,
            { SwapCarsDelayCoroutine(firstModel).run() }, 3)
      }
    }
  }

  /**
   * Reads the flag snapshot, fetches each dirty observable once while refreshing its registration,
   * then pushes the values into views and included bindings, and finally runs the included
   * bindings.
   */
  protected override fun executeBindings() {
    // Taking and clearing the flags inside one lock means a change that arrives during this pass
    // sets fresh bits and is picked up by the next pass instead of being lost.
    val dirtyFlags: Long = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0
      flags
    }
    val thirdModel = this.mThirdModel
    val secondModel = this.mSecondModel
    val fourthModel = this.mFourthModel
    val firstModel = this.mFirstModel
    var thirdModelHasPendingInstallationsGet = false
    var thirdModelHasOrderInstallationsGet = false
    // 0x110030 is invalidateAll, the third-model bit and the two installation fields; the inner
    // masks split it so only the changed field is reread.
    if ((dirtyFlags and 0x110030L) != 0L) {
      if ((dirtyFlags and 0x110010L) != 0L) {
        val thirdModelHasPendingInstallations = thirdModel?.hasPendingInstallations
        // Re-registering under local id 4 moves the observer to the current model's field; with a
        // null model the value stays false.
        updateRegistration(4, thirdModelHasPendingInstallations)
        if (thirdModelHasPendingInstallations != null) {
          thirdModelHasPendingInstallationsGet = thirdModelHasPendingInstallations.get()
        }
      }
      if ((dirtyFlags and 0x110020L) != 0L) {
        val thirdModelHasOrderInstallations = thirdModel?.hasOrderInstallations
        updateRegistration(5, thirdModelHasOrderInstallations)
        if (thirdModelHasOrderInstallations != null) {
          thirdModelHasOrderInstallationsGet = thirdModelHasOrderInstallations.get()
        }
      }
    }
    // Kept in a variable because the hero-image update below uses the same test.
    val secondModelDirty = dirtyFlags and 0x120002L
    var secondModelIsIdTagAuthorizedGet = false
    if (secondModelDirty != 0L) {
      val secondModelIsIdTagAuthorized = secondModel?.isIdTagAuthorized
      updateRegistration(1, secondModelIsIdTagAuthorized)
      if (secondModelIsIdTagAuthorized != null) {
        secondModelIsIdTagAuthorizedGet = secondModelIsIdTagAuthorized.get()
      }
    }
    // The fourth model's hasExtraFlag is what gets registered under local id 13, and it drives
    // headerBar's visibility below.
    val fourthModelDirty = dirtyFlags and 0x142000L
    var fourthModelIsStartDischargingEnabledGet = false
    if (fourthModelDirty != 0L) {
      val fourthModelIsStartDischargingEnabled = fourthModel?.hasExtraFlag
      updateRegistration(13, fourthModelIsStartDischargingEnabled)
      if (fourthModelIsStartDischargingEnabled != null) {
        fourthModelIsStartDischargingEnabledGet = fourthModelIsStartDischargingEnabled.get()
      }
    }
    // These defaults are what the views receive when the first model or one of its fields is null.
    var carsSize = 0
    var hasMultipleCars = false
    var subtitleTextGet: String? = null
    var selectedCarGet: DisplayCar? = null
    var firstModelCarSelectedIndexGet = 0
    var titleTextGet: String? = null
    var priceTextGet: String? = null
    // 0x185d88 is invalidateAll, the first-model bit and local ids 3, 7, 8, 10, 11, 12 and 14, so
    // any of them enters this block.
    if ((dirtyFlags and 0x185d88L) != 0L) {
      if ((dirtyFlags and 0x180008L) != 0L) {
        val cars = firstModel?.carCollectionReference
        updateRegistration(3, cars)
        if (cars != null) {
          carsSize = cars.size
        }
        // For example, three cars give carsSize 3 and true, one car gives false, and a null model
        // or list gives 0 and false.
        hasMultipleCars = carsSize > 1
      }
      if ((dirtyFlags and 0x180080L) != 0L) {
        val subtitleText = firstModel?.currentUserEmail
        updateRegistration(7, subtitleText)
        if (subtitleText != null) {
          subtitleTextGet = subtitleText.get()
        }
      }
      if ((dirtyFlags and 0x180100L) != 0L) {
        val selectedCar = firstModel?.carCollectionSelection
        updateRegistration(8, selectedCar)
        if (selectedCar != null) {
          selectedCarGet = selectedCar.get()
        }
      }
      if ((dirtyFlags and 0x180400L) != 0L) {
        val firstModelCarSelectedIndex = firstModel?.selectedCarIndex
        updateRegistration(10, firstModelCarSelectedIndex)
        if (firstModelCarSelectedIndex != null) {
          firstModelCarSelectedIndexGet = firstModelCarSelectedIndex.get()
        }
      }
      if ((dirtyFlags and 0x180800L) != 0L) {
        val titleText = firstModel?.currentUserName
        updateRegistration(11, titleText)
        if (titleText != null) {
          titleTextGet = titleText.get()
        }
      }
      if ((dirtyFlags and 0x181000L) != 0L) {
        // The car image of the selected car.
        val priceText = firstModel?.carCollectionSelection
        // The same selection observable is also registered under local id 8; here only its
        // imageUrl is kept, so a null selection yields a null URL.
        updateRegistration(12, priceText)
        if (priceText != null) {
          priceTextGet = priceText.get()?.imageUrl
        }
      }
    }
    // Null when the news feed is not dirty or has no list, and in that case the adapter below is
    // left as it is.
    val newsFeedItems = if ((dirtyFlags and 0x184000L) != 0L) {
      val items = firstModel?.newsFeedItems
      updateRegistration(14, items)
      items
    } else {
      null
    }
    // one-time setup after invalidateAll
    if ((dirtyFlags and 0x100000L) != 0L) {
      // Runs only on a pass that follows invalidateAll, since 0x100000 is set nowhere else.
      this.actionButton.setOnClickListener(mCallback63)
      // The title is not laid out yet: its pivot goes to the text baseline once it is.
      this.titleSwitcher.addOnLayoutChangeListener(PivotOnLayoutListener())
      BindingAdapters.configureMotion(this.motionLayout, false, false, false, true)
      this.footer.setEnabled(true)
      // The swap-cars banner is told it is visible here, while its root view's visibility is set
      // later from the car count.
      this.bannerView.setVisible(true)
      this.bannerView.setState(mCallback62)
    }
    if ((dirtyFlags and 0x180800L) != 0L) {
      this.titleSwitcher.setText(titleTextGet)
    }
    if ((dirtyFlags and 0x180080L) != 0L) {
      this.subtitleSwitcher.setText(subtitleTextGet)
    }
    if (fourthModelDirty != 0L) {
      // headerBar's root is shown only while the fourth model's flag is true; a null model hides
      // it.
      this.headerBar.root.setVisibleOrGone(fourthModelIsStartDischargingEnabledGet)
    }
    if ((dirtyFlags and 0x140000L) != 0L) {
      // Rerun only when the fourth model itself is replaced or all is invalidated, not when its
      // flag changes.
      this.headerBar.setState(fourthModel)
    }
    if ((dirtyFlags and 0x184000L) != 0L) {
      val recyclerView = this.listView
      if (newsFeedItems != null) {
        val adapter = recyclerView?.adapter
        // Requires listView to already hold a NewsFeedAdapter whenever a non-null list arrives;
        // the whole list is swapped in and fully redrawn.
        val newsFeedAdapter = adapter as NewsFeedAdapter
        newsFeedAdapter.items = newsFeedItems
        newsFeedAdapter.notifyDataSetChanged()
      }
    }
    if (secondModelDirty != 0L) {
      // Reruns when the second model is replaced or its isIdTagAuthorized field changes, with
      // false for a null model.
      CoroutineLauncher.updateHeroImage(this.heroImage, secondModelIsIdTagAuthorizedGet, null)
    }
    if ((dirtyFlags and 0x110020L) != 0L) {
      this.listHeader.root.setVisibleOrGone(thirdModelHasOrderInstallationsGet)
    }
    if ((dirtyFlags and 0x110000L) != 0L) {
      // Both listHeader and footer get the third model before executeBindingsOn below runs them.
      this.listHeader.setViewModel(thirdModel)
      this.footer.setViewModel(thirdModel)
    }
    if ((dirtyFlags and 0x120000L) != 0L) {
      this.toolbar.setViewModel(secondModel)
    }
    if ((dirtyFlags and 0x110010L) != 0L) {
      // footer's root is shown only while there are pending installations.
      this.footer.root.setVisibleOrGone(thirdModelHasPendingInstallationsGet)
    }
    if ((dirtyFlags and 0x181000L) != 0L) {
      loadImageIntoSwitcher(this.imageSwitcher, priceTextGet)
    }
    if ((dirtyFlags and 0x180008L) != 0L) {
      // Example: two cars show the banner with count 2; an empty list hides it and sets count 0.
      this.bannerView.root.setVisibleOrGone(hasMultipleCars)
      this.bannerView.setCount(carsSize)
    }
    if ((dirtyFlags and 0x180400L) != 0L) {
      this.bannerView.setIndex(firstModelCarSelectedIndexGet)
    }
    if ((dirtyFlags and 0x180100L) != 0L) {
      this.bannerView.setCar(selectedCarGet)
    }
    // Included bindings run after this pass has set their variables, so they bind against the
    // current models.
    executeBindingsOn(this.listHeader)
    executeBindingsOn(this.footer)
    executeBindingsOn(this.headerBar)
    executeBindingsOn(this.toolbar)
    executeBindingsOn(this.bannerView)
  }

  /**
   * Reports pending work when this binding has any dirty bit or any of the five included bindings
   * does.
   */
  public override fun hasPendingBindings(): Boolean  {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (listHeader.hasPendingBindings()) {
      return true
    }
    if (footer.hasPendingBindings()) {
      return true
    }
    if (headerBar.hasPendingBindings()) {
      return true
    }
    if (toolbar.hasPendingBindings()) {
      return true
    }
    if (bannerView.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Assigns 0x100000 instead of or-ing it: that bit is in every mask, so the next pass recomputes
   * everything and also repeats the one-time setup.
   */
  public override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100000L
    }
    listHeader.invalidateAll()
    footer.invalidateAll()
    headerBar.invalidateAll()
    toolbar.invalidateAll()
    bannerView.invalidateAll()
    requestRebind()
  }

  public companion object {
    /** Inflates the profile screen's layout with this binding. */
    @JvmStatic
    fun inflate(inflater: android.view.LayoutInflater, root: android.view.ViewGroup?, attachToRoot: Boolean): ProfileScreenBinding =
        androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.profile_screen, root, attachToRoot)

    /**
     * Describes which layouts are included inside which container slots during mapping.
     */
    private val sIncludes: IncludedLayouts
    private val sViewsWithIds: SparseIntArray
    init {
        // Sized 26 to match the slot count passed to mapBindings.
        sIncludes = IncludedLayouts(26)
        // Container slot 1, the motion layout, includes the layouts bound to slot 12 (toolbar) and
        // slot 13 (bannerView).
        sIncludes.setIncludes(1, arrayOf("profile_screen_network_charging_layout"
                , "profile_screen_swap_cars_layout"),
            intArrayOf(12, 13),
            intArrayOf(R.layout.profile_screen_network_charging_layout,
                R.layout.profile_screen_swap_cars_layout))
        // Container slot 2, the content layout, includes the layouts bound to slots 9
        // (listHeader), 10 (footer) and 11 (headerBar).
        sIncludes.setIncludes(2, arrayOf("profile_screen_flex_layout",
                "profile_screen_pending_installations_layout", "profile_screen_consumption_layout"),
            intArrayOf(9, 10, 11),
            intArrayOf(R.layout.profile_screen_flex_layout,
                R.layout.profile_screen_pending_installations_layout,
                R.layout.profile_screen_consumption_layout))
        // Maps view ids to slots 14 to 25; slot 14 becomes the NestedScrollView and slot 25 the
        // ComposeView passed to the superclass.
        sViewsWithIds = SparseIntArray()
        sViewsWithIds.put(R.id.scroll_view, 14)
        sViewsWithIds.put(R.id.top_background, 15)
        sViewsWithIds.put(R.id.car_image_layout, 16)
        sViewsWithIds.put(R.id.image_view_1, 17)
        sViewsWithIds.put(R.id.image_view_2, 18)
        sViewsWithIds.put(R.id.car_gradient, 19)
        sViewsWithIds.put(R.id.text_view_car_1, 20)
        sViewsWithIds.put(R.id.text_view_car_2, 21)
        sViewsWithIds.put(R.id.text_view_sub_1, 22)
        sViewsWithIds.put(R.id.text_view_sub_2, 23)
        sViewsWithIds.put(R.id.divider_1, 24)
        sViewsWithIds.put(R.id.top_section_layout, 25)
    }
  }
}

