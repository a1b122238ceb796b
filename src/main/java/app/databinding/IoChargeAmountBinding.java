/*
 * Abstract binding for a charge-amount screen. A seek bar and text show the chosen amount, two
 * buttons act on it, and a progress bar and recommendation overlay sit over the content. The
 * constructor takes each view from a concrete subclass, and the single view model arrives later
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.ChargeAmountViewModel;
import dk.ixvovo.bright.io.ui.IOChargeAmountRecommendationOverlay;

public abstract class IoChargeAmountBinding extends ViewDataBinding {

   public final Button primaryButton;
   public final Button secondaryButton;
   public final SeekBar amountSeekBar;
   public final TextView amountText;
   public final TextView hintText;
   public final ProgressBar progressBar;
   public final IOChargeAmountRecommendationOverlay recommendationOverlay;
   /**
    * This field is null until a model is supplied.
    */
   public ChargeAmountViewModel mViewModel;


   public IoChargeAmountBinding(Object _bindingComponent, View _root,
                                Button primaryButton, Button secondaryButton, SeekBar amountSeekBar, TextView amountText,
                                TextView hintText, ProgressBar progressBar, IOChargeAmountRecommendationOverlay recommendationOverlay) {
      // Five observable values can be watched for changes in this layout.
      super(_bindingComponent, _root, 5);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.amountSeekBar = amountSeekBar;
      this.amountText = amountText;
      this.hintText = hintText;
      this.progressBar = progressBar;
      this.recommendationOverlay = recommendationOverlay;
   }

   public abstract void setViewModel(ChargeAmountViewModel viewModel);

}
