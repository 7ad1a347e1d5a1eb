/*
 * Inflates activity_main_first, binds the included Me page once at construction, and on
 * setVariable wires the home part's views to a PrinyViewModel. The history bar and the hint bar
 * each show or hide with a model flag, take their text from the model, run one command when tapped
 * and another from their close button.
 */
package com.lorletor.btemplate.begin.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorletor.btemplate.begin.BR;
import com.lorletor.btemplate.begin.R;
import com.lorletor.btemplate.begin.viewmodel.PrinyViewModel;
import com.nornetia.mtemplate.us.databinding.LayoutUsBinding;

import static core.dmfh.mvvmx.binding.ViewBindings.click;
import static core.dmfh.mvvmx.binding.ViewBindings.text;
import static core.dmfh.mvvmx.binding.ViewBindings.visible;

/**
 * Binding of activity_main_first: the home part (the last-watched bar and the hint bar, each with its
 * close button) bound to PrinyViewModel, and the included Me page.
 */
public class ActivityMainFirstBinding extends ViewDataBinding {
    public final LayoutUsBinding includeUs;

    private ActivityMainFirstBinding(View root) {
        super(root);
        // The include's root is handed to LayoutUsBinding.bind, so the Me page's views are reached
        // through includeUs rather than through fields here.
        includeUs = LayoutUsBinding.bind(root.findViewById(R.id.include_us));
    }

    public static ActivityMainFirstBinding inflate(LayoutInflater inflater) {
        return new ActivityMainFirstBinding(inflater.inflate(R.layout.activity_main_first, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        PrinyViewModel vm = (PrinyViewModel) value;
        View root = getRoot();
        // The home views are looked up on each setVariable call rather than held as fields.
        View history = root.findViewById(R.id.ll_main_history);
        visible(history, vm.getHistoryVisible());
        text(root.findViewById(R.id.tv_main_history_title), vm.getTitle());
        click(history, vm.getOpenHistoryCommand());
        click(root.findViewById(R.id.tv_main_history_close), vm.getHideHistoryCommand());
        // The hint bar is wired like the history bar: visibility flag, text, open command and
        // close command.
        View hint = root.findViewById(R.id.ll_main_hint);
        visible(hint, vm.getHintVisible());
        text(root.findViewById(R.id.tv_main_hint_text), vm.getHintText());
        click(hint, vm.getOpenUrlCommand());
        click(root.findViewById(R.id.tv_main_hint_close), vm.getHideHintCommand());
        return true;
    }
}
