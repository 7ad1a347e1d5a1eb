/*
 * Keeps views in step with observable fields and wires taps to commands. Each binder first pushes
 * the current value into the view, then registers a change callback that repeats the push; this
 * class never removes those callbacks. Lists get an Adapter whose items follow an observable list
 * field, and row binders call observe with the row's item as owner, so a recycled row ignores its
 * earlier item's fields.
 */
package core.dmfh.mvvmx.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import binding.BindingCommand;

/**
 * What the hand-written bindings do with a view model's fields: views follow them, taps run
 * commands, lists show item view models.
 */
public final class ViewBindings {

    public interface Apply<T> {
        void apply(T value);
    }

    public interface ItemBinder<T> {
        void bind(View view, T item);
    }

    private ViewBindings() {
    }

    public static void text(TextView view, ObservableField<? extends CharSequence> field) {
        follow(field, () -> view.setText(field.get()));
    }

    /** The field follows what is typed, and the text follows the field. */
    public static void twoWay(EditText view, ObservableField<String> field) {
        follow(field, () -> {
            // Without this check each keystroke would set the field, call back here and setText
            // the same text again, which resets the cursor and fires afterTextChanged once more.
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
                // toString gives a new String each time, so the field always notifies, and the
                // equality check above ends the round trip.
                field.set(s.toString());
            }
        });
    }

    public static void visible(View view, ObservableField<Boolean> field) {
        // A null field counts as false, so the view is GONE.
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
        // Replaces any earlier click listener on the view; the clicked view is not passed to the
        // command.
        view.setOnClickListener(v -> command.execute());
    }

    private static void follow(Observable field, Runnable update) {
        // Later runs happen on whichever thread sets the field, and for views that must be the
        // main thread.
        update.run();
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                update.run();
            }
        });
    }

    /** Applies the field's value now and on each change, while [view] still shows [owner]. */
    public static <T> void observe(View view, Object owner, ObservableField<T> field, Apply<T> apply) {
        // Overwrites any tag the view had; ownership is decided by identity, not equals, so an
        // equal but distinct item counts as a new owner.
        view.setTag(owner);
        apply.apply(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // When a recycled row is bound to another item its tag changes, so this callback,
                // still registered on the old item's field, leaves the view alone.
                if (view.getTag() == owner) {
                    apply.apply(field.get());
                }
            }
        });
    }

    public static void selected(View view, Object item, ObservableField<Boolean> field) {
        observe(view, item, field, value -> view.setSelected(Boolean.TRUE.equals(value)));
    }

    public static <T> void list(RecyclerView view, ObservableField<? extends List<T>> items, int layout, ItemBinder<T> binder) {
        Adapter<T> adapter = new Adapter<>(layout, binder);
        view.setAdapter(adapter);
        // The items field itself is the owner, so the RecyclerView's tag holds the field.
        observe(view, items, items, adapter::setItems);
    }

    private static final class Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layout;
        private final ItemBinder<T> binder;
        private List<T> items = Collections.emptyList();

        Adapter(int layout, ItemBinder<T> binder) {
            this.layout = layout;
            this.binder = binder;
        }

        void setItems(List<T> items) {
            // A null list shows as empty; the list is kept by reference, so changes made inside it
            // appear only after the next set.
            this.items = items == null ? Collections.emptyList() : items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty subclass; attachToRoot is false because
            // RecyclerView adds the row itself.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            binder.bind(holder.itemView, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
