package core.dmfh.mvvmx.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import binding.BindingCommand;

/** What the hand-written bindings do with a view model's fields: views follow them, taps run commands. */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static void text(TextView view, ObservableField<String> field) {
        follow(field, () -> view.setText(field.get()));
    }

    public static void visible(View view, ObservableField<Boolean> field) {
        follow(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.VISIBLE : View.GONE));
    }

    /** Shown while the field is not true. */
    public static void hidden(View view, ObservableField<Boolean> field) {
        follow(field, () -> view.setVisibility(Boolean.TRUE.equals(field.get()) ? View.GONE : View.VISIBLE));
    }

    public static void visible(View view, ObservableBoolean field) {
        follow(field, () -> view.setVisibility(field.get() ? View.VISIBLE : View.GONE));
    }

    public static void click(View view, BindingCommand<?> command) {
        view.setOnClickListener(v -> command.execute());
    }

    private static void follow(Observable field, Runnable update) {
        update.run();
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                update.run();
            }
        });
    }
}
