/*
 * Holds the view handles for a card-entry form with a submit button and progress bar, plus three
 * plain binding variables for selection, loading and click handling. A concrete subclass
 * implements the abstract setters and decides how those variables reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.adyen.checkout.card.CardView;

public abstract class CardSubmitBinding extends ViewDataBinding {

    public Boolean isSelected;
    public View.OnClickListener clickListener;
    public boolean isLoading;
    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final Button submitButton;

    public CardSubmitBinding(Object component, View view, CardView cardView, ConstraintLayout rootLayout, ProgressBar progressBar, Button submitButton) {
        // Zero observable slots, since isSelected, isLoading and clickListener are plain values
        // rather than observables.
        super(component, view, 0);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setIsLoading(boolean isLoading);
    public abstract void setIsSelected(Boolean isSelected);
}
