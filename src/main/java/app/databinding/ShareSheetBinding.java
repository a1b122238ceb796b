/*
 * Binds a share sheet with an icon, a title and a RecyclerView to a ShareSheetViewModel. Bit 1 of
 * mDirtyFlags tracks the address field, bit 2 the share-items field, bit 4 the model and bit 8 the
 * setup pass from x(). i() fills the title from the address field and gives the list the adapter
 * held in the share-items field. A tap on the icon goes through one ClickCallback to the
 * listener's onCloseRequested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import kotlin.jvm.internal.Intrinsics;
import app.sharesheet.ShareSheetAdapter;
import app.sharesheet.ShareSheetViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ShareSheetBinding
  extends ListBinding
  implements ClickCallback.Listener
{
  public long mDirtyFlags = -1L;
  public final ClickCallback mcallback8;
  /**
   * Maps the title view id to slot 4 of the five-slot array; slots 0 to 3 are the root, icon,
   * title text and list, read by index in the private constructor.
   */
  public static final SparseIntArray viewIds;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIds = localSparseIntArray;
    viewIds.put(dk.ixvovo.app.R.id.share_sheet_title, 4);
  }
  
  public ShareSheetBinding(DataBindingComponent paramBindingComponent, View paramView)
  {
    this(paramBindingComponent, paramView, ViewDataBinding.C(paramBindingComponent, paramView, 5, null, viewIds));
  }
  
  // Takes the mapped views so they can be handed to the super constructor.
  private ShareSheetBinding(DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramBindingComponent, paramView, (ImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[2], (RecyclerView)paramArrayOfObject[3]);
    iconImage.setTag(null);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    titleText.setTag(null);
    itemList.setTag(null);
    paramView.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // Id 1 reaches handleClick, which does not check it, since the icon is the only clickable
    // view.
    mcallback8 = new ClickCallback(this, 1);
    x();
  }
  
  @Override
  public final boolean q()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final boolean D(int i, int j, Object paramObject)
  {
    boolean flag1 = false;
    // Both indices hold an ObservableField: 0 is the address field and sets bit 1, 1 is the
    // share-items field and sets bit 2. Only field id 0 marks dirty, and anything else returns
    // false.
    if (i != 0)
    {
      if (i != 1) {
        return false;
      }
      paramObject = (ObservableField)paramObject;
      if (j == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 0x2;
          flag1 = true;
        }
      }
      return flag1;
    }
    paramObject = (ObservableField)paramObject;
    if (j == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        flag1 = true;
      }
    }
    return flag1;
  }
  
  @Override
  public final void x()
  {
    synchronized (this)
    {
      // Replaces pending bits with 8, which lies in both the 0xD and 0xE masks, so the next i()
      // refreshes the title and list and attaches the icon listener.
      this.mDirtyFlags = 8L;
    }
    I();
  }
  
  @Override
  public final boolean T(int paramInt, Object paramObject)
  {
    // Only variable id 86, the list model, is accepted.
    switch (paramInt)
    {
    case 86: 
      setListModel((ShareSheetViewModel)paramObject);
      return true;
    default: 
      return false;
    }
  }
  
  @Override
  public final void i()
  {
    long l2;
    synchronized (this)
    {
      // Copying and clearing under the lock lets bits set during the updates survive to the next
      // pass.
      l2 = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ShareSheetViewModel localShareSheetViewModel = listModel;
    ShareSheetAdapter localShareSheetAdapter = null;
    String str = null;
    if ((0xF & l2) != 0L)
    {
      // 0xD is bits 1, 4 and 8. The field's b value is cast to String; with no model str stays
      // null and the title is set to null.
      if ((0xD & l2) != 0L)
      {
        ObservableField localObservableField1 = null;
        if (localShareSheetViewModel != null) {
          localObservableField1 = localShareSheetViewModel.getAddressLiveData();
        }
        Z(0, localObservableField1);
        if (localObservableField1 != null) {
          str = (String)localObservableField1.b;
        }
      }
      // 0xE is bits 2, 4 and 8. The b value is cast to ShareSheetAdapter, so a field holding any
      // other type throws ClassCastException here.
      if ((l2 & 0xE) != 0L)
      {
        ObservableField localObservableField2 = null;
        if (localShareSheetViewModel != null) {
          localObservableField2 = localShareSheetViewModel.getShareItemsLiveData();
        }
        Z(1, localObservableField2);
        if (localObservableField2 != null) {
          localShareSheetAdapter = (ShareSheetAdapter)localObservableField2.b;
        }
      }
    }
    // Only the pass after x() attaches the icon's listener.
    if ((0x8 & l2) != 0L) {
      iconImage.setOnClickListener(mcallback8);
    }
    if ((l2 & 0xD) != 0L) {
      TextViewBindingAdapter.setText(titleText, str);
    }
    if ((l2 & 0xE) != 0L)
    {
      RecyclerView localRecyclerView = itemList;
      // checkNotNull throws a NullPointerException if the list view is missing.
      Intrinsics.checkNotNull(localRecyclerView, "recyclerView");
      // A null adapter (no model yet) just leaves the list empty.
      localRecyclerView.setAdapter(localShareSheetAdapter);
    }
  }
  
  @Override
  public final void handleClick(int paramInt)
  {
    // Any click id leads to onCloseRequested, provided both the model and its listener exist.
    ShareSheetViewModel localShareSheetViewModel = listModel;
    if (localShareSheetViewModel != null)
    {
      ShareSheetViewModel.ShareSheetViewModelListener localListener = localShareSheetViewModel.getListener();
      if (localListener != null) {
        localListener.onCloseRequested();
      }
    }
  }
  
  @Override
  public final void setListModel(ShareSheetViewModel paramShareSheetViewModel)
  {
    // Bit 4 lies in both the 0xD and 0xE masks, so the next i() re-reads both fields from the new
    // model.
    listModel = paramShareSheetViewModel;
    synchronized (this)
    {
      mDirtyFlags |= 4L;
    }
    h(86);
    I();
  }
}
