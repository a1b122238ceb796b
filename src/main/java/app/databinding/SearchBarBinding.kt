package app.databinding

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.isAnimationEnabled
import app.analytics.updateMargins
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickCallback
import app.consumption.AnimatorUpdateHandler
import app.core2.setVisibleOrGone
import app.forms.setSearchIconState
import app.search.AnimatedValueUpdater
import app.search.AnimatorEndListener
import app.search.SearchViewModel
import dk.ixvovo.app.BR
import dk.ixvovo.app.R
import kotlinx.coroutines.launch

/**
 * Binds a SearchViewModel held in mSearchState to the search bar's views and handles clearButton
 * taps itself through ClickHandler. The constructor array os supplies the views by slot, and slot
 * 0 is the root ConstraintLayout.
 */
class SearchBarBinding private constructor(f: DataBindingComponent, view: View, os: Array<Any?>) : SearchListBinding(
  f,
  view,
  os[1] as ImageView,
  os[7] as RecyclerView,
  os[6] as RecyclerView,
  os[5] as TextView,
  os[2] as ImageView,
  os[3] as ImageView,
  os[4] as EditText), ClickCallback.ClickHandler {
  /**
   * One bit per pending change: 0x1 clearVisible, 0x2 headerTitle, 0x4 loading, 0x8 query, 0x10
   * showPlugs, 0x20 a new view model and 0x40 a full rebind. The -1 start value is replaced by 64
   * when init calls invalidateAll. Every read and write holds the lock on this.
   */
  var dirtyFlags: Long = -1L

  /**
   * Callback id 1 is passed in, but onClick ignores the id, so any tap routed here clears the
   * search.
   */
  val clickListener: ClickCallback = ClickCallback(this, 1)

  /**
   * Maps nine views from the layout. includeIds ties the view with id R.id.include to slot 8 of
   * that array.
   */
  constructor(f: DataBindingComponent, view: View) : this(f, view,
      ViewDataBinding.mapBindings(f, view, 9, null, includeIds))

  companion object {
    val includeIds: SparseIntArray = SparseIntArray()

    init {
      includeIds.put(R.id.include, 8)
    }
  }

  // The views and variable under the names this class reads them by
  private val titleView get() = emptyText
  private val leftIcon get() = backButton
  private val rightIcon get() = searchIcon
  private val searchState: SearchViewModel? get() = mSearchState

  // Writes the edited text back into the view model's query
  var textListener: SearchTextListener = SearchTextListener()

  /**
   * Tags are cleared before setRootTag. invalidateAll then queues the first full binding pass, so
   * listeners and all values get applied.
   */
  init {
    this.clearButton.setTag(null)
    this.recentList.setTag(null)
    val view1 = os[0] as ConstraintLayout
    view1.setTag(null)
    this.resultsList.setTag(null)
    this.titleView.setTag(null)
    this.leftIcon.setTag(null)
    this.rightIcon.setTag(null)
    this.searchInput.setTag(null)
    setRootTag(view)
    invalidateAll()
  }

  inner class SearchTextListener : InverseBindingListener {
    /**
     * Copies the EditText's current text into query, and does nothing while no view model is set.
     * Because query is observed under registration 3, this write marks 0x8 and schedules a pass
     * that sets the same text back.
     */
    override fun onChange() {
      val textString = searchInput.text.toString()
      searchState?.query?.set(textString)
    }
  }

  /**
   * The ids match the registration slots used with updateRegistration in executeBindings. Each
   * handler sets its bit and returns true only for a BR._all change, so any other status is
   * ignored and reports false.
   */
  override fun onFieldChange(id: Int, value: Any?, status: Int): Boolean = when (id) {
    4 -> onChangeSearchStateShowPlugs(value as ObservableBoolean?, status)
    0 -> onChangeSearchStateClearVisible(value as ObservableBoolean?, status)
    1 -> onChangeSearchStateTitle(value as ObservableField<*>?, status)
    2 -> onChangeSearchStateLoading(value as ObservableBoolean?, status)
    3 -> onChangeSearchStateQuery(value as ObservableField<*>?, status)
    else -> false
  }

  private fun onChangeSearchStateShowPlugs(searchStateShowPlugs: ObservableBoolean?, status: Int): Boolean {
    if (status == BR._all) {
      synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
      return true
    }
    return false
  }

  private fun onChangeSearchStateClearVisible(searchStateClearVisible: ObservableBoolean?, status: Int): Boolean {
    if (status == BR._all) {
      synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
      return true
    }
    return false
  }

  private fun onChangeSearchStateTitle(searchStateTitle: ObservableField<*>?, status: Int): Boolean {
    if (status == BR._all) {
      synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
      return true
    }
    return false
  }

  private fun onChangeSearchStateLoading(searchStateLoading: ObservableBoolean?, status: Int): Boolean {
    if (status == BR._all) {
      synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
      return true
    }
    return false
  }

  private fun onChangeSearchStateQuery(searchStateQuery: ObservableField<*>?, status: Int): Boolean {
    if (status == BR._all) {
      synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
      return true
    }
    return false
  }

  /**
   * Id 86 is the same id that setSearchState notifies. Any other id returns false and leaves the
   * state untouched. The 0x20 bit makes every value-reading branch in executeBindings run again.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      86 ->
        {
          this.mSearchState = value as app.search.SearchViewModel?
          synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
          notifyPropertyChanged(86)
          requestRebind()
          return true
        }
    }
    return false
  }

  /**
   * Hiding the plug state first marks 0x10 through registration 4, which triggers the hiding
   * animations on the next pass. The query is then cleared asynchronously in the view model's
   * scope. With no view model set, the tap does nothing.
   */
  override fun onClick(callbackId: Int) {
    val searchState = this.searchState
    if (searchState != null) {
      searchState.showPlugs.set(false)
      searchState.viewModelScope.launch { searchState.updateQuery("") }
    }
  }

  override fun setSearchState(searchState: app.search.SearchViewModel?) {
    this.mSearchState = searchState
    synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
    notifyPropertyChanged(86)
    requestRebind()
  }

  /**
   * Takes the pending bits and zeroes them under the lock, so a change that arrives mid-pass sets
   * fresh bits for another pass instead of being lost. It first reads values and re-registers
   * observers for the flagged fields, then applies those values to the views.
   */
  override fun executeBindings() {
    var dirty: Long
    synchronized(this) {
      dirty = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val searchState = this.searchState
    var onSelectionEnd: (() -> Unit)? = null
    var clearVisible = false
    var notClearVisible = false
    var showPlugs = false
    var loading = false
    var searchStateQueryGet: String? = null
    var titleText: String? = null
    var listenerViewEditorAction: TextView.OnEditorActionListener? = null
    // Matches any of the seven bits. Values keep their defaults (false or null) when searchState
    // is null, so a cleared view model drives the views to the hidden, empty state.
    if ((dirty and 0x7fL) != 0L) {
      if ((dirty and 0x70L) != 0L && searchState != null) {
        onSelectionEnd = searchState.onEnterTransitionEnd
      }
      if ((dirty and 0x61L) != 0L) {
        val clearVisibleField = searchState?.clearVisible
        updateRegistration(0, clearVisibleField)
        clearVisible = clearVisibleField?.get() ?: false
        notClearVisible = !clearVisible
      }
      if ((dirty and 0x62L) != 0L) {
        val titleField = searchState?.headerTitle
        updateRegistration(1, titleField)
        titleText = titleField?.get() as String?
      }
      // showPlugs and loading are read together because setSearchIconState needs both. A
      // loading-only change (0x4) re-reads both but skips the animation block guarded by 0x70.
      if ((dirty and 0x74L) != 0L) {
        val loadingField = searchState?.loading
        val showPlugsField = searchState?.showPlugs
        updateRegistration(2, loadingField)
        updateRegistration(4, showPlugsField)
        loading = loadingField?.get() ?: false
        showPlugs = showPlugsField?.get() ?: false
      }
      if ((dirty and 0x60L) != 0L && searchState != null) {
        listenerViewEditorAction = searchState.editorActionListener
      }
      if ((dirty and 0x68L) != 0L) {
        val queryField = searchState?.query
        updateRegistration(3, queryField)
        searchStateQueryGet = queryField?.get() as String?
      }
    }
    // Only a full invalidation wires the click listener and the text watcher, so they are set once
    // after init rather than on each value change.
    if ((dirty and 0x40L) != 0L) {
      clearButton.setOnClickListener(clickListener)
      TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, textListener)
    }
    // Runs on a showPlugs or view model change. When showing, clearButton jumps to a right margin
    // of unitx8 and alpha 0. After 400 ms its margin shrinks to 0 over 300 ms, while alpha rises
    // from 500 ms over 200 ms, so both end at 700 ms. Hiding reverses this without delay: the
    // margin grows over 100 ms and alpha fades over 200 ms. With animations off, the end state is
    // set directly.
    if ((dirty and 0x70L) != 0L) {
      val view = clearButton
      if (showPlugs) {
        if (isAnimationEnabled(view.context)) {
          view.updateMargins(right = view.context.resources.getDimension(R.dimen.unitx8).toInt())
          view.alpha = 0.0f
          view.requestLayout()
          val animator = ValueAnimator.ofInt(view.context.resources.getDimension(R.dimen.unitx8).toInt(), 0)
              .setDuration(300L)
          animator.startDelay = 400L
          animator.addUpdateListener(AnimatorUpdateHandler(view, 3))
          val alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200L)
          alphaAnimator.startDelay = 500L
          alphaAnimator.addUpdateListener(AnimatedValueUpdater(view, 2))
          val set = AnimatorSet()
          set.play(animator).with(alphaAnimator)
          set.start()
        } else {
          view.updateMargins(right = 0)
          view.alpha = 1.0f
          view.requestLayout()
        }
      } else {
        if (isAnimationEnabled(view.context)) {
          view.updateMargins(right = 0)
          view.alpha = 1.0f
          view.requestLayout()
          val animator = ValueAnimator.ofInt(0, view.context.resources.getDimension(R.dimen.unitx8).toInt())
              .setDuration(100L)
          animator.addUpdateListener(AnimatorUpdateHandler(view, 4))
          val alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(200L)
          alphaAnimator.addUpdateListener(AnimatedValueUpdater(view, 3))
          val set = AnimatorSet()
          set.play(animator).with(alphaAnimator)
          set.start()
        } else {
          view.updateMargins(right = view.context.resources.getDimension(R.dimen.unitx8).toInt())
          view.alpha = 0.0f
          view.requestLayout()
        }
      }
      // When showing, the left icon widens from unitx2 to unitx12_5 and loses its corner radius
      // over 300 ms after a 300 ms delay. When hiding, it reverses without delay. Its drawable
      // must be a GradientDrawable, or the cast throws.
      val iconView = leftIcon
      if (showPlugs) {
        if (isAnimationEnabled(iconView.context)) {
          val animator = ValueAnimator.ofInt(
              iconView.context.resources.getDimension(R.dimen.unitx2).toInt(),
              iconView.context.resources.getDimension(R.dimen.unitx12_5).toInt())
              .setDuration(300L)
          animator.startDelay = 300L
          animator.addUpdateListener(AnimatorUpdateHandler(iconView, 1))
          val cornerAnimator = ValueAnimator.ofFloat(
              iconView.resources.getDimension(R.dimen.start_corner_radius), 0.0f).setDuration(300L)
          cornerAnimator.startDelay = 300L
          cornerAnimator.addUpdateListener(AnimatedValueUpdater(iconView, 0))
          val set = AnimatorSet()
          // onSelectionEnd reaches the end listener only on the animated show path. It is null
          // unless 0x70 was set while a view model was present.
          set.addListener(AnimatorEndListener(onSelectionEnd))
          set.play(animator).with(cornerAnimator)
          set.start()
        } else {
          iconView.layoutParams.width = iconView.context.resources.getDimension(R.dimen.unitx12_5).toInt()
          (iconView.drawable as GradientDrawable).setCornerRadius(0.0f)
          iconView.requestLayout()
        }
      } else {
        if (isAnimationEnabled(iconView.context)) {
          val animator = ValueAnimator.ofInt(
              iconView.context.resources.getDimension(R.dimen.unitx12_5).toInt(),
              iconView.context.resources.getDimension(R.dimen.unitx2).toInt())
              .setDuration(300L)
          animator.addUpdateListener(AnimatorUpdateHandler(iconView, 2))
          val cornerAnimator = ValueAnimator.ofFloat(
              0.0f, iconView.resources.getDimension(R.dimen.start_corner_radius)).setDuration(300L)
          cornerAnimator.addUpdateListener(AnimatedValueUpdater(iconView, 1))
          val set = AnimatorSet()
          set.play(animator).with(cornerAnimator)
          set.start()
        } else {
          iconView.layoutParams.width = iconView.context.resources.getDimension(R.dimen.unitx2).toInt()
          (iconView.drawable as GradientDrawable)
              .setCornerRadius(iconView.resources.getDimension(R.dimen.start_corner_radius))
          iconView.requestLayout()
        }
      }
    }
    // recentList and resultsList are always shown as opposites: clearVisible true shows the
    // results and hides the recent entries.
    if ((dirty and 0x61L) != 0L) {
      recentList.setVisibleOrGone(notClearVisible)
      resultsList.setVisibleOrGone(clearVisible)
    }
    if ((dirty and 0x62L) != 0L) {
      TextViewBindingAdapter.setText(titleView, titleText)
    }
    // Both icons get the same showPlugs and loading pair.
    if ((dirty and 0x74L) != 0L) {
      setSearchIconState(leftIcon, showPlugs, loading)
      setSearchIconState(rightIcon, showPlugs, loading)
    }
    // This also sets the text back after SearchTextListener writes query.
    if ((dirty and 0x68L) != 0L) {
      TextViewBindingAdapter.setText(searchInput, searchStateQueryGet)
    }
    if ((dirty and 0x60L) != 0L) {
      searchInput.setOnEditorActionListener(listenerViewEditorAction)
    }
  }

  /**
   * True while any bit waits, including the 0x40 set by invalidateAll.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) { return dirtyFlags != 0L }
  }

  /**
   * Replaces all pending bits with 0x40 alone. Every branch mask in executeBindings includes 0x40,
   * so this still rebinds everything.
   */
  override fun invalidateAll() {
    synchronized(this) { dirtyFlags = 64 }
    requestRebind()
  }
}
