/*
 * Abstract binding for a RecyclerView inside a ConstraintLayout, carrying a SettingsViewModel2 in
 * mListState, with one observable slot reserved.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import settings.SettingsViewModel2;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  public SettingsViewModel2 mListState;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  /**
   * Takes the root first and the binding component last, the reverse of RecyclerBinding's
   * constructor.
   */
  public RecyclerLayoutBinding(View _root, ConstraintLayout container,
      RecyclerView recyclerView, Object _bindingComponent) {
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setList(SettingsViewModel2 listState);
}
