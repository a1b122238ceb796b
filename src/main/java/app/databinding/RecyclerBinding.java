/*
 * Abstract binding wrapping one RecyclerView and a SettingsViewModel2 variable set through the
 * abstract setList, with one observable slot reserved in ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import settings.SettingsViewModel2;

public abstract class RecyclerBinding extends ViewDataBinding {
  public SettingsViewModel2 mList;

  public final RecyclerView recyclerView;

  public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
  }

  public abstract void setList(SettingsViewModel2 list);
}
