/*
 * Shows a bottom-anchored comment input dialog that opens the soft keyboard when shown and when
 * touched, counts typed characters, and hands the trimmed text to a SendListener on submit. The
 * views are bound in onCreate, so input, submitButton and countView stay null until the dialog is
 * first shown, and the companion helpers and listeners reach those fields only after that. Tapping
 * the top area dismisses the dialog. Submitting only hides the keyboard and calls the listener, so
 * closing the dialog is left to the caller.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import keyboard.KeyboardUtil

import com.lorletor.btemplate.begin.R

import core.dmfh.mvvmx.R as MvvmxR

import inc.tutal.deck.util.R as UtilR

import utils.TextUtil

/**
 * 评论弹窗
 */
class FareachCommentDialog(context: Context,replyName : String) : AppCompatDialog(context, UtilR.style.dialog_center),View.OnClickListener {
    /**
     * Bound from the inflated layout in onCreate; the non-null assertions on it in onClick and the
     * companion helpers depend on that having run.
     */
    private var input: EditText? = null
    private var submitButton: TextView? = null
    private var countView: TextView? = null
    private var sendListener: SendListener? = null
    private var inputMethodManager: InputMethodManager? = null
    private var topLayout: RelativeLayout? = null
    private var replyName = replyName
    private var context = context
    init {
        // Must run before setContentView, so it is done at construction rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
    private fun bindViews(view: View) {
        topLayout = view.findViewById(R.id.rl_fareach_top)
        input = view.findViewById(R.id.et_fareach_input)
        submitButton = view.findViewById(R.id.bt_fareach_submit)
        countView = view.findViewById(R.id.tv_fareach_et_num)
        topLayout?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
    }
    private fun setupWindow() {
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        setCancelable(true)
        // Asks for the keyboard to be shown when the window gets focus, alongside the explicit
        // focus and show done in showKeyboard.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_fareach_top -> {
                dismiss()
            }
            R.id.bt_fareach_submit -> {
                val content = input!!.text.toString()
                // 去掉首尾空白字符
                var start = 0
                var len = content.length - 1
                var flag = false
                // Characters with code 32 or below count as blank. The loop first moves start past
                // leading blanks; once flag flips, it moves len back past trailing ones. Example:
                // "  ab " ends with start 2 and len 3, giving "ab". An empty or all-blank input
                // leaves start at len + 1, giving an empty string.
                while (start <= len) {
                    val s = if (flag) content[len] else content[start]
                    val isSpace = s.toInt() <= 32

                    if (!flag) {
                        if (!isSpace) {
                            flag = true
                        } else {
                            start++
                        }
                    } else {
                        if (isSpace) {
                            len--
                        } else {
                            break
                        }
                    }
                }
                val result = content.subSequence(start, len + 1).toString()
                // The dialog stays open here; with no listener set, the text goes nowhere.
                KeyboardUtil.hideKeyboard(input)
                sendListener?.onSend(result)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_fareach_comment, null) as ViewGroup
        bindViews(view)
        setContentView(view)
        setupWindow()
        // Captured so the companion helpers can reach this dialog's private views.
        val dialog = this
        // 弹窗显示时，自动弹出软键盘
        setOnShowListener { di -> showKeyboard(dialog, di) }
        //设置回复人
        if(!TextUtil.isEmpty(replyName)){
            input!!.hint = "回复：" + replyName
        }
        //当手动点击输入框的时候，编辑栏自动弹出
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The helper returns false, so the EditText still handles the touch itself and cursor
        // placement and focus work as usual.
        input!!.setOnTouchListener { v, event ->  showKeyboardOnTouch(dialog, v, event) }
        input!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The counter only displays the length against 1000; nothing here limits the
                // input.
                countView?.setText(s.length.toString() + "/1000")
                // Any character, blank ones included, enables the button, even though submit
                // trimming may reduce such input to an empty string.
                if (s.length > 0) {
                    submitButton?.isEnabled = true
                    submitButton?.setTextColor(context.resources.getColor(MvvmxR.color.white))
                    submitButton?.setBackground(context.resources.getDrawable(UtilR.drawable.shape_fareach_commit_submit_green))
                } else {
                    submitButton?.isEnabled = false
                    submitButton?.setTextColor(context.resources.getColor(MvvmxR.color.color_999999))
                    submitButton?.setBackground(context.resources.getDrawable(UtilR.drawable.shape_fareach_commit_submit))
                }
            }
        })
    }
    fun setOnSendListener(listener: SendListener?) {
        sendListener = listener
    }
    /**
     * Receives the trimmed text on submit; onClick never passes null, though the type allows it.
     */
    interface SendListener {
        fun onSend(text: String?)
    }
    companion object {
        /**
         * Runs from the show listener after onCreate has bound the input, and focuses the input
         * before asking for the keyboard, since showSoftInput acts on a focused view.
         */
        private fun showKeyboard(dialog: FareachCommentDialog, di: DialogInterface?) {
            dialog.input!!.isFocusableInTouchMode = true
            dialog.input!!.requestFocus()
            val imm = dialog.input!!.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(dialog.input, InputMethodManager.SHOW_IMPLICIT)
        }
        private fun showKeyboardOnTouch(dialog: FareachCommentDialog, v: View, event: MotionEvent): Boolean {
            dialog.inputMethodManager!!.showSoftInput(v, InputMethodManager.SHOW_FORCED)
            return false
        }
    }
}
