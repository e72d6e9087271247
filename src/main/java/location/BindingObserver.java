package location;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import ui.MainBinding;

/**
 * Observer for two values. The value passed to onChanged must be an Integer drawable id for kind 0 and a
 * String otherwise, or the cast fails.
 */
public final class BindingObserver implements Observer<Object> {


    public BindingObserver(MainBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    // 0: server icon resource, otherwise server name text
    public final int kind;
    public final MainBinding binding;


    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0: {
                MainBinding this_run = this.binding;
                Integer it = (Integer) t;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                AppCompatImageView serverIcon = this_run.serverIcon;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // intValue() unboxes, so a null value throws here.
                serverIcon.setImageResource(it.intValue());
            }
            break;
            default: {
                MainBinding this_run = this.binding;
                String it = (String) t;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                this_run.serverNameText.setText(it);
            }
            break;
        }
    }

}
