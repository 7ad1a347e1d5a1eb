/*
 * Builds the app's simple dialogs: the given view is placed in a Dialog with the dialog_center
 * style and returned unshown, so the caller decides when to show it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import inc.tutal.deck.util.R;

/** The app's plain dialogs. */
public class DialogUtil {

    /** A centred dialog showing view; cancelable lets Back close it. */
    public static Dialog createDialog(Context context, View view, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.dialog_center);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
