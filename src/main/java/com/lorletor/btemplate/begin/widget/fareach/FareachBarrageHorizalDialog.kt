/*
 * Shows a full-width input dialog, built from the horizontal barrage layout, pinned to the bottom
 * of the screen. The trimmed text goes to a registered OnSendListener on submit. onCreate binds
 * the field, counter and button, sets the content and then sizes the window. A show listener
 * focuses the field and opens the keyboard. A text watcher switches the button between a disabled
 * grey look and an enabled green one as the field empties or fills.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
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

class FareachBarrageHorizalDialog  (private val context: Context) : AppCompatDialog(context,
    DeckUtilR.style.dialog_center1
), View.OnClickListener{
    private var inputEditText: EditText? = null
    private var countText: TextView? = null
    private var submitButton: Button? = null
    private var sendListener: OnSendListener? = null

    private var inputMethodManager: InputMethodManager? = null

    /**
     * The title feature has to be requested before setContentView runs in onCreate, so it is done
     * here in the constructor.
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
     * Sets a bottom gravity, full width and content height on the window, makes back and outside
     * touches cancel it, and asks for a visible keyboard whenever the window takes focus.
     */
    private fun setupWindow() {
        val window = this.window!!
        window.setGravity(Gravity.BOTTOM)

        val params = window.attributes

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.bt_fareach_submit -> {
                // Strips every character at or below a space from both ends, so whitespace-only
                // input sends an empty string even though the button is enabled.
                val content = inputEditText!!.text.toString().trim { it <= ' ' }
                KeyboardUtil.hideKeyboard(inputEditText)
                sendListener?.onSend(content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.dialog_fareach_horizonal_barrage, null) as ViewGroup

        bindViews(view)
        setContentView(view)
        setupWindow()

        // This waits for the show event so that the field is in an on-screen window before it
        // takes focus and requests the keyboard.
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
            // Not consuming the touch lets the EditText handle it normally. The forced show
            // reopens the keyboard once a submit has hidden it.
            return@setOnTouchListener false
        }

        inputEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // This only runs on edits, so the initial counter and button state come from the
            // layout until the text first changes.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    // An empty field resets the counter to 20 and disables submitting.
                    countText!!.text = "20"
                    submitButton!!.isEnabled = false
                    submitButton!!.setTextColor(context.getResources().getColor(MvvmxR.color.color_999999))
                    submitButton!!.background = context.resources.getDrawable(DeckUtilR.drawable.bg_fareach_comment_edit)

                }
                else {
                    // Counts down from 20 by the text length; for example, 7 characters show "13".
                    countText!!.text = "${20 - s.length}"
                    submitButton!!.isEnabled = true
                    submitButton!!.setTextColor(context.getResources().getColor(MvvmxR.color.white))
                    submitButton!!.background = context.resources.getDrawable(DeckUtilR.drawable.shape_fareach_barrage_submit_green)
                }
            }

        })
    }

    /**
     * Keeps only the latest listener. With none set, submit just hides the keyboard.
     */
    fun setOnSendListener(listener: OnSendListener?){
        sendListener = listener
    }

    /**
     * Receives the trimmed field text, which may be empty, each time submit is clicked.
     */
    interface OnSendListener{
        fun onSend(content: String)
    }
}
