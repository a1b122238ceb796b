/*
 * Holds a container and a country-name TextView for a subclass to bind to a RoamingCountry, which
 * setCountry supplies and mCountry holds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.map_filter.model.RoamingCountry;

public abstract class RoamingCountryBinding
  extends ViewDataBinding
{
  public static final int defaultFlag = 0;
  public final FrameLayout container;
  public final TextView countryNameText;
  public RoamingCountry mCountry;
  
  public RoamingCountryBinding(Object paramObject, View paramView, FrameLayout paramFrameLayout, TextView paramTextView)
  {
    super(paramObject, paramView, 0);
    container = paramFrameLayout;
    countryNameText = paramTextView;
  }
  
  public abstract void setCountry(RoamingCountry paramRoamingCountry);
}
