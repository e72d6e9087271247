package location;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import ui.MainBinding;

/**
 * Observer for two values. The value passed to a must be an Integer drawable id for kind 0 and a
 * String otherwise, or the cast fails.
 */
public final class BindingObserver implements Observer<Object> {


    public BindingObserver(MainBinding state, int numStates) {
        this.kind = numStates;
        this.state = state;
    }

    // 0: server icon resource, otherwise server name text
    public final int kind;
    public final MainBinding state;


    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0: {
                MainBinding this_run = this.state;
                Integer it = (Integer) t;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                AppCompatImageView msetServiceContnet = this_run.serverIcon;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // intValue() unboxes, so a null value throws here.
                msetServiceContnet.setImageResource(it.intValue());
            }
            break;
            default: {
                MainBinding this_run = this.state;
                String it = (String) t;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                this_run.serverNameText.setText(it);
            }
            break;
        }
    }

}
