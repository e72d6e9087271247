/*
 * Holds references to the main screen's views, looked up by id from the layout root once, when the
 * binding is built. The activity and the tests reach its controls through these fields.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.candy.unlimitedfast.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.seltazo.candy.widget.SlideMenu;

/** Views of layout activity_main. */
public abstract class MainBinding extends ViewDataBinding {
    /**
     * The field's type is the app's SlideMenu widget, so the view under slide_menu must be that
     * class, or this assignment throws ClassCastException.
     */
    public final SlideMenu slideMenu;
    public final TextView versionText;
    public final View settingsButton;
    public final View shareButton;
    public final View feedbackButton;
    public final View aboutButton;
    public final View serverButton;
    /**
     * Both serverButton and hybridButton are kept. The tests open the chooser through
     * hybridButton.
     */
    public final View hybridButton;
    /**
     * AppRunner.connect taps this button to start the consent and connect flow.
     */
    public final ImageView connectButton;
    public final TextView statusText;
    public final CircularProgressBar progressBar;
    public final AppCompatImageView serverIcon;
    public final TextView serverNameText;

    protected MainBinding(DataBindingComponent component, View root) {
        super(component, root);
        slideMenu = root.findViewById(R.id.slide_menu);
        versionText = root.findViewById(R.id.version_text);
        settingsButton = root.findViewById(R.id.settings_button);
        shareButton = root.findViewById(R.id.share_button);
        feedbackButton = root.findViewById(R.id.feedback_button);
        aboutButton = root.findViewById(R.id.about_button);
        serverButton = root.findViewById(R.id.server_button);
        hybridButton = root.findViewById(R.id.hybrid_button);
        connectButton = root.findViewById(R.id.connect_button);
        statusText = root.findViewById(R.id.status_text);
        progressBar = root.findViewById(R.id.progress_bar);
        serverIcon = root.findViewById(R.id.server_icon);
        serverNameText = root.findViewById(R.id.server_name_text);
    }
}
