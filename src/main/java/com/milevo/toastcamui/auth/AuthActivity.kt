/*
 * Hosts one authentication fragment and turns its outcome into an activity result for the caller.
 * createIntent stores the flow type as a string. That type is read lazily to pick the header title
 * and to create the fragment, which gets this activity as its listener before it is attached.
 * Login, password and policy callbacks set RESULT_OK and finish, and the policy callback also
 * returns the agreement value. Every exit goes through the overridden finish, which removes the
 * activity from ActivityStack.
 */
package com.milevo.toastcamui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.milevo.toastcamcore.auth.AuthManager2
import com.milevo.toastcamcore.auth.idp.EmailIdp
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ListItemBinding
import com.milevo.toastcamui.util.ActivityStack
import com.milevo.toastcamui.util.MessageHelper

class AuthActivity : AppCompatActivity(), AuthFragment.AuthListener {
    /**
     * Each value string equals its constant name, so Type.valueOf can restore it from the intent
     * extra.
     */
    enum class Type(val value: String) {
        LOGIN("LOGIN"),
        REGISTER("REGISTER"),
        CHECK_PASSWORD("CHECK_PASSWORD"),
        PASSWORD_CHANGE("PASSWORD_CHANGE"),
        POLICY_AGREE("POLICY_AGREE")
    }

    companion object {
        const val TYPE_KEY = "type"
        const val AGREE_KEY = "agree"

        @JvmStatic
        fun createIntent(activity: Activity, type: Type): Intent {
            val intent = Intent(activity, AuthActivity::class.java)
            intent.putExtra(TYPE_KEY, type.value)
            return intent
        }
    }

    /**
     * Throws if the intent lacks the type extra or holds a name that is not a Type, so launches
     * must go through createIntent.
     */
    private val typeLazy = lazy { Type.valueOf(intent.getStringExtra(TYPE_KEY)!!) }
    private val type: Type by typeLazy

    /**
     * Built on first access in onCreate, after the intent type can be read.
     */
    private val fragmentLazy = lazy { AuthFragment.newInstance(type) }
    private val fragment: AuthFragment by fragmentLazy

    private lateinit var binding: ListItemBinding

    private fun tryClose() {
        // The fragment consumes the back action first if it can navigate back itself
        if (fragment.goBackIfPossible()) {
            return
        }
        // Result code 1000 differs from RESULT_OK, which only the completed-flow paths set.
        setResult(1000)
        finish()
    }

    private fun setupListeners() {
        binding.iconImage.setOnClickListener { tryClose() }
        // Replaces the default back behaviour of finishing at once, so back also goes through
        // tryClose.
        onBackPressedDispatcher.addCallback {
            tryClose()
        }
    }

    override fun onLogin(token: String) {
        // If the second callback runs, it only shows the SSL error message and leaves the activity
        // open.
        AuthManager2.loginWithoutParams(
            EmailIdp,
            token,
            resources.getBoolean(AppResources.BoolIds.KEEP_SESSION),
            {
                setResult(RESULT_OK)
                finish()
            },
            { onSslError() }
        )
    }

    override fun onSslError() {
        MessageHelper.showMessage(this, AppResources.StringIds.SSL_ERROR)
    }

    override fun onPolicyAgree(value: String) {
        val intent = Intent()
        intent.putExtra(AGREE_KEY, value)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPasswordValid() {
        setResult(RESULT_OK)
        finish()
    }

    override fun finish() {
        // Runs on every exit path, including the one from onStop.
        ActivityStack.removeStack(this)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applied only when a toolbar style is set; otherwise the layout's own header look stays.
        AuthManager.toolbarStyle?.let { toolbarStyle: AuthManager.ToolbarStyle ->
            binding.apply {
                iconContainer.setBackgroundColor(toolbarStyle.backgroundColor)
                captionText.setTextColor(toolbarStyle.titleColor)
                captionText.textSize = toolbarStyle.titleSize.toFloat()
                iconContainer.layoutParams.height = toolbarStyle.height
                captionText.typeface = toolbarStyle.titleTypeface
                iconImage.setImageDrawable(toolbarStyle.backIcon)
                dividerView.setBackgroundColor(toolbarStyle.backgroundColor)
            }
        }
        binding.captionText.text = when (type) {
            Type.LOGIN -> getString(AppResources.StringIds.LOGIN_TITLE)
            Type.REGISTER -> getString(AppResources.StringIds.REGISTER_TITLE)
            Type.CHECK_PASSWORD -> getString(AppResources.StringIds.CHECK_PASSWORD_TITLE)
            Type.PASSWORD_CHANGE -> getString(AppResources.StringIds.PASSWORD_CHANGE_TITLE)
            Type.POLICY_AGREE -> "서비스 약관동의"
        }
        setupListeners()
        // Set before the fragment is attached, so its callbacks reach this activity.
        fragment.listener = this
        supportFragmentManager.beginTransaction()
            .add(AppResources.ViewIds.FRAGMENT_CONTAINER, fragment)
            .commit()
    }

    override fun onStop() {
        super.onStop()
        // Finishing on every stop ends the flow once the activity leaves the screen, with
        // RESULT_CANCELED if no result was set yet.
        finish()
    }
}
