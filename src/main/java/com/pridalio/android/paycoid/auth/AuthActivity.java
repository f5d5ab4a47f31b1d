/*
 * Single entry activity for authentication screens. onCreate reads the AuthActionType stored under
 * the "authActionType" extra and hands the Intent to a matching handler. Each handler copies the
 * relevant extras into a new Bundle and asks FragmentNavigator to show an AuthFragment, or for
 * simple login a SimpleLoginFragment under a fixed tag. That tag lets onActivityResult find the
 * simple login fragment later and forward activity results to it. A missing or unhandled action
 * ends the activity.
 */
package com.pridalio.android.paycoid.auth;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.pridalio.android.paycoid.PaycoIdExtraInfo;
import com.pridalio.android.paycoid.Resources;
import com.pridalio.android.paycoid.model.user.SimpleToken;
import com.pridalio.android.paycoid.ui.BaseActivity;
import com.pridalio.android.paycoid.ui.FragmentNavigator;

/**
 * 인증에 대한 요청이 이뤄지는 Activity 입니다.
 * 회원가입, 로그인, 아이디/비밀번호 찾기 등의 기능을 제공합니다.
 */
public class AuthActivity extends BaseActivity {

    private static final String TAG = AuthActivity.class.getSimpleName();
    /**
     * Shared by handleSimpleLogin, startSimpleFragment and onActivityResult; changing it in only
     * one place would stop results reaching the fragment.
     */
    private static final String SIMPLE_FRAGMENT_TAG = "paycoid_auth_simple_fragment";


    /**
     * Copies the action and extra info into fragment arguments and shows a SimpleLoginFragment
     * tagged with SIMPLE_FRAGMENT_TAG, so it can later receive forwarded results.
     */
    private void handleSimpleLogin(Intent intent) {
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");
        // The cast yields null when the extra is absent, and that null is stored in the bundle as
        // it is.
        PaycoIdExtraInfo data = (PaycoIdExtraInfo) intent.getSerializableExtra("authExtraInfo");

        bundle.putSerializable("authActionType", action);
        bundle.putSerializable("authExtraInfo", data);
        FragmentNavigator.showFragmentWithTag(this, new SimpleLoginFragment(), bundle, SIMPLE_FRAGMENT_TAG);
    }


    /**
     * Unlike the other handlers, this one passes a SimpleToken under "simpleToken" instead of the
     * extra info.
     */
    private void handleServiceAgreement(Intent intent) {
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");
        SimpleToken simpleToken = (SimpleToken) intent.getSerializableExtra("simpleToken");

        bundle.putSerializable("authActionType", action);
        bundle.putSerializable("simpleToken", simpleToken);
        FragmentNavigator.showFragment(this, new AuthFragment(), bundle);
    }


    /**
     * The find-id, find-password, join and login handlers build identical arguments; the stored
     * action is the only argument that differs between them.
     */
    private void handleFindId(Intent intent) {
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");
        PaycoIdExtraInfo data = (PaycoIdExtraInfo) intent.getSerializableExtra("authExtraInfo");

        bundle.putSerializable("authActionType", action);
        bundle.putSerializable("authExtraInfo", data);
        FragmentNavigator.showFragment(this, new AuthFragment(), bundle);
    }


    private void handleFindPassword(Intent intent) {
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");
        PaycoIdExtraInfo data = (PaycoIdExtraInfo) intent.getSerializableExtra("authExtraInfo");

        bundle.putSerializable("authActionType", action);
        bundle.putSerializable("authExtraInfo", data);
        FragmentNavigator.showFragment(this, new AuthFragment(), bundle);
    }

    private void handleJoin(Intent intent) {
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");
        PaycoIdExtraInfo data = (PaycoIdExtraInfo) intent.getSerializableExtra("authExtraInfo");

        bundle.putSerializable("authActionType", action);
        bundle.putSerializable("authExtraInfo", data);
        FragmentNavigator.showFragment(this, new AuthFragment(), bundle);
    }

    private void handleLogin(Intent intent) {
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");
        PaycoIdExtraInfo data = (PaycoIdExtraInfo) intent.getSerializableExtra("authExtraInfo");

        bundle.putSerializable("authActionType", action);
        bundle.putSerializable("authExtraInfo", data);
        FragmentNavigator.showFragment(this, new AuthFragment(), bundle);
    }


    /**
     * 자동로그인 기능을 수행합니다.
     *
     * @param intent 요청 정보가 담긴 Intent
     */
    private void handleSimpleAccount(Intent intent) {
        // Only the action is passed; no extra info or token is read from the Intent.
        Bundle bundle = new Bundle();
        AuthActionType action = (AuthActionType) intent.getSerializableExtra("authActionType");

        bundle.putSerializable("authActionType", action);
        FragmentNavigator.showFragment(this, new AuthFragment(), bundle);
    }


    /**
     * Starts the logout view.
     *
     * @param bundle the parameters if necessary.
     */
    protected void startViewLogout(Bundle bundle) {
        // Takes a Bundle built by the caller instead of reading the Intent; the VIEW_LOGOUT branch
        // in onCreate does not call this.
        FragmentNavigator.showLogoutFragment(this, new AuthFragment(), bundle);
    }


    /**
     * Starts the simple fragment.
     *
     * @param bundle the parameters if necessary.
     */
    protected void startSimpleFragment(Bundle bundle) {
        // Uses the same tag as handleSimpleLogin, so onActivityResult can also reach a fragment
        // shown this way.
        FragmentNavigator.showSimpleFragmentWithTag(this, new SimpleLoginFragment(), bundle, SIMPLE_FRAGMENT_TAG);
    }


    /**
     * Starts the fragment.
     *
     * @param bundle the parameters if necessary.
     */
    protected void startFragment(Bundle bundle) {
        FragmentNavigator.showFragmentInPlace(this, new AuthFragment(), bundle);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only to the fragment shown under SIMPLE_FRAGMENT_TAG; AuthFragment
        // instances are shown without a tag and do not receive them here.
        Fragment fragment = getFragmentManager().findFragmentByTag(SIMPLE_FRAGMENT_TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources.Layout.activity_auth);
        Intent intent = getIntent();

        if (intent != null) {
            AuthActionType authActionType
                    = (AuthActionType) intent.getSerializableExtra("authActionType");

            // Without an action there is nothing to show, so the activity closes at once; the
            // return keeps execution from reaching the switch, which would throw on null.
            if (authActionType == null) {
                finish();
                return;
            }

            switch (authActionType) {

                // 자동로그인
                case SIMPLE_ACCOUNT:
                    handleSimpleAccount(intent);
                    break;

                case SIMPLE_LOGIN:
                    handleSimpleLogin(intent);
                    break;

                case LOGIN:
                    handleLogin(intent);
                    break;

                case JOIN:
                    handleJoin(intent);
                    break;

                case FIND_ID:
                    handleFindId(intent);
                    break;

                case FIND_PASSWORD:
                    handleFindPassword(intent);
                    break;

                case SERVICE_AGREEMENT:
                    handleServiceAgreement(intent);
                    break;

                // VIEW_LOGOUT shows nothing and keeps the activity open with its empty layout.
                case VIEW_LOGOUT:
                    break;

                // LOGOUT and the one-time and app-login actions land here and close the activity.
                default:
                    finish();
                    break;
            }
        } else {
            // Without an Intent there is no action to dispatch.
            finish();
        }
    }

}
