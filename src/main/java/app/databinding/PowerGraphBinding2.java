/*
 * Holds a PowerGraph and its root layout, with abstract setters for an Integer index and a Boolean
 * visible flag kept in mIndex and mVisible.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.graph.power.PowerGraph;

public abstract class PowerGraphBinding2
  extends ViewDataBinding
{
  public static final int defaultFlag = 0;
  public final PowerGraph graph;
  public final ConstraintLayout rootLayout;
  public Integer mIndex;
  public Boolean mVisible;
  
  public PowerGraphBinding2(Object paramObject, View paramView, PowerGraph paramPowerGraph, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, 0);
    graph = paramPowerGraph;
    rootLayout = paramConstraintLayout;
  }
  
  public abstract void setIndex(Integer paramInteger);
  
  public abstract void setVisible(Boolean paramBoolean);
}
