/*
 * Supplies the concrete binding for the weekly graph: it maps the eight child views to slots of a
 * nine-slot array and passes them to WeekGraphBinding. With no variables or observables, its dirty
 * state is a single bit, which x() sets, q() reports and i() clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WeekGraphBindingImpl
  extends WeekGraphBinding
{
  public long mDirtyFlags = -1L;
  /**
   * Slot 0 is the root; the container sits at 1 and the days monday to sunday at 2 through 8.
   */
  public static final SparseIntArray viewIds;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIds = localSparseIntArray;
    viewIds.put(dk.ixvovo.app.R.id.graph_container, 1);
    viewIds.put(dk.ixvovo.app.R.id.mon, 2);
    viewIds.put(dk.ixvovo.app.R.id.tue, 3);
    viewIds.put(dk.ixvovo.app.R.id.wed, 4);
    viewIds.put(dk.ixvovo.app.R.id.thu, 5);
    viewIds.put(dk.ixvovo.app.R.id.fri, 6);
    viewIds.put(dk.ixvovo.app.R.id.sat, 7);
    viewIds.put(dk.ixvovo.app.R.id.sun, 8);
  }
  
  public WeekGraphBindingImpl(DataBindingComponent paramBindingComponent, View paramView)
  {
    this(paramBindingComponent, paramView, ViewDataBinding.C(paramBindingComponent, paramView, 9, null, viewIds));
  }
  
  // Takes the mapped views so they can be handed to the super constructor.
  private WeekGraphBindingImpl(DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots are reordered to fit the superclass's alphabetical parameters: 6 is friday, 1 the
    // container, 2 monday, 7 saturday, 8 sunday, 5 thursday, 3 tuesday and 4 wednesday.
    super(paramBindingComponent, paramView, (TextView)paramArrayOfObject[6], (FrameLayout)paramArrayOfObject[1], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[8], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[4]);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    paramView.setTag(dk.ixvovo.app.R.id.dataBinding, this);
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
  public final boolean D(int paramInt1, int paramInt2, Object paramObject)
  {
    // No observables are tracked, so every change report returns false.
    return false;
  }
  
  @Override
  public final void x()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    I();
  }
  
  @Override
  public final boolean T(int paramInt, Object paramObject)
  {
    // Returns true for every variable id without storing anything.
    return true;
  }
  
  @Override
  public final void i()
  {
    synchronized (this)
    {
      // Only clears the pending bit; no view changes.
      mDirtyFlags = 0L;
    }
  }
}
