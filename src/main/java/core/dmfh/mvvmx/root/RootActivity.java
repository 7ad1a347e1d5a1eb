/*
 * Screens subclass this to have their layout binding and view model wired up in onCreate. The view
 * model reaches the screen only through three one-shot events, which this class turns into a
 * single reused ProgressDialog and finish(). The binding class is found by reflection from the
 * subclass's type arguments, so those must be concrete classes.
 */
package core.dmfh.mvvmx.root;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base screen: inflates the binding B named by the subclass, hands it the view model under
 * {@code variableId}, carries out the view model's dialog and finish requests, and calls the hooks
 * in this order: initParam, initViewModel (or getViewModel), initData and initDailyState,
 * initViewObservers and initViewRootObservable. Back runs the back hooks (onResumeNavigate,
 * onAppEvent, onBackClick); when none of them closes the screen, back does what it does by default.
 */
public abstract class RootActivity<B extends ViewDataBinding, VM extends RootViewModel> extends AppCompatActivity {
    private final int variableId;
    protected B binding;
    protected VM rootViewModel;
    private ProgressDialog dialog;

    public RootActivity(int variableId) {
        this.variableId = variableId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout and the view model exist, so it may read the intent but must not
        // touch binding or rootViewModel.
        initParam();
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        // getViewModel returns this still-empty field unless it is overridden, so a subclass must
        // override one of the two; a null view model fails on the lines below.
        rootViewModel = initViewModel();
        if (rootViewModel == null) {
            rootViewModel = getViewModel();
        }
        binding.setVariable(variableId, rootViewModel);
        // Observed with this screen as owner, so a request made while the screen is stopped waits
        // until it is started again.
        rootViewModel.showDialogEvent.observe(this, this::showDialog);
        rootViewModel.dismissDialogEvent.observe(this, v -> dismissDialog());
        rootViewModel.finishEvent.observe(this, v -> finish());
        initData();
        initDailyState();
        initViewObservers();
        initViewRootObservable();
    }

    /** The binding named by the first type argument of the screen's base class, inflated. */
    @SuppressWarnings("unchecked")
    static <B> B inflateBinding(Class<?> screen, LayoutInflater inflater) {
        Type type = screen.getGenericSuperclass();
        // Climbs past non-generic subclasses: if A extends RootActivity<ActivityABinding, AVM> and
        // B extends A, a B screen stops at A's superclass and takes ActivityABinding.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        try {
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            // Calls the static inflate(LayoutInflater) that data binding generates, hence the null
            // receiver.
            return (B) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the binding of " + screen.getName(), e);
        }
    }

    public VM getViewModel() {
        return rootViewModel;
    }

    protected VM initViewModel() {
        return null;
    }

    protected void initParam() {
    }

    protected void initData() {
    }

    protected void initDailyState() {
    }

    protected void initViewObservers() {
    }

    protected void initViewRootObservable() {
    }

    protected void onResumeNavigate() {
    }

    protected void onAppEvent() {
    }

    protected void onBackClick() {
    }

    @Override
    public void onBackPressed() {
        onResumeNavigate();
        onAppEvent();
        onBackClick();
        // A hook that already called finish() leaves the screen finishing, so the default back is
        // skipped instead of running a second time.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    protected void unregisterNetReceiver() {
    }

    public void showDialog(String title) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            // The user cannot cancel it, so it stays up until dismissDialog runs.
            dialog.setCancelable(false);
        }
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void handleAppEvent() {
        finish();
    }

    protected void finishPage() {
        finish();
    }

    protected void exitApp() {
        // Closes this screen and the ones below it in the task that share its affinity.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so a dialog still showing does not leak its window.
        dismissDialog();
        unregisterNetReceiver();
        super.onDestroy();
    }
}
