/*
 * Registration screen that wires three text fields and two eye icons to AccessResViewModel. Taps
 * reach the view model as BindingCommands and come back as SingleLiveEvents, which are observed in
 * initViewRootObservable. The activity then either swaps a field's input type or hides the
 * keyboard and calls submitAccess. One SubmitButtonWatcher is shared by all three fields and
 * enables the submit button only while the view model holds a non-empty username, password and
 * repeated password.
 */
package com.nornetia.mtemplate.us.usui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import keyboard.KeyboardUtil
import com.nornetia.mtemplate.us.BR
import com.nornetia.mtemplate.us.R
import com.nornetia.mtemplate.us.databinding.ActivityAccessResBinding
import core.dmfh.mvvmx.root.RootActivity
import stack.AppStack
import utils.StatusBarUtil
import utils.TextUtil

//注册
class AccessResActivity() : RootActivity<ActivityAccessResBinding, AccessResViewModel>(BR.viewModel) {

    override fun initParam() {
        super.initParam()
        AppStack.getInstance().refreshStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun initViewModel(): AccessResViewModel {
        return AccessResViewModel()
    }

    override fun initData() {
        super.initData()
        // Asks KeyboardUtil to show the keyboard for the username field as soon as the data stage
        // starts, so typing can begin without a tap.
        KeyboardUtil.getInstance().showKeyboard(binding.etAccessUsername)
        // One watcher instance is shared by all three fields. It ignores which field changed and
        // re-checks all three view model values on every edit.
        val buttonWatcher =
            SubmitButtonWatcher()
        binding.etAccessUsername.addTextChangedListener(buttonWatcher)
        binding.etAccessPassword.addTextChangedListener(buttonWatcher)
        binding.etAccessPasswordRepeat.addTextChangedListener(buttonWatcher)
    }

    override fun initViewRootObservable() {
        super.initViewRootObservable()
        // Toggles between hidden (text password) and visible input
        viewModel.passwordEvent.observe(this) {
            // The field counts as hidden only when its type is exactly TYPE_CLASS_TEXT or
            // TYPE_TEXT_VARIATION_PASSWORD. Any other type, including the bare variation value set
            // in this branch, sends the next tap to the else branch, so successive taps alternate
            // between the two branches.
            if (binding.etAccessPassword.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.etAccessPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivAccessPassword.setImageResource(R.drawable.ic_access_password_show)
                if (!TextUtil.isEmpty(
                        binding.etAccessPassword.text.toString().trim()
                    )
                ) {
                    // The cursor is placed at the end of the trimmed text after the type change.
                    // With "abc12  " the selection lands at 5, before the trailing spaces. Empty
                    // or blank text skips this step.
                    binding.etAccessPassword.setSelection(binding.etAccessPassword.text.toString()
                        .trim()
                        .length)
                }
            } else {
                binding.etAccessPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivAccessPassword.setImageResource(R.drawable.ic_access_password_hint)
                if (!TextUtil.isEmpty(
                        binding.etAccessPassword.text.toString().trim()
                    )
                ) {
                    binding.etAccessPassword.setSelection(binding.etAccessPassword.text.toString()
                        .trim()
                        .length)
                }
            }
        }
        // Same alternating toggle as the password field above, applied to the repeat field and its
        // own icon.
        viewModel.passwordRepeatEvent.observe(this) {
            if (binding.etAccessPasswordRepeat.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.etAccessPasswordRepeat.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivAccessPasswordRepeat.setImageResource(R.drawable.ic_access_password_show)
                if (!TextUtil.isEmpty(
                        binding.etAccessPasswordRepeat.text.toString().trim()
                    )
                ) {
                    binding.etAccessPasswordRepeat.setSelection(binding.etAccessPasswordRepeat.text.toString()
                        .trim()
                        .length)
                }
            } else {
                binding.etAccessPasswordRepeat.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivAccessPasswordRepeat.setImageResource(R.drawable.ic_access_password_hint)
                if (!TextUtil.isEmpty(
                        binding.etAccessPasswordRepeat.text.toString().trim()
                    )
                ) {
                    binding.etAccessPasswordRepeat.setSelection(binding.etAccessPasswordRepeat.text.toString()
                        .trim()
                        .length)
                }
            }
        }
        // Hides the keyboard first, then hands control to the view model, which validates the
        // fields and sends the request.
        viewModel.submitEvent.observe(this) {
            KeyboardUtil.getInstance().hideKeyboard(this)
            viewModel.submitAccess()
        }
    }

    /**
     * Finishes only when AppStack reports this activity as the current one, so a back click that
     * arrives while another activity is on top leaves this page open.
     */
    override fun onBackClick() {
        super.onBackClick()
        if (AppStack.getInstance().currentActivity() == this) {
            finishPage()
        }
    }

    /**
     * Only afterTextChanged does any work. It reads the view model fields rather than the edited
     * text s, so it relies on those fields already holding the new input when it runs. While any
     * of the three is empty, the button shows the no-click drawable and has isEnabled set to
     * false.
     */
    internal inner class SubmitButtonWatcher() : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (TextUtil.isEmpty(
                    viewModel.username.get()
                )
                || TextUtil.isEmpty(
                    viewModel.password.get()
                )
                || TextUtil.isEmpty(
                    viewModel.passwordRepeat.get()
                )
            ) {
                binding.btAccessSubmit.background = resources.getDrawable(com.crease.componentd.data.R.drawable.shape_common_submit_no_click)
                binding.btAccessSubmit.isEnabled = false
            } else {
                binding.btAccessSubmit.background = resources.getDrawable(com.crease.componentd.data.R.drawable.shape_common_submit_click)
                binding.btAccessSubmit.isEnabled = true
            }
        }
    }

}
