/*
 * Draws the view model's downloads as rows by hand rather than with an adapter: any change of the
 * download list or of select mode rebuilds the whole list, showing check boxes only in select mode
 * and the empty text only when there are no downloads. A row tap toggles its check box and then
 * passes the entity to the view model.
 */
package com.nornetia.mtemplate.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.crease.componentd.data.database.local.table.VideoDownloadEntity;
import com.nornetia.mtemplate.us.BR;
import com.nornetia.mtemplate.us.R;
import com.nornetia.mtemplate.us.usui.memory.cachecomplete.MemoryIsFinishViewModel;

/**
 * Binding of fragment_my_is_memory_finish: a row (item_memory_finish) for each download of the view
 * model, with a check box in select mode, or the empty text.
 */
public class FragmentMyIsMemoryFinishBinding extends ViewDataBinding {
    private final ViewGroup list;
    private final View empty;

    private FragmentMyIsMemoryFinishBinding(View root) {
        super(root);
        list = root.findViewById(R.id.ll_memory_finish_list);
        empty = root.findViewById(R.id.tv_memory_finish_empty);
    }

    public static FragmentMyIsMemoryFinishBinding inflate(LayoutInflater inflater) {
        return new FragmentMyIsMemoryFinishBinding(inflater.inflate(R.layout.fragment_my_is_memory_finish, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MemoryIsFinishViewModel vm = (MemoryIsFinishViewModel) value;
        // One callback serves both observables; it ignores which property changed and always
        // redraws everything.
        Observable.OnPropertyChangedCallback render = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                render(vm);
            }
        };
        vm.getDownloads().addOnPropertyChangedCallback(render);
        vm.getSelectMode().addOnPropertyChangedCallback(render);
        // Draws once now, since the callbacks only fire on later changes.
        render(vm);
        return true;
    }

    private void render(MemoryIsFinishViewModel vm) {
        // Old rows are dropped first, so boxes ticked before a redraw are not carried over; new
        // boxes start from the layout's default state.
        list.removeAllViews();
        for (VideoDownloadEntity entity : vm.getDownloads().get()) {
            View row = LayoutInflater.from(list.getContext()).inflate(R.layout.item_memory_finish, list, false);
            CheckBox check = row.findViewById(R.id.cb_memory_finish);
            check.setVisibility(vm.getSelectMode().get() ? View.VISIBLE : View.GONE);
            ((TextView) row.findViewById(R.id.tv_memory_finish_name)).setText(entity.getName() + " " + entity.getTitle());
            row.setOnClickListener(v -> {
                // The box is toggled before the view model hears the tap, also outside select
                // mode, where the box is hidden and the view model opens the video instead.
                check.toggle();
                vm.onItemClick(entity);
            });
            list.addView(row);
        }
        // Decided after the loop: an empty list adds no rows and shows only the empty text.
        empty.setVisibility(vm.getDownloads().get().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
