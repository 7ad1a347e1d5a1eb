/*
 * Tests the registration screen AccessResActivity: opening it from the Me page, the order of its
 * validation toasts, the failure toast, when submit is enabled, and the password-visibility
 * toggles. fill sets the three fields, and submit runs through a click or through
 * viewModel.submitAccess. A successful submit finishes the activity, stores the login, sends a
 * sync with register "1" and updates the Me page.
 */
package com.nornetia.mtemplate.us.usui.login

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorletor.btemplate.begin.ui.MainFirstActivity
import com.nornetia.mtemplate.us.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.launch
import testing.server
import testing.setting
import testing.settle
import testing.settleUntil
import testing.startedIntents

@RunWith(RobolectricTestRunner::class)
class AccessResActivityTest {
    /**
     * The seeded account already exists, so registering that name triggers the duplicate rule.
     */
    private val data = """{"users": [{"user_id": 1001, "token": "t-1001", "account": "xiaoming", "password": "secret1"}]}"""

    private fun fill(activity: AccessResActivity, username: String, password: String, repeat: String) {
        activity.findViewById<EditText>(R.id.et_access_username).setText(username)
        activity.findViewById<EditText>(R.id.et_access_password).setText(password)
        activity.findViewById<EditText>(R.id.et_access_password_repeat).setText(repeat)
    }

    /**
     * Clears earlier toasts, clicks submit, waits for a toast or for the activity to finish, and
     * checks that no dialog is still showing.
     */
    private fun toastAfterSubmit(activity: AccessResActivity): String? {
        ShadowToast.reset()
        activity.findViewById<View>(R.id.bt_access_submit).performClick()
        // A successful submit shows no toast, so finishing also ends the wait.
        settleUntil { ShadowToast.getTextOfLatestToast() != null || activity.isFinishing }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theMePageOpensRegistrationAndShowsTheNewUserAfterIt() {
        val server = server(data)
        val main = launch(MainFirstActivity::class.java)
        // Waits for the guest init, so the Me page has a user before the login button is used.
        settleUntil { setting("user_id") != null }
        main.findViewById<View>(R.id.tv_us_login).performClick()
        // The login button starts exactly one intent, which is reused to launch the screen with
        // its extras.
        val intent = startedIntents().single()
        val activity = launch(AccessResActivity::class.java, intent)
        assertEquals("新用户注册", activity.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        fill(activity, "xiaohong", "secret2", "secret2")

        // A null toast together with the finishing activity means the registration succeeded.
        assertNull(toastAfterSubmit(activity))
        assertTrue(activity.isFinishing)
        assertEquals(listOf("xiaohong" to "secret2"), server.received("/api/user/register").map { it["account"] to it["password"] })
        // 1003 follows the seeded 1001 and the guest id the Me page created when it launched.
        assertEquals(listOf(1, "xiaohong", 1003), listOf(setting("login_state"), setting("account"), setting("user_id")))
        assertEquals(listOf("1"), server.received("/api/user/sync").map { it["register"] })
        // The Me page shows the new account without being relaunched.
        assertEquals("xiaohong", main.findViewById<TextView>(R.id.tv_us_nickname).text.toString())
        assertEquals("ID:1003", main.findViewById<TextView>(R.id.tv_us_id).text.toString())
    }

    @Test
    fun eachRuleStopsTheSubmitWithItsToastInOrder() {
        val server = server(data)
        val activity = launch(AccessResActivity::class.java)
        // Each case passes every earlier rule and breaks the next one, so the toasts pin the check
        // order. For example, "abcde" with password "1" reports the username length first, and
        // only the last case reaches the server.
        for ((fields, toast) in listOf(
            listOf("", "", "") to "用户名不能为空",
            listOf("abcdef", "secret1", "") to "密码不能为空",
            listOf("abcde", "1", "1") to "用户名至少6位",
            listOf("abcdef", "12345", "12345") to "密码至少为6位",
            listOf("abc de", "secret1", "secret1") to "用户名格式不正确",
            listOf("abcdef", "secret!", "secret!") to "密码格式不正确",
            listOf("abcdef", "secret1", "secret2") to "前后密码输入不一致",
            listOf("xiaoming", "secret1", "secret1") to "该账号已被注册"
        )) {
            fill(activity, fields[0], fields[1], fields[2])
            activity.viewModel.submitAccess()
            // Waiting is needed because the duplicate check depends on the server's reply.
            settleUntil { ShadowToast.getTextOfLatestToast() == toast }
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // Only the duplicate case sent a register request; the local rules stopped all the others.
        assertEquals(1, server.received("/api/user/register").size)
        assertFalse(activity.isFinishing)
        assertNull(setting("login_state"))
    }

    @Test
    fun aFailedRequestShowsRegistrationFailed() {
        // A users value that is not a list makes registration fail, which shows the failure toast.
        server("""{"users": "none"}""")
        val activity = launch(AccessResActivity::class.java)
        fill(activity, "xiaohong", "secret2", "secret2")
        assertEquals("注册失败", toastAfterSubmit(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun submitNeedsAllThreeFieldsAndTheEyesShowThePasswords() {
        server()
        val activity = launch(AccessResActivity::class.java)
        val submit = activity.findViewById<View>(R.id.bt_access_submit)
        fill(activity, "abcdef", "secret1", "")
        // Submit stays disabled until all three fields have text; once enabled it gets the click
        // background.
        assertFalse(submit.isEnabled)
        activity.findViewById<EditText>(R.id.et_access_password_repeat).setText("x")
        assertTrue(submit.isEnabled)
        assertEquals(com.crease.componentd.data.R.drawable.shape_common_submit_click, shadowOf(submit.background).createdFromResId)

        val field = activity.findViewById<EditText>(R.id.et_access_password)
        activity.findViewById<ImageView>(R.id.iv_access_password).performClick()
        settle(100)
        // The first eye click sets the bare password variation without TYPE_CLASS_TEXT, shows the
        // open-eye icon and moves the cursor to the end, 7 for "secret1".
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType)
        assertEquals(R.drawable.ic_access_password_show, shadowOf(activity.findViewById<ImageView>(R.id.iv_access_password).drawable).createdFromResId)
        assertEquals(7, field.selectionStart)
        activity.findViewById<ImageView>(R.id.iv_access_password).performClick()
        settle(100)
        // A second click sets the class-text password type again.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType)
        activity.findViewById<ImageView>(R.id.iv_access_password_repeat).performClick()
        settle(100)
        // The repeat field's eye toggles only its own field.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, activity.findViewById<EditText>(R.id.et_access_password_repeat).inputType)

        activity.findViewById<View>(R.id.tv_toolbar_back).performClick()
        settle(100)
        assertTrue(activity.isFinishing)
    }
}
