/*
 * Shows short toasts through the application context, posting them to the main looper so callers
 * on any thread can use it.
 */
package utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.crease.componentd.data.MyRootApplication;

/** Short toasts, from any thread. */
public class ToastUtil {

    public static void show(String text) {
        // Null text is dropped, and no toast is shown.
        if (text == null) {
            return;
        }
        // The toast is shown later on the main thread, not before show returns.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(MyRootApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String text) {
        show(text);
    }
}
