/*
 * Keeps the sign-in screen's views for a binding subclass. The constructor receives every view
 * once, in a fixed argument order, and stores each in a final field, so the views stay fixed for
 * the binding's life. Only the view model can change later, through the abstract setViewModel that
 * a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import app.auth.observers.AuthViewModel;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;

/**
 * The sign-in screen: one motion layout moving between the email, link, name, terms and welcome
 * steps, with the error bar, the terms web view and the welcome animation. Eleven observed-field
 * slots are reserved.
 */
public abstract class BaseBinding extends ViewDataBinding {

    /**
     * Unlike the view fields, this is not final: it starts null and is the one part of the binding
     * that can be replaced after construction.
     */
    public AuthViewModel viewModel;
    public final MotionLayoutNullHandler motionLayout;
    public final ConstraintLayout contentLayout;
    public final Button submitButton;
    public final Button cancelButton;
    public final ImageView closeButton;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextView headerText;
    public final ImageView headerImage;
    public final ConstraintLayout formLayout;
    public final TextInputEditText nameInput;
    public final ConstraintLayout container;
    public final TextView messageText;
    public final ProgressBar loadingBar;
    public final TextView errorText;
    public final TextView subTextView;
    public final WebView webView;
    public final LottieAnimationView welcomeAnimation;

    /**
     * The arguments must arrive in exactly this order. Two views of the same type swapped by a
     * caller would still compile and bind the wrong view.
     */
    public BaseBinding(Object bindingComponent, View view, MotionLayoutNullHandler motionLayout, ConstraintLayout contentLayout, Button submitButton, Button cancelButton, ImageView closeButton, TextInputEditText emailInput, TextInputEditText passwordInput, TextView headerText, ImageView headerImage, ConstraintLayout formLayout, TextInputEditText nameInput, ConstraintLayout container, TextView messageText, ProgressBar loadingBar, TextView errorText, TextView subTextView, WebView webView, LottieAnimationView welcomeAnimation) {
        // The last argument sizes the base class's table of observed fields, so a subclass can
        // register fields only with local ids 0 to 10.
        super(bindingComponent, view, 11);
        this.motionLayout = motionLayout;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.headerText = headerText;
        this.headerImage = headerImage;
        this.formLayout = formLayout;
        this.nameInput = nameInput;
        this.container = container;
        this.messageText = messageText;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.subTextView = subTextView;
        this.webView = webView;
        this.welcomeAnimation = welcomeAnimation;
    }

    /**
     * Subclasses decide how a new model is stored and when the views are rebound.
     */
    public abstract void setViewModel(AuthViewModel viewModel);
}
