/*
 * Inflates the registration layout and finds its inputs once, then, when handed the view model
 * under BR.viewModel, wires the three text fields two-way to its values, the eye icons, submit and
 * toolbar back to its commands, and the toolbar title to its title. Any other variable id is
 * refused with false and nothing is bound. The binding keeps no reference to the view model
 * itself.
 */
package com.nornetia.mtemplate.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.nornetia.mtemplate.us.BR;
import com.nornetia.mtemplate.us.R;
import com.nornetia.mtemplate.us.usui.login.AccessResViewModel;

import static core.dmfh.mvvmx.binding.ViewBindings.click;
import static core.dmfh.mvvmx.binding.ViewBindings.text;
import static core.dmfh.mvvmx.binding.ViewBindings.twoWay;

/**
 * Binding of activity_access_res, the registration form: the three fields kept in step with the view
 * model both ways, the eye icons, submit and the toolbar's back and title.
 */
public class ActivityAccessResBinding extends ViewDataBinding {
    public final EditText etAccessUsername;
    public final EditText etAccessPassword;
    public final EditText etAccessPasswordRepeat;
    public final ImageView ivAccessPassword;
    public final ImageView ivAccessPasswordRepeat;
    public final Button btAccessSubmit;

    /**
     * Private, so inflate is the only way to build one; each lookup gives null if the layout lacks
     * that id.
     */
    private ActivityAccessResBinding(View root) {
        super(root);
        etAccessUsername = root.findViewById(R.id.et_access_username);
        etAccessPassword = root.findViewById(R.id.et_access_password);
        etAccessPasswordRepeat = root.findViewById(R.id.et_access_password_repeat);
        ivAccessPassword = root.findViewById(R.id.iv_access_password);
        ivAccessPasswordRepeat = root.findViewById(R.id.iv_access_password_repeat);
        btAccessSubmit = root.findViewById(R.id.bt_access_submit);
    }

    public static ActivityAccessResBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's root gets no LayoutParams from one until it is added to a
        // container.
        return new ActivityAccessResBinding(inflater.inflate(R.layout.activity_access_res, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // The cast throws ClassCastException if some other object is passed under BR.viewModel.
        AccessResViewModel vm = (AccessResViewModel) value;
        twoWay(etAccessUsername, vm.getUsername());
        twoWay(etAccessPassword, vm.getPassword());
        twoWay(etAccessPasswordRepeat, vm.getPasswordRepeat());
        click(ivAccessPassword, vm.getPasswordCommand());
        click(ivAccessPasswordRepeat, vm.getPasswordRepeatCommand());
        click(btAccessSubmit, vm.getSubmitCommand());
        // The toolbar views are not kept in fields, so they are looked up again on every
        // setVariable call.
        click(getRoot().findViewById(R.id.tv_toolbar_back), vm.getBackCommand());
        text(getRoot().findViewById(R.id.tv_toolbar_title), vm.getTitle());
        return true;
    }
}
