/*
 * Shows a logout screen that lists the accounts in AccountManager, each with a check control that
 * opens a confirm dialog, plus a button that logs out the whole session. The button path calls
 * AuthApi.logout with the client id, secret and access token. Except for an IOException while
 * offline, every outcome then clears LoginSession, sets the success result code and finishes.
 * Confirming the account whose name equals the session user id calls removeAllTokens, which
 * deletes the accounts and ends the session. Any other account has only its own token removed and
 * its row hidden. When sessions are enabled, a SessionHelper is started in onResume and stopped in
 * onPause.
 */
package com.pridalio.android.paycoid.auth;

import android.accounts.Account;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.g0;

import com.google.gson.h_2;
import com.pridalio.android.paycoid.LangType;
import com.pridalio.android.paycoid.PaycoId;
import com.pridalio.android.paycoid.R;
import com.pridalio.android.paycoid.account.AccountManager;
import com.pridalio.android.paycoid.api.AuthApi;
import com.pridalio.android.paycoid.api.MemberApi;
import com.pridalio.android.paycoid.base.BaseActivity;
import com.pridalio.android.paycoid.log.DebugLogger;
import com.pridalio.android.paycoid.log.Logger;
import com.pridalio.android.paycoid.model.user.MemberResult;
import com.pridalio.android.paycoid.network.callback.ApiCallback;
import com.pridalio.android.paycoid.network.transport.response.ApiResponse;
import com.pridalio.android.paycoid.oauth.response.ApiResult;
import com.pridalio.android.paycoid.util.ProgressUtils;
import com.pridalio.android.paycoid.util.ResponseLogger;
import com.pridalio.android.paycoid.util.SessionHelper;
import com.pridalio.android.paycoid.util.StringUtils;
import com.pridalio.android.paycoid.util.TextResolver;
import com.pridalio.android.paycoid.util.TokenHelper;
import com.pridalio.android.paycoid.widget.PaycoIdButtonView;
import com.pridalio.android.paycoid.widget.PaycoIdDialogBuilder;
import com.pridalio.android.paycoid.widget.PaycoIdTextLogoutView;
import com.pridalio.android.paycoid.widget.TitleMenuView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class LogoutActivity  extends BaseActivity {
    private final static String TAG = LogoutActivity.class.getSimpleName();
    private TitleMenuView titleMenuView;
    private PaycoIdButtonView logoutButtonView;

    /**
     * Created in onResume only when sessions are enabled, and onPause calls stop on it under the
     * same check, so it relies on onResume having run first.
     */
    private SessionHelper sessionHelper = null;
    /**
     * Passed to setResult before finishing on each logout and token-removal path, including those
     * where the server call failed or reported an error.
     */
    private int successResultCode = AuthCallbackResultCodeOffset.VIEW_LOGOUT_SUCCESS.getResultCode();
    private int failResultCode = AuthCallbackResultCodeOffset.VIEW_LOGOUT_FAIL.getResultCode();

    /**
     * Default language until onCreate replaces it with AuthSettings.getLangType(); it is used for
     * every TextResolver lookup, the progress display and the network error dialog.
     */
    private LangType langType = LangType.KOREAN;


    /**
     * Called from initViews once both views have been found, since both fields are dereferenced
     * here.
     */
    private void initListeners() {
        titleMenuView.setTitleClickListener(new TitleMenuView.TitleClickListener() {
            @Override
            public void onTitleEvent(TitleMenuView.TitleEventType titleEvent) {
                // The left title action goes through onBackPressed, while the right one calls
                // finish directly and sets no result code.
                if (TitleMenuView.TitleEventType.LEFT.equals(titleEvent)) {
                    onBackPressed();
                } else if (TitleMenuView.TitleEventType.RIGHT.equals(titleEvent)) {
                    finish();
                }
            }
        });

        logoutButtonView.setButtonClickListener(new PaycoIdButtonView.ClickListener() {
            @Override
            public void onClick() {
                AuthConfig authConfig = PaycoId.getInstance().getConfig();
                // The configured pre-logout hook runs synchronously before the logout request
                // starts, so it runs while the session is still intact.
                if (authConfig.preLogout.preLogoutListener != null) {
                    DebugLogger.debug(TAG, "## onPreLogoutListener.onPreconditionLogout()");
                    authConfig.preLogout.preLogoutListener.onPreconditionLogout();
                }

                doLogout2();
            }
        });

    }

    /**
     * A null account shows nothing. The cancel button has no listener, so only the confirm button
     * leads to handleAccountLogout.
     */
    private void showLogoutConfirmDialog(final Account account, final View accountView) {

        if (account != null) {
            new PaycoIdDialogBuilder(LogoutActivity.this).setTitleText(TextResolver.getText(LogoutActivity.this, langType, R.string.logout_confirm_title))
                    .setNegativeButton(TextResolver.getText(LogoutActivity.this, langType, R.string.cancel), null)
                    .setPositiveButton(TextResolver.getText(LogoutActivity.this, langType, R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handleAccountLogout(account, accountView);
                        }
                    }).create().show();
        }
    }

    private void showAccountList() {
        TextView titleText = (TextView) findViewById(R.id.account_list_title);
        // The list title string is used as a format, with AuthSettings.getDisplayName() as its
        // argument.
        titleText.setText(String.format(TextResolver.getText(LogoutActivity.this, langType, R.string.logout_account_list_title), AuthSettings.getDisplayName()));

        final LinearLayout accountLayout = (LinearLayout) findViewById(R.id.account_list_layout);
        // Removes rows left from a previous onResume, so the list is rebuilt rather than appended
        // each time the screen returns.
        accountLayout.removeAllViews();

        Account[] secondaryAccounts = AccountManager.getAccounts();

        for (int i = 0; i < secondaryAccounts.length; i++) {

            final Account account = secondaryAccounts[i];


            final PaycoIdTextLogoutView logoutView = (PaycoIdTextLogoutView) getLayoutInflater().inflate(R.layout.item_logout_account, null);
            // Row ids are offset by 100 from the array index, so the first account gets id 100 and
            // the second 101.
            logoutView.setId(i + 100);
            logoutView.setIdText(account.name);
            logoutView.setCheckClickListener(new PaycoIdTextLogoutView.ClickListener() {
                @Override
                public void onClick() {
                    // Each listener captures its own account and row view, so the dialog and the
                    // later removal act on that row.
                    showLogoutConfirmDialog(account, logoutView);
                }
            });
            accountLayout.addView(logoutView);

        }
    }


    /**
     * Logs out the whole session; the progress shown here is hidden again on every branch below.
     */
    private void doLogout2() {
        ProgressUtils.show(LogoutActivity.this, langType);
        // The server is called only when all three values are non-blank. Otherwise the else branch
        // logs which ones were blank, printing the client id but never the secret or token, and
        // still ends the session locally.
        if (!StringUtils.isBlank(AuthSettings.getClientId()) && !StringUtils.isBlank(AuthSettings.getClientSecret())
                && !StringUtils.isBlank(LoginSession.getInstance().getAccessToken())) {
            AuthApi.logout(AuthSettings.getClientId(), AuthSettings.getClientSecret(), LoginSession.getInstance().getAccessToken(), new ApiCallback<JSONObject>() {
                @Override
                public void onSuccess(@g0 ApiResponse<JSONObject> response) {
                    try {
                        ApiResult oauthResponse = new ApiResult(response.getBody());
                        // A response counts as failed if isSuccess is false or its result code is
                        // not "0"; either case is only logged.
                        if (!oauthResponse.isSuccess() || !oauthResponse.getResultInfo().getCode().equals("0")) {
                            ResponseLogger.log(TAG, response.getBody(), "[doLogout()]AuthApi.logout() API call not success:clientId=" + AuthSettings.getClientId() + "|accessToken=" + (StringUtils.isBlank(LoginSession.getInstance().getAccessToken()) ? "blank" : "not blank") + "|response=");
                        }
                        // the session is cleared even when the logout response reports an error
                        LoginSession.getInstance().clear();
                        setResult(successResultCode);
                        ProgressUtils.hide();
                        finish();
                    } catch (Exception e) {
                        Logger.errorWithException(TAG, e.getMessage(), e);
                        LoginSession.getInstance().clear();
                        setResult(successResultCode);
                        ProgressUtils.hide();
                        finish();
                    }
                }

                @Override
                public void onFailure(@g0 Exception e) {
                    // Only an IOException while the device reports no network keeps the activity
                    // open with a network error dialog, leaving the session intact so the user can
                    // retry. Any other failure ends the session as a success would.
                    if (e instanceof IOException && !isNetworkAvailable()) {
                        ProgressUtils.hide();
                        showNetworkErrorDialog(langType);
                    } else {
                        Logger.error(TAG, "AuthApi.logout() API call onFailure():" + e.getLocalizedMessage());
                        LoginSession.getInstance().clear();
                        setResult(successResultCode);
                        ProgressUtils.hide();
                        finish();
                    }
                }
            });
        } else {
            Logger.error(TAG, "[doLogout()]AuthApi.logout() API params blank error:" +
                    "clientId=" + (StringUtils.isBlank(AuthSettings.getClientId()) ? "blank" : AuthSettings.getClientId()) +
                    "|clientSecret=" + (StringUtils.isBlank(AuthSettings.getClientSecret()) ? "blank" : "not blank") +
                    "|accessToken=" + (!StringUtils.isBlank(LoginSession.getInstance().getAccessToken()) ? "not blank" : "blank"));
            LoginSession.getInstance().clear();
            setResult(successResultCode);
            ProgressUtils.hide();
            finish();
        }
    }


    /**
     * Must run after setContentView in onCreate, since it looks up views from activity_logout and
     * then attaches listeners to them.
     */
    private void initViews() {
        titleMenuView = (TitleMenuView) findViewById(R.id.title_menu_view);
        logoutButtonView = (PaycoIdButtonView) findViewById(R.id.logout_button);

        titleMenuView.setCenterTitle(TextResolver.getText(LogoutActivity.this, langType, R.string.logout_title));
        ((TextView) findViewById(R.id.logout_description)).setText(
                TextResolver.getText(LogoutActivity.this, langType, R.string.logout_description));

        initListeners();
    }

    private void removeAccountView(final Account account, final View accountView) {
        // Posted to the UI thread because it is reached from API callbacks. It hides the progress,
        // deletes the account from AccountManager and sets the row to GONE instead of removing it
        // from the layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 화면에서 감춰준다.
                ProgressUtils.hide();
                removeAccount(account);
                accountView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes the server token for one non-primary account. It passes false to buildTokenList and
     * removeTokenByTokenList, along with the AccountManager id for the account name. Every outcome
     * except an offline IOException ends in removeAccountView, so the account is deleted locally
     * even when the server reports an error.
     */
    private void removeAccountToken(final HashSet<Account> accountSet, final Account account, final View accountView) {
        h_2 tokenList = TokenHelper.buildTokenList(accountSet, false);
        // With no token list the server call is skipped and the account is removed locally at
        // once.
        if (tokenList == null) {
            Logger.error(TAG, "LogoutActivity.removeId() API call onFailure(): tokenList is null");
            removeAccountView(account, accountView);
            return;
        }

        MemberApi.removeTokenByTokenList(AuthSettings.getMemberDomain(), tokenList, false, AccountManager.getAccountId(account.name), new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(@g0 ApiResponse<JSONObject> response) {
                try {
                    MemberResult memberResult = new MemberResult(response.getBody());
                    if (!memberResult.isSuccess()) {
                        ResponseLogger.log(TAG, response.getBody(), "MemberApi.removeTokenByTokenList() API call not success:");
                    }
                    removeAccountView(account, accountView);
                } catch (Exception e) {
                    Logger.errorWithException(TAG, e.getMessage(), e);
                    removeAccountView(account, accountView);
                }
            }

            @Override
            public void onFailure(@g0 Exception e) {
                if (e instanceof IOException && !isNetworkAvailable()) {
                    ProgressUtils.hide();
                    showNetworkErrorDialog(langType);
                } else {
                    Logger.error(TAG, "MemberApi.removeTokenByTokenList() API call onFailure():" + e.getLocalizedMessage());
                    removeAccountView(account, accountView);
                }
            }
        });
    }


    private void handleAccountLogout(final Account account, final View accountView) {
        HashSet<Account> accountSet = new HashSet<Account>();
        accountSet.add(account);

        // A name equal to the session user id is the logged-in primary id, so the whole session
        // ends through removeAllTokens; any other account loses only its own token and row.
        if (account.name.equals(LoginSession.getInstance().getUserId())) { //primary id 로그아웃
            removeAllTokens(accountSet);
        } else { //secondary id 로그아웃
            removeAccountToken(accountSet, account, accountView);
        }
    }

    //로그인된 id에서 secondary id를 삭제하는 경우를 위해
    private void removeAccount(final Account account) {
        // Deletes by account name only; no other field of the Account is used.
        AccountManager.removeAccount(account.name, false);
    }


    /**
     * Deletes each non-null account in the set by name; an empty set skips the loop.
     */
    private void removeAccounts(HashSet<Account> accountSet) {
        //로그인된 id에서 primary id까지 모두 삭제된 경우를 위해
        int accountSetSize = accountSet.size();
        if (accountSetSize > 0) {
            Iterator<Account> iterator = accountSet.iterator();
            while (iterator.hasNext()) {
                Account account = iterator.next();
                if (account != null) {
                    AccountManager.removeAccount(account.name, false);
                }
            }
        }
    }

    /**
     * Ends the session for the primary account. It shows progress and asks the member domain to
     * remove the tokens built with true and no account id. It then deletes the accounts, clears
     * LoginSession, sets the success code and finishes.
     */
    private void removeAllTokens(final HashSet<Account> accountSet) {
        ProgressUtils.show(LogoutActivity.this, langType);
        h_2 tokenList = TokenHelper.buildTokenList(accountSet, true);
        // A null token list skips the server call but still runs the same local cleanup, so logout
        // does not stall on a missing token.
        if (tokenList == null) {
            Logger.error(TAG, "LogoutActivity.removeTokens() API call onFailure(): tokenList is null");
            removeAccounts(accountSet);
            LoginSession.getInstance().clear();
            setResult(successResultCode);
            ProgressUtils.hide();
            finish();
            return;
        }

        MemberApi.removeTokenByTokenList(AuthSettings.getMemberDomain(), tokenList, true, null, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(@g0 ApiResponse<JSONObject> response) {
                try {
                    MemberResult memberResult = new MemberResult(response.getBody());
                    if (!memberResult.isSuccess()) {
                        ResponseLogger.log(TAG, response.getBody(), "MemberApi.removeTokenByTokenList() API call not success:");
                    }
                    removeAccounts(accountSet);

                    LoginSession.getInstance().clear();
                    setResult(successResultCode);
                    ProgressUtils.hide();
                    finish();
                } catch (Exception e) {
                    Logger.errorWithException(TAG, e.getMessage(), e);
                    removeAccounts(accountSet);
                    LoginSession.getInstance().clear();
                    setResult(successResultCode);
                    ProgressUtils.hide();
                    finish();
                }
            }

            @Override
            public void onFailure(@g0 Exception e) {
                // As in doLogout2, only an offline IOException keeps the screen open, and the
                // accounts and session then stay untouched.
                if (e instanceof IOException && !isNetworkAvailable()) {
                    ProgressUtils.hide();
                    showNetworkErrorDialog(langType);
                } else {
                    Logger.error(TAG, "MemberApi.removeTokenByTokenList() API call onFailure():" + e.getLocalizedMessage());
                    removeAccounts(accountSet);
                    LoginSession.getInstance().clear();
                    setResult(successResultCode);
                    ProgressUtils.hide();
                    finish();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is read before setContentView and initViews so that every text resolved
        // there uses it.
        langType = AuthSettings.getLangType();
        setContentView(R.layout.activity_logout);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AuthSettings.isSessionEnabled()) {
            sessionHelper.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing here does not return early, so showAccountList and the session start below
        // still run in this call.
        if (!LoginSession.getInstance().isLoggedIn()) {
            finish();
        }

        // The list is rebuilt on each resume, so accounts changed elsewhere appear when the screen
        // returns.
        showAccountList();

        if (AuthSettings.isSessionEnabled()) {
            // A new helper on each resume replaces the one stopped in onPause.
            sessionHelper = new SessionHelper(this);
            sessionHelper.start();
        }
    }
}
