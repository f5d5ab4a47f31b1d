/*
 * Account authenticator screen that does no work of its own. On creation it checks
 * AccountChecker.isAvailable() and either forwards to AuthActivity with the SIMPLE_ACCOUNT action
 * or shows a localized toast. It finishes in both cases.
 */
package com.pridalio.android.paycoid.account;

import android.accounts.AccountAuthenticatorActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pridalio.android.paycoid.LangType;
import com.pridalio.android.paycoid.Resources;
import com.pridalio.android.paycoid.auth.AuthActionType;
import com.pridalio.android.paycoid.auth.AuthActivity;
import com.pridalio.android.paycoid.util.TextResolver;
import com.pridalio.android.paycoid.widget.ToastHelper;

public class AuthenticatorActivity extends AccountAuthenticatorActivity {

    private static final String TAG = AuthenticatorActivity.class.getSimpleName();



    private void launchAuthentication() {
        boolean isAccountAvailable = AccountChecker.isAvailable();

        if (isAccountAvailable) {

            Intent intent = new Intent(this, AuthActivity.class);
            // NEW_TASK together with CLEAR_TASK starts AuthActivity in a fresh task, clearing any
            // activities already in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // AuthActivity.onCreate reads this key and routes SIMPLE_ACCOUNT to
            // handleSimpleAccount.
            intent.putExtra("authActionType", AuthActionType.SIMPLE_ACCOUNT);

            startActivity(intent);
            // Finishing after forwarding removes this activity instead of leaving it behind
            // AuthActivity.
            finish();
        }
        else {
            // 계정을 사용할 수 없으면 안내 메시지를 표시하고 종료합니다.
            ToastHelper.makeText(this, TextResolver.getText(this,
                                                            LangType.fromCode(TextResolver.getLanguageCode()),
                                                            Resources.String.account_unavailable),
                                 Toast.LENGTH_LONG).show();
            finish();
        }
    }



    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchAuthentication();
    }
}
