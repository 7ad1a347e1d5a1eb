package com.lorletor.btemplate.begin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import binding.BindingCommand;

/** What the hand-written bindings share: a view kept showing an observable, clicks to commands, lists of item view models. */
final class Bind {

    interface Apply<T> {
        void apply(T value);
    }

    interface ItemBinder<T> {
        void bind(View view, T item);
    }

    private Bind() {
    }

    /** Applies the field's value now and on each change, while [view] still shows [owner]. */
    static <T> void observe(View view, Object owner, ObservableField<T> field, Apply<T> apply) {
        view.setTag(owner);
        apply.apply(field.get());
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (view.getTag() == owner) {
                    apply.apply(field.get());
                }
            }
        });
    }

    static void text(TextView view, ObservableField<? extends CharSequence> field) {
        observe(view, field, field, view::setText);
    }

    static void selected(View view, Object item, ObservableField<Boolean> field) {
        observe(view, item, field, value -> view.setSelected(Boolean.TRUE.equals(value)));
    }

    static void click(View view, BindingCommand<?> command) {
        view.setOnClickListener(v -> command.execute());
    }

    static <T> void list(RecyclerView view, ObservableField<? extends List<T>> items, int layout, ItemBinder<T> binder) {
        Adapter<T> adapter = new Adapter<>(layout, binder);
        view.setAdapter(adapter);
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
            this.items = items == null ? Collections.emptyList() : items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
