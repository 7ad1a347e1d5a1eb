/*
 * A full-screen, focusable popup (the true argument) inflated from pop_consent, whose two buttons
 * report to a single Callback. The listeners read the callback field at tap time, so it may be set
 * after construction; until then taps do nothing. Neither button dismisses the popup itself.
 */
package b0;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorletor.btemplate.begin.R;

/** The consent popup of the first launch: the user accepts the terms and privacy policy, or leaves. */
public class PopupHelper extends PopupWindow {
    private Callback callback;

    public PopupHelper(Activity activity) {
        // Inflated without a parent; the window's MATCH_PARENT sizes decide the popup's size.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_consent, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_consent_cancel).setOnClickListener(v -> {
            if (callback != null) callback.onCancel();
        });
        view.findViewById(R.id.tv_consent_accept).setOnClickListener(v -> {
            if (callback != null) callback.onAccept();
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCancel();

        void onAccept();
    }
}
