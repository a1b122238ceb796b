/*
 * Binds a list screen's views to an InstallationListViewModel and an enabled flag through androidx
 * data binding. Setters and observable callbacks set bits in dirtyFlags under the object lock,
 * then request a rebind. executeBindings takes those bits and reads only the observables they
 * affect. It registers each observable it reads again, so that later changes come back through D,
 * and then updates visibility, text, the adapter and the click listeners. Derived conditions are
 * passed along as extra high bits in a local copy of the flags, never in the field. Both buttons
 * reach onCallback through ClickCallback, and onCallback forwards the click to the view model's
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.InstallationAdapter;
import app.core2.ViewUtilsKt;
import app.forms.CoroutineLauncher;
import app.station.ScanViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.common.view.IconTextButton;
import installations.InstallationListViewModel;

public final class ProductDetailBinding extends RecyclerListBinding2 implements ClickCallback.ClickHandler {
   /**
    * Maps the four layout ids that have no binding expressions to slots 10 to 13 of the 14-slot
    * bindings array. Slots 0 to 9 hold the views that are bound.
    */
   public static final SparseIntArray viewIdMap;
   // Bits 0x1..0x80 track the view model's observables, 0x100 the enabled flag,
   // 0x200 the view model and 0x400 a full rebind.
   public long dirtyFlags;
   /**
    * Click dispatchers created with source ids 1 and 2. executeBindings attaches them to the
    * buttons, and they call back into onCallback with their id.
    */
   public final ClickCallback clickCallback1;
   public final ClickCallback clickCallback2;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.progress_bar, 10);
      viewIdMap.put(R.id.ar_container_description, 11);
      viewIdMap.put(R.id.barrier, 12);
      viewIdMap.put(R.id.flex_divider, 13);
   }

   public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the view tree from root and fills 14 slots, indexed by binding tag or by
      // the slot numbers in viewIdMap.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot index must match the view type it is cast to. The superclass stores these as the
      // named view fields used below.
      super(bindingComponent, root, (ConstraintLayout)bindings[6], (IconTextButton)bindings[9], (FrameLayout)bindings[8], (IconTextButton)bindings[7], (RecyclerView)bindings[3], (FrameLayout)bindings[5], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      // Clears the binding tags left in the views by mapBindings, after the views have been
      // collected.
      this.rootLayout.setTag((Object)null);
      this.leftButton.setTag((Object)null);
      this.leftContainer.setTag((Object)null);
      this.rightButton.setTag((Object)null);
      this.itemList.setTag((Object)null);
      this.emptyContainer.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.footerText.setTag((Object)null);
      // Stores this binding on the root view under R.id.dataBinding, so the binding can be found
      // again from the view.
      root.setTag(R.id.dataBinding, this);
      this.clickCallback1 = new ClickCallback(this, 1);
      this.clickCallback2 = new ClickCallback(this, 2);
      // Replaces the -1 set above with the full-rebind bit alone, then schedules the first
      // executeBindings.
      this.invalidateAll();
   }

   // Marks the observable registered under localFieldId as changed.
   @Override
   public final boolean D(int localFieldId, int fieldId, Object object) {
      // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
      // sets that slot's bit. For example, slot 3 (needsSurvey) sets 0x8.
      boolean handled = true;
      switch(localFieldId) {
      case 0: {
         ObservableBoolean observable = (ObservableBoolean)object;
         // Only fieldId 0 counts as a change. Any other fieldId returns false and leaves the flags
         // as they are.
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 1: {
         ObservableBoolean observable = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 2: {
         ObservableBoolean observable = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 3: {
         ObservableBoolean observable = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 4: {
         ObservableBoolean observable = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 0x10L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 5: {
         ObservableField observable = (ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 0x20L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 6: {
         ObservableField observable = (ObservableField)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 0x40L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      case 7: {
         ObservableBoolean observable = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 0x80L;
            }
         } else {
            handled = false;
         }
         return handled;
      }
      // Slots with no registration are not handled.
      default:
         return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Variable id 3 is the enabled flag and 86 is the view model, the same ids that the setters
      // pass to notifyPropertyChanged. A null value for id 3 throws NullPointerException on
      // unboxing, and a value of the wrong type throws ClassCastException.
      if (3 == variableId) {
         this.setEnabled((Boolean)value);
      } else {
         if (86 != variableId) {
            return false;
         }

         this.setViewModel((InstallationListViewModel)value);
      }

      return true;
   }

   @Override
   public final void onCallback(int sourceId) {
      // Source ids 1 (right button) and 2 (left button) take the same steps. Any other id does
      // nothing.
      if (sourceId != 1) {
         if (sourceId == 2) {
            InstallationListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
               // The survey listener is told first, then the charging listener. A null view model
               // or a null listener is skipped.
               InstallationListViewModel.SurveyActionListener primary = viewModel.getSurveyActionListener();
               if (primary != null) {
                  primary.onNoSurvey();
               }

               InstallationListViewModel.SurveyActionListener secondary = viewModel.getChargingActionListener();
               if (secondary != null) {
                  secondary.onNoSurvey();
               }
            }
         }
      } else {
         InstallationListViewModel viewModel = this.viewModel;
         if (viewModel != null) {
            InstallationListViewModel.SurveyActionListener primary = viewModel.getSurveyActionListener();
            if (primary != null) {
               primary.onNoSurvey();
            }

            InstallationListViewModel.SurveyActionListener secondary = viewModel.getChargingActionListener();
            if (secondary != null) {
               secondary.onNoSurvey();
            }
         }
      }

   }

   @Override
   public final void setEnabled(boolean enabled) {
      this.isEnabled = enabled;
      // The bit is set under the same lock that executeBindings uses to read and clear the flags,
      // so a change is never lost between the two.
      synchronized(this) {
         this.dirtyFlags |= 0x100L;
      }
      // Tells property observers of this binding that variable 3 changed. requestRebind then
      // schedules executeBindings, so several setter calls can be handled in one pass.
      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(InstallationListViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // 0x200 is part of every mask below, so a new view model makes every observable be read
         // again and registered again.
         this.dirtyFlags |= 0x200L;
      }
      this.notifyPropertyChanged(86);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // Takes the flags and clears them in one locked step. A change that arrives while
         // bindings run sets new bits for the next pass.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      boolean enabled = this.isEnabled;
      InstallationListViewModel viewModel = this.viewModel;
      boolean notEnabled;
      // Works out the enabled branch only when something that depends on it is dirty. 0x40000 or
      // 0x20000 picks the title path, and 0x100000 or 0x80000 picks the footer path.
      if ((0x70aL & dirty) != 0L) {
         if ((dirty & 0x702L) != 0L) {
            if (enabled) {
               dirty |= 0x40000L;
            } else {
               dirty |= 0x20000L;
            }
         }
         long footerDirty = dirty & 0x708L;
         if (footerDirty != 0L) {
            notEnabled = !enabled;
            if (footerDirty != 0L) {
               if (notEnabled) {
                  dirty |= 0x100000L;
               } else {
                  dirty |= 0x80000L;
               }
            }
         } else {
            notEnabled = false;
         }
      } else {
         notEnabled = false;
      }
      ObservableBoolean listVisible;
      boolean isListVisible;
      InstallationAdapter adapter;
      boolean isLoading;
      String subtitle;
      String footer;
      boolean isContentVisible;
      // 0x7fd covers the full rebind, the view model, the enabled flag and every observable slot
      // except 0x2. If none of these is dirty, every value here keeps its default.
      if ((dirty & 0x7fdL) != 0L) {
         if ((dirty & 0x604L) != 0L) {
            if (viewModel != null) {
               listVisible = viewModel.hasPendingInstallations;
            } else {
               listVisible = null;
            }
            // Registering again ties slot 2 to the current view model's observable. With a null
            // view model the slot is registered with null.
            this.updateRegistration(2, listVisible);
            if (listVisible != null) {
               isListVisible = listVisible.b;
            } else {
               isListVisible = false;
            }
            if ((dirty & 0x400000L) != 0L) {
               if (isListVisible) {
                  dirty |= 0x1000L;
               } else {
                  dirty |= 0x800L;
               }
            }
         } else {
            listVisible = null;
            isListVisible = false;
         }
         // The adapter is fetched again on a full rebind, a new view model or a change of the
         // enabled flag. With no view model it is null.
         adapter = (dirty & 0x700L) != 0L && viewModel != null ? viewModel.getPendingAdapter() : null;
         if ((dirty & 0x610L) != 0L) {
            ObservableBoolean loading;
            if (viewModel != null) {
               loading = viewModel.isLoading;
            } else {
               loading = null;
            }
            this.updateRegistration(4, loading);
            if (loading != null) {
               isLoading = loading.b;
            } else {
               isLoading = false;
            }
         } else {
            isLoading = false;
         }
         if ((dirty & 0x620L) != 0L) {
            ObservableField subtitleField;
            if (viewModel != null) {
               subtitleField = viewModel.getHeaderText();
            } else {
               subtitleField = null;
            }
            this.updateRegistration(5, subtitleField);
            if (subtitleField != null) {
               subtitle = (String)subtitleField.b;
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }
         if ((dirty & 0x640L) != 0L) {
            ObservableField footerField;
            if (viewModel != null) {
               footerField = viewModel.getDescriptionText();
            } else {
               footerField = null;
            }
            this.updateRegistration(6, footerField);
            if (footerField != null) {
               footer = (String)footerField.b;
            } else {
               footer = null;
            }
         } else {
            footer = null;
         }
         // 0x78d includes 0x80, so a change in hasInstallations also re-runs the content decisions
         // that depend on it.
         long contentDirty = dirty & 0x78dL;
         if (contentDirty != 0L) {
            ObservableBoolean contentVisible;
            if (viewModel != null) {
               contentVisible = viewModel.getHasInstallations();
            } else {
               contentVisible = null;
            }
            this.updateRegistration(7, contentVisible);
            if (contentVisible != null) {
               isContentVisible = contentVisible.b;
            } else {
               isContentVisible = false;
            }
            if (contentDirty != 0L) {
               // Marks the branch for the derived content value. 0x10000 below then works out
               // notEnabled, even if no enabled-related bit was dirty.
               if (isContentVisible) {
                  dirty |= 0x10000L;
               } else {
                  dirty |= 0x8000L;
               }
            }
         } else {
            isContentVisible = false;
         }
      } else {
         isContentVisible = false;
         listVisible = null;
         footer = null;
         adapter = null;
         isLoading = false;
         isListVisible = false;
         subtitle = null;
      }
      if ((dirty & 0x10000L) != 0L) {
         if ((dirty & 0x702L) != 0L) {
            dirty |= enabled ? 262144L : 131072L;
         }
         // From here on notEnabled is !enabled whenever content is visible, and showContent below
         // relies on this.
         notEnabled = !enabled;
         if ((dirty & 0x708L) != 0L) {
            if (notEnabled) {
               dirty |= 0x100000L;
            } else {
               dirty |= 0x80000L;
            }
         }
      }
      boolean showContent;
      if ((dirty & 0x78dL) != 0L) {
         if (isContentVisible) {
            // showContent is hasInstallations AND not enabled. For example, with hasInstallations
            // true and enabled false, showContent becomes true and sets 0x400000 and 0x1000000.
            showContent = notEnabled;
         } else {
            showContent = false;
         }
         if ((dirty & 0x78cL) != 0L) {
            if (showContent) {
               dirty |= 0x400000L;
            } else {
               dirty |= 0x200000L;
            }
         }
         if ((dirty & 0x785L) != 0L) {
            dirty |= showContent ? 16777216L : 8388608L;
         }
      } else {
         showContent = false;
      }
      boolean showTitle;
      boolean contentWithoutList;
      boolean isFooterVisible;
      ObservableBoolean footerVisible;
      // 0x1540000 is any of the branch bits for title-enabled, footer-not-enabled or show-content.
      // Only the observables those branches need are read.
      if ((dirty & 0x1540000L) != 0L) {
         if ((dirty & 0x40000L) != 0L) {
            ObservableBoolean titleVisible;
            if (viewModel != null) {
               titleVisible = viewModel.getHasOrderInstallations();
            } else {
               titleVisible = null;
            }
            this.updateRegistration(1, titleVisible);
            if (titleVisible != null) {
               showTitle = titleVisible.b;
            } else {
               showTitle = false;
            }
         } else {
            showTitle = false;
         }
         // With content shown, hasPendingInstallations is read again so that contentWithoutList
         // can become !isListVisible.
         if ((dirty & 0x1400000L) != 0L) {
            if (viewModel != null) {
               listVisible = viewModel.hasPendingInstallations;
            }
            this.updateRegistration(2, listVisible);
            if (listVisible != null) {
               isListVisible = listVisible.b;
            }
            if ((dirty & 0x400000L) != 0L) {
               if (isListVisible) {
                  dirty |= 0x1000L;
               } else {
                  dirty |= 0x800L;
               }
            }
            if ((dirty & 0x1000000L) != 0L) {
               contentWithoutList = !isListVisible;
            } else {
               contentWithoutList = false;
            }
         } else {
            contentWithoutList = false;
         }
         // needsSurvey is read only on the not-enabled branch, because the footer can only show
         // when not enabled.
         if ((dirty & 0x100000L) != 0L) {
            if (viewModel != null) {
               footerVisible = viewModel.getNeedsSurvey();
            } else {
               footerVisible = null;
            }
            this.updateRegistration(3, footerVisible);
            if (footerVisible != null) {
               isFooterVisible = footerVisible.b;
            } else {
               isFooterVisible = false;
            }
         } else {
            isFooterVisible = false;
            footerVisible = null;
         }
      } else {
         showTitle = false;
         contentWithoutList = false;
         isFooterVisible = false;
         footerVisible = null;
      }
      // The title is visible only when enabled and hasOrderInstallations is true. In every other
      // case it is forced to false.
      if ((dirty & 0x702L) == 0L || !enabled) {
         showTitle = false;
      }
      boolean showFooter;
      if ((dirty & 0x708L) != 0L) {
         // The footer shows when not enabled and needsSurvey is true.
         showFooter = notEnabled ? isFooterVisible : false;
      } else {
         showFooter = false;
      }
      long leftDirty = dirty & 0x785L;
      if (leftDirty != 0L) {
         // The left container needs content shown and no pending list. For example, showContent
         // true with hasPendingInstallations false gives contentWithoutList true and sets 0x4000.
         if (!showContent) {
            contentWithoutList = false;
         }
         if (leftDirty != 0L) {
            dirty |= contentWithoutList ? 16384L : 8192L;
         }
      } else {
         contentWithoutList = false;
      }
      boolean showLeftContainer;
      // Slot 0 registers hasOrderInstallations separately from slot 1, so the left container and
      // the title each track it on their own branch.
      if ((dirty & 0x4000L) != 0L) {
         ObservableBoolean leftContainerVisible;
         if (viewModel != null) {
            leftContainerVisible = viewModel.getHasOrderInstallations();
         } else {
            leftContainerVisible = null;
         }
         this.updateRegistration(0, leftContainerVisible);
         if (leftContainerVisible != null) {
            showLeftContainer = leftContainerVisible.b;
         } else {
            showLeftContainer = false;
         }
      } else {
         showLeftContainer = false;
      }
      boolean showRootLayout;
      // 0x800 means content is shown and the pending list is hidden. In that case the root layout
      // shows only when needsSurvey is false.
      if ((dirty & 0x800L) != 0L) {
         if (viewModel != null) {
            footerVisible = viewModel.getNeedsSurvey();
         }
         this.updateRegistration(3, footerVisible);
         showRootLayout = !(footerVisible != null ? footerVisible.b : isFooterVisible);
      } else {
         showRootLayout = false;
      }
      // A visible pending list forces the root layout on while content is shown. Without
      // show-content the root layout stays hidden.
      if ((dirty & 0x400000L) != 0L) {
         if (isListVisible) {
            showRootLayout = true;
         }
      } else {
         showRootLayout = false;
      }
      long leftContainerDirty = dirty & 0x785L;
      if (leftContainerDirty == 0L || !contentWithoutList) {
         showLeftContainer = false;
      }
      long rootDirty = dirty & 0x78cL;
      // Overall, rootLayout is visible when showContent is true and either the pending list is
      // visible or needsSurvey is false.
      if (rootDirty == 0L || !showContent) {
         showRootLayout = false;
      }
      if (rootDirty != 0L) {
         ViewUtilsKt.setVisibleOrGone(this.rootLayout, showRootLayout);
      }
      // Done only on a full rebind. Click callbacks and the null item animator are set once, not
      // on every data change.
      if ((dirty & 0x400L) != 0L) {
         // The left button sends source id 2 and the right button sends source id 1. Both lead to
         // the same onCallback steps.
         this.leftButton.setOnClickListener(this.clickCallback2);
         this.rightButton.setOnClickListener(this.clickCallback1);
         this.itemList.setItemAnimator(null);
      }
      if (leftContainerDirty != 0L) {
         ViewUtilsKt.setVisibleOrGone(this.leftContainer, showLeftContainer);
      }
      // The list's visibility follows hasPendingInstallations directly. A null view model hides
      // the list.
      if ((dirty & 0x604L) != 0L) {
         ViewUtilsKt.setVisibleOrGone(this.itemList, isListVisible);
      }
      if ((dirty & 0x700L) != 0L) {
         // Setting the adapter again when the view model or the enabled flag changes swaps in the
         // current pending adapter, which may be null.
         this.itemList.setAdapter(adapter);
      }
      if ((dirty & 0x610L) != 0L) {
         // The empty container's visibility is animated according to the loading flag.
         ScanViewBindings.animateVisibility(this.emptyContainer, isLoading, null, null, 1, null);
      }
      if ((0x702L & dirty) != 0L) {
         ViewUtilsKt.setVisibleOrGone(this.titleText, showTitle);
      }
      if ((0x500L & dirty) != 0L) {
         // The subtitle shows only when not enabled. Bits 0x100 and 0x400 are both in 0x70a, so
         // notEnabled is always worked out before this point.
         ViewUtilsKt.setVisibleOrGone(this.subtitleText, notEnabled);
      }
      if ((dirty & 0x620L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      }
      if ((dirty & 0x708L) != 0L) {
         // Visibility is set first, then the footer text is set when the description field
         // changes.
         ViewUtilsKt.setVisibleOrGone(this.footerText, showFooter);
      }
      if ((dirty & 0x640L) != 0L) {
         TextViewBindingAdapter.setText(this.footerText, footer);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // True while any bit is set, including the full-rebind bit that remains until
         // executeBindings clears it.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Overwrites all pending bits with the full-rebind bit. 0x400 is in every mask that
         // executeBindings tests, so every view is updated again.
         this.dirtyFlags = 1024L;
      }

      this.requestRebind();
   }
}
