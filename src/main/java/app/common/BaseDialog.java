/*
 * Dialog base that removes the title and clears the window background.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** A dialog without a title whose content view draws its own background. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        // Set in the constructor because a window feature must be requested before content is
        // added; subclasses call setContentView after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent so only the content's own drawable shows, e.g. the rounded corners of
        // UiUtils.backgroundDrawable.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
