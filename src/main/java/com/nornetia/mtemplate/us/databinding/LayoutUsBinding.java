/*
 * Binds an already inflated Me page to its view model: both headers follow getLoggedIn, one
 * through hidden and one through visible, four texts come from the view model, and login, copy and
 * eight action rows are wired to commands. The action rows and their commands are paired by index
 * in setVariable.
 */
package com.nornetia.mtemplate.us.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nornetia.mtemplate.us.BR;
import com.nornetia.mtemplate.us.R;
import com.nornetia.mtemplate.us.usui.UsViewModel;

import binding.BindingCommand;

import static core.dmfh.mvvmx.binding.ViewBindings.click;
import static core.dmfh.mvvmx.binding.ViewBindings.hidden;
import static core.dmfh.mvvmx.binding.ViewBindings.text;
import static core.dmfh.mvvmx.binding.ViewBindings.visible;

/**
 * Binding of layout_us, the Me page: the logged-out header (login, action 1) or the logged-in one
 * (nickname, ID, copy), the rows of actions 2 to 9, the invited count and the ad-free text.
 */
public class LayoutUsBinding extends ViewDataBinding {
    /**
     * Order matters: row i is wired to commands[i], so the download row gets command two, history
     * three and so on until about gets nine; a new row needs its command at the same index.
     */
    private static final int[] ACTION_ROWS = {R.id.tv_us_download, R.id.tv_us_history, R.id.tv_us_collection,
            R.id.ll_us_share, R.id.ll_us_ad_free, R.id.tv_us_feedback, R.id.tv_us_settings, R.id.tv_us_about};

    private LayoutUsBinding(View root) {
        super(root);
    }

    /**
     * Wraps a view inflated elsewhere instead of inflating its own layout as the other bindings
     * do.
     */
    public static LayoutUsBinding bind(View root) {
        return new LayoutUsBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        UsViewModel vm = (UsViewModel) value;
        View root = getRoot();
        hidden(root.findViewById(R.id.ll_us_logged_out), vm.getLoggedIn());
        visible(root.findViewById(R.id.ll_us_logged_in), vm.getLoggedIn());
        text(root.findViewById(R.id.tv_us_nickname), vm.getNickname());
        text(root.findViewById(R.id.tv_us_id), vm.getUserIdText());
        text(root.findViewById(R.id.tv_us_invited), vm.getInvitedCountText());
        text(root.findViewById(R.id.tv_us_ad_free), vm.getAdFreeText());
        click(root.findViewById(R.id.tv_us_login), vm.getCommandOne());
        click(root.findViewById(R.id.tv_us_copy), vm.getCommandCopyId());
        // The loop runs over ACTION_ROWS.length, so this array must have at least as many entries
        // or indexing it throws ArrayIndexOutOfBoundsException.
        BindingCommand<?>[] commands = {vm.getCommandTwo(), vm.getCommandThree(), vm.getCommandFour(),
                vm.getCommandFive(), vm.getCommandSix(), vm.getCommandSeven(), vm.getCommandEight(), vm.getCommandNine()};
        for (int i = 0; i < ACTION_ROWS.length; i++) {
            click(root.findViewById(ACTION_ROWS[i]), commands[i]);
        }
        return true;
    }
}
