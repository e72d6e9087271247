/*
 * Holds the splash layout's circular progress bar, found by id once at construction. The field is
 * typed to the progress bar library's view, so a different view under that id fails the cast.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.candy.unlimitedfast.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/** Views of layout ac_splash. */
public abstract class SplashBinding extends ViewDataBinding {
    public final CircularProgressBar progressBar;

    protected SplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
