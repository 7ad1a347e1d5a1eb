package core.dmfh.mvvmx.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

    /** The field follows what is typed, and the text follows the field. */
    public static void twoWay(EditText view, ObservableField<String> field) {
        follow(field, () -> {
            if (!TextUtils.equals(view.getText(), field.get())) {
                view.setText(field.get());
            }
        });
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                field.set(s.toString());
            }
        });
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
