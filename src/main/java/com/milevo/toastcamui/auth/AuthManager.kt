/*
 * Singleton that opens authentication screens with startActivityForResult and sends their outcome
 * to one OnAuthListener. The login, register and checkPassword calls each store a RequestSet
 * holding the request code and listener. The host activity must forward its results to
 * onActivityResult, which matches the code, calls the listener and clears all stored state. The
 * token login first tries a direct login. Only when the policies are not yet agreed does it keep
 * the idp, token and feature flag and open the policy screen, whose result then completes the
 * login with the agreed policies.
 */
package com.milevo.toastcamui.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.fasterxml.jackson.core.type.TypeReference
import com.milevo.toastcamcore.auth.AuthManager2
import com.milevo.toastcamcore.auth.idp.IdentityProvider
import com.milevo.toastcamcore.util.JacksonHelper
import com.milevo.toastcamui.AppResources

object AuthManager {
  /**
   * Holds the single pending request; each new call overwrites it, so only the latest listener
   * receives a result.
   */
  private var requestSet: RequestSet? = null
  private var idp: IdentityProvider? = null
  private var token: String? = null
  private var featureEnabled: Boolean? = null

  class RequestSet(val requestCode: Int, val onAuthListener: OnAuthListener) {
  }

  var toolbarStyle: ToolbarStyle? = null

  fun login(
    activity: Activity,
    requestCode: Int = 1024,
    idp: IdentityProvider,
    token: String,
    onAuthListener: OnAuthListener
  ) {
    // Kept in a field because onActivityResult must pass the same flag when the policy screen
    // finishes the login.
    featureEnabled = activity.resources.getBoolean(AppResources.Bool.featureEnabled)
    AuthManager2.loginWithoutParams(
      idp,
      token,
      featureEnabled!!,
      { onAuthListener.onSuccess() },
      {
        // The policies have to be agreed first; the login is finished in onActivityResult
        if (it == AuthManager2.AuthResult.PolicyNotAgreed) {
          this.idp = idp
          this.token = token
          requestSet = RequestSet(requestCode, onAuthListener)
          activity.startActivityForResult(
            AuthActivity.createIntent(activity, AuthActivity.Type.POLICY_AGREE),
            requestCode
          )
        } else {
          onAuthListener.onFailure()
        }
      })
  }

  fun login(
    activity: Activity,
    requestCode: Int = 1024,
    onAuthListener: OnAuthListener) {
    requestSet = RequestSet(requestCode, onAuthListener)
    activity.startActivityForResult(AuthActivity.createIntent(activity, AuthActivity.Type.LOGIN),
        requestCode)
  }

  fun register(
    activity: Activity,
    requestCode: Int = 1024,
    onAuthListener: OnAuthListener) {
    requestSet = RequestSet(requestCode, onAuthListener)
    activity.startActivityForResult(AuthActivity.createIntent(activity, AuthActivity.Type.REGISTER),
        requestCode)
  }

  fun checkPassword(
    activity: Activity,
    requestCode: Int = 1024,
    onAuthListener: OnAuthListener) {
    requestSet = RequestSet(requestCode, onAuthListener)
    activity.startActivityForResult(
      AuthActivity.createIntent(activity, AuthActivity.Type.CHECK_PASSWORD),
      requestCode)
  }

  /**
   * Started without a request code, so no listener learns the outcome.
   */
  fun changePassword(activity: Activity) {
    activity.startActivity(
      AuthActivity.createIntent(activity, AuthActivity.Type.PASSWORD_CHANGE))
  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // Returning false tells the caller the result is not for this object, because nothing is
    // pending or the code differs.
    val requestSet = this.requestSet ?: return false
    if (requestSet.requestCode != requestCode) {
      return false
    }
    val token = this.token
    // Only the token login stores a token, so a non-null token marks a result from the policy
    // screen.
    if (token != null) {
      // Result of the policy agreement screen
      val policyJson = data?.getStringExtra("agree")
      if (policyJson == null) {
        requestSet.onAuthListener.onFailure()
      } else {
        val mapTypeRef = object : TypeReference<Map<String, String>>() {}
        // The "agree" extra is parsed into a string-to-string map that is passed on as the agreed
        // policies; Jackson throws on malformed text, and the state below is then not cleared.
        val policies = JacksonHelper.mapper.readValue(policyJson, mapTypeRef)
        AuthManager2.login(
          idp!!,
          token,
          featureEnabled!!,
          policies,
          { requestSet.onAuthListener.onSuccess() },
          { requestSet.onAuthListener.onFailure() })
      }
    } else {
      when (resultCode) {
        Activity.RESULT_OK -> requestSet.onAuthListener.onSuccess()
        // Result code 1000 ends the request silently: no callback runs, but the state is still
        // cleared below.
        1000 -> {
          // no callback for this result
        }
        else -> requestSet.onAuthListener.onFailure()
      }
    }
    // After this clearing, a later result with the same code returns false until a new request is
    // made.
    this.requestSet = null

    this.token = null
    idp = null
    featureEnabled = null
    return true
  }

  class ToolbarStyle(
    val titleColor: Int,
    val titleSize: Int,
    val backgroundColor: Int,
    val height: Int,
    val titleTypeface: Typeface,
    val backIcon: Drawable
  )

  interface OnAuthListener {
    fun onSuccess()
    fun onFailure()
  }
}
