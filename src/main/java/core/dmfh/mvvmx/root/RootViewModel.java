/*
 * Subscriptions collect in one CompositeDisposable until onCleared, which the ViewModel framework
 * calls once the screen is gone for good, not on rotation.
 */
package core.dmfh.mvvmx.root;

import androidx.lifecycle.ViewModel;

import core.dmfh.mvvmx.bus.event.SingleLiveEvent;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base view model: keeps the requests it starts until it is cleared, and asks its screen, through
 * the events RootActivity observes, to show or dismiss the loading dialog or to close.
 */
public class RootViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These are one-shot events, so a screen recreated after rotation does not show the dialog or
     * close a second time.
     */
    public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    public void showDialog(String title) {
        // setValue must run on the main thread; a call from a background thread throws.
        showDialogEvent.setValue(title);
    }

    public void dismissDialog() {
        dismissDialogEvent.call();
    }

    public void finish() {
        finishEvent.call();
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
