/*
 * Gives a fragment its binding and view model each time its view is created, and ends the Rx
 * subscriptions registered through addDisposable when that view is destroyed.
 */
package core.dmfh.mvvmx.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base part of a screen: inflates the binding B named by the subclass, hands it the view model of
 * createViewModel under {@code variableId}, then calls subscribeEvents; the subscriptions it was
 * given end with its view.
 */
public abstract class RootFragment<B extends ViewDataBinding, VM extends RootViewModel> extends Fragment {
    private final int variableId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    protected B binding;
    protected VM viewModel;

    public RootFragment(int variableId) {
        this.variableId = variableId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same reflective lookup as RootActivity, so the first type argument must be a
        // concrete binding class.
        binding = RootActivity.inflateBinding(getClass(), inflater);
        // Called again for each new view, so whatever it returns is bound anew each time.
        viewModel = createViewModel();
        binding.setVariable(variableId, viewModel);
        subscribeEvents();
        return binding.getRoot();
    }

    protected abstract VM createViewModel();

    protected void subscribeEvents() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same composite still accepts subscriptions once the
        // view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
