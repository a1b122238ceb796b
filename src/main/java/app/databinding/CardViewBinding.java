/*
 * Holds a card view, its root layout and a submit button. Subclasses bind them through abstract
 * setters for a click listener and an enabled flag, whose values the mClickListener and mEnabled
 * fields hold.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.adyen.checkout.card.CardView;

public abstract class CardViewBinding
  extends ViewDataBinding
{
  public Boolean mEnabled;
  public View.OnClickListener mClickListener;
  public final CardView cardView;
  public final ConstraintLayout rootLayout;
  public final Button submitButton;
  
  public CardViewBinding(Object paramObject, View paramView, CardView paramCardView, ConstraintLayout paramConstraintLayout, Button paramButton)
  {
    super(paramObject, paramView, 0);
    cardView = paramCardView;
    rootLayout = paramConstraintLayout;
    submitButton = paramButton;
  }
  
  public abstract void setClickListener(View.OnClickListener paramOnClickListener);
  
  public abstract void setEnabled(Boolean paramBoolean);
}
