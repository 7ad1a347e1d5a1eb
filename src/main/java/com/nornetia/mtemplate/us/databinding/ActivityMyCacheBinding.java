/*
 * Binds the cache screen's view model: the toolbar title and both edit labels as text, the first
 * section, its fragment container and the second section shown by their flags, and the two edit
 * toggles wired to their commands. Views are found on each setVariable call rather than kept in
 * fields, and any variable id other than BR.viewModel returns false with nothing bound.
 */
package com.nornetia.mtemplate.us.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nornetia.mtemplate.us.BR;
import com.nornetia.mtemplate.us.R;
import com.nornetia.mtemplate.us.usui.memory.MemoryViewModel;

import static core.dmfh.mvvmx.binding.ViewBindings.click;
import static core.dmfh.mvvmx.binding.ViewBindings.text;
import static core.dmfh.mvvmx.binding.ViewBindings.visible;

/** Binding of activity_my_cache: the title and the two lists' headers with their edit toggles, shown as the flags say. */
public class ActivityMyCacheBinding extends ViewDataBinding {

    private ActivityMyCacheBinding(View root) {
        super(root);
    }

    public static ActivityMyCacheBinding inflate(LayoutInflater inflater) {
        return new ActivityMyCacheBinding(inflater.inflate(R.layout.activity_my_cache, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        MemoryViewModel vm = (MemoryViewModel) value;
        View root = getRoot();
        text(root.findViewById(R.id.tv_toolbar_title), vm.getTitleText());
        // The first header and fl_my_cache_finish follow the same flag, so the container that
        // MyCacheActivity fills with the finished-downloads fragment hides together with its
        // header.
        visible(root.findViewById(R.id.ll_my_cache_first), vm.getFirstShowFlag());
        visible(root.findViewById(R.id.fl_my_cache_finish), vm.getFirstShowFlag());
        visible(root.findViewById(R.id.ll_my_cache_second), vm.getSecondShowFlag());
        text(root.findViewById(R.id.tv_my_cache_first_edit), vm.getFirstEditLabel());
        text(root.findViewById(R.id.tv_my_cache_second_edit), vm.getSecondEditLabel());
        click(root.findViewById(R.id.tv_my_cache_first_edit), vm.getFirstEditCommand());
        click(root.findViewById(R.id.tv_my_cache_second_edit), vm.getSecondEditCommand());
        return true;
    }
}
