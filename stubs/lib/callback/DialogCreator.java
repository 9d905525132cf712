// Stand-in for the version-update library's custom dialog hook (AllenVersionChecker-style).
package callback;

import android.app.Dialog;
import android.content.Context;

import builder.UpdateInfo;

/**
 * Stand-in for the version-update library's custom dialog hook (AllenVersionChecker's
 * CustomVersionDialogListener): the app builds the update prompt; the library wires its
 * versionchecklib_version_dialog_commit / _cancel buttons and shows it.
 */
public interface DialogCreator {
    Dialog create(Context context, UpdateInfo updateInfo);
}
