// Stand-in for the AndroidX databinding runtime (androidx.databinding), which Maven Central does not serve.
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable implements Observable {
    private final CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    public void notifyChange() {
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, 0);
        }
    }
}
