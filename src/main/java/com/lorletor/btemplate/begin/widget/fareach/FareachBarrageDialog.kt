/*
 * Shows a full-width input dialog pinned to the bottom of the screen and passes the trimmed text
 * to a registered OnSendListener when the submit button is clicked. onCreate inflates the layout,
 * binds the field, counter and button, then sizes the window. A show listener focuses the field
 * and raises the keyboard. A text watcher keeps the counter and the button's enabled state and
 * look in step with the field. Any down touch that no view consumes dismisses the dialog.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.content.Context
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
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import keyboard.KeyboardUtil

import com.lorletor.btemplate.begin.R
import core.dmfh.mvvmx.R as MvvmxR
import inc.tutal.deck.util.R as DeckUtilR

class FareachBarrageDialog  (private val context: Context, private val hostActivity: Activity) : AppCompatDialog(context,
    DeckUtilR.style.dialog_center1
), View.OnClickListener{
    private var inputEditText: EditText? = null
    private var countText: TextView? = null
    private var submitButton: Button? = null
    private var sendListener: OnSendListener? = null

    private var inputMethodManager: InputMethodManager? = null

    /**
     * The title feature has to be requested before content is set, so it runs in the constructor,
     * ahead of setContentView in onCreate.
     */
    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun bindViews(view: ViewGroup) {
        inputEditText = view.findViewById(R.id.et_fareach_input)
        countText = view.findViewById(R.id.tv_fareach_et_num)
        submitButton = view.findViewById(R.id.bt_fareach_submit)
        submitButton?.setOnClickListener(this)
    }

    /**
     * Pins the window to the bottom at full width and content height. Back presses and outside
     * touches cancel it, and the keyboard is requested whenever the window gains focus. The view
     * argument is not read.
     */
    private fun setupWindow(view: ViewGroup?) {
        val window = this.window!!
        window.setGravity(Gravity.BOTTOM)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)

        val params = window.attributes

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.bt_fareach_submit -> {
                // Trims every character at or below a space from both ends, so "  hi " sends "hi".
                // A field holding only spaces still enables the button and sends an empty string.
                val content = inputEditText!!.text.toString().trim { it <= ' ' }
                KeyboardUtil.hideKeyboard(inputEditText)
                sendListener?.onSend(content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.dialog_fareach_barrage, null) as ViewGroup

        bindViews(view)
        setContentView(view)
        setupWindow(view)

        // Focus and the keyboard request wait until the dialog is shown, because showSoftInput
        // acts on a focused view in a window that is on screen.
        this.setOnShowListener {
            inputEditText!!.isFocusableInTouchMode = true
            inputEditText!!.requestFocus()
            //使用系统api弹出键盘
            (inputEditText!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT)
        }

        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 在按下输入区域的时候弹出键盘
        inputEditText!!.setOnTouchListener { v, event ->
            inputMethodManager!!.showSoftInput(v, InputMethodManager.SHOW_FORCED)
            // Returning false leaves the touch unconsumed, so the EditText still places the
            // cursor. The forced show brings the keyboard back after a submit has hidden it.
            return@setOnTouchListener false
        }

        // The watcher only reacts to edits, so until the first change the counter and button keep
        // the state the layout gives them.
        inputEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    countText!!.text = "20"
                    submitButton!!.isEnabled = false
                    submitButton!!.setTextColor(context.getResources().getColor(MvvmxR.color.color_ededed))
                    submitButton!!.background = context.resources.getDrawable(DeckUtilR.drawable.shape_fareach_barrage_submit)

                }
                else {
                    // The counter shows 20 minus the current length; for example, 5 characters
                    // display "15".
                    countText!!.text = "${20 - s.length}"
                    submitButton!!.isEnabled = true
                    submitButton!!.setTextColor(context.getResources().getColor(MvvmxR.color.white))
                    submitButton!!.background = context.resources.getDrawable(DeckUtilR.drawable.shape_fareach_barrage_submit_green)
                }
            }

        })
    }

    /**
     * Down events that no view in the dialog consumed arrive here, and each one dismisses the
     * dialog and is consumed. Other actions fall through to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                dismiss()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces any earlier listener. With null, a submit only hides the keyboard.
     */
    fun setOnSendListener(listener: OnSendListener?){
        sendListener = listener
    }

    interface OnSendListener{
        fun onSend(content: String)
    }

    override fun show() {
        super.show()
    }
}
