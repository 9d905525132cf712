// Stand-in for the version-update library's base dialog (AllenVersionChecker-style).
package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the version-update library's base dialog (AllenVersionChecker's BaseDialog): a
 * Dialog with the given theme whose content is the given layout, set at once so its views can be
 * found before it is shown.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        setContentView(layoutRes);
    }
}
