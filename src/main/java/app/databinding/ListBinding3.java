/*
 * Holds a LinearLayout and four nested ChargerListBinding rows for a subclass to fill from the
 * list of PoiDisplayInfo given to setItems.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.map.ui.PoiDisplayInfo;

import java.util.List;

public abstract class ListBinding3
  extends ViewDataBinding
{
  public final LinearLayout listContainer;
  public final ChargerListBinding optionFour;
  public final ChargerListBinding optionOne;
  public final ChargerListBinding optionThree;
  public final ChargerListBinding optionTwo;
  public List<PoiDisplayInfo> mItems;
  
  /**
   * Rows are taken in the order one, two, three, four, unlike the alphabetical field list, so
   * mixing two of them up still compiles.
   */
  public ListBinding3(Object paramObject, View paramView, LinearLayout paramLinearLayout, ChargerListBinding paramChargerListBinding1, ChargerListBinding paramChargerListBinding2, ChargerListBinding paramChargerListBinding3, ChargerListBinding paramChargerListBinding4)
  {
    super(paramObject, paramView, 4);
    listContainer = paramLinearLayout;
    optionOne = paramChargerListBinding1;
    optionTwo = paramChargerListBinding2;
    optionThree = paramChargerListBinding3;
    optionFour = paramChargerListBinding4;
  }
  
  public abstract void setItems(List<PoiDisplayInfo> paramList);
}
