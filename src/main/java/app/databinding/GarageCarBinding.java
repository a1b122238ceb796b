/*
 * Abstract binding for a garage car card: a tab layout, image and text switchers for the car
 * picture, title and subtitle, and a plain image view. Implementations receive the displayed car,
 * count, index, selection listener and visibility through the five abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.content.ProfileViewModel;
import dk.ixvovo.bright.garage.model.DisplayCar;

public abstract class GarageCarBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public final ImageSwitcher imageSwitcher;

    public final TextSwitcher titleSwitcher;

    public final TextSwitcher subtitleSwitcher;

    public final ImageView imageView;

    public DisplayCar car;

    /**
     * count, index and visible are boxed, so each may be null.
     */
    public Integer count;

    public Integer index;

    public ProfileViewModel.SelectionListener state;

    public Boolean visible;

    public GarageCarBinding(Object obj, View view, TabLayout tabLayout, ImageSwitcher imageSwitcher, TextSwitcher textSwitcher, TextSwitcher textSwitcher2, ImageView imageView) {
        // No observable local fields are watched.
        super(obj, view, 0);
        this.tabLayout = tabLayout;
        this.imageSwitcher = imageSwitcher;
        this.titleSwitcher = textSwitcher;
        this.subtitleSwitcher = textSwitcher2;
        this.imageView = imageView;
    }

    public abstract void setCar(DisplayCar displayCar);

    public abstract void setCount(Integer num);

    public abstract void setIndex(Integer num);

    public abstract void setState(ProfileViewModel.SelectionListener selectionListener);

    public abstract void setVisible(Boolean bool);
}
