package com.lorletor.btemplate.begin.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorletor.btemplate.begin.R

/** The main screen, at route /bootUp/MainFirstActivity. */
class MainFirstActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_first)
    }
}
