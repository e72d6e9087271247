/*
 * Routes a back button click to the back-pressed dispatcher of one of two activities, so the click
 * acts like the system back action. The constructor used picks the activity and sets kind, and
 * onClick switches on kind to cast target back to that type.
 */
package location;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.seltazo.candy.page.LocationChoiceActivity;
import com.seltazo.candy.page.WebViewActivity;

public final class ActivityBackClickListener implements View.OnClickListener {

    // 0: LocationChoiceActivity, otherwise WebViewActivity
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kind 1 lands in the default branch, and so would any value other than 0; both mean the
        // WebViewActivity case.
        switch (kind) {
            case 0: {
                LocationChoiceActivity locationChoiceActivity = (LocationChoiceActivity) target;
                Intrinsics.checkNotNullParameter(locationChoiceActivity, "this$0");
                locationChoiceActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                WebViewActivity webViewActivity = (WebViewActivity) target;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }

    public ActivityBackClickListener(LocationChoiceActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public ActivityBackClickListener(WebViewActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

}
