/*
 * Unlike the SDK, this stub answers only the login request code and reads the token from a plain
 * extra.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Stand-in for the Facebook SDK's callback manager: turns the sign-in screen's result, forwarded
 * from onActivityResult, into the login callback that LoginManager registered.
 */
public class CallbackManager {
    public FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (token == null) {
            loginCallback.onError(new FacebookException("Sign-in returned no access token"));
        } else {
            loginCallback.onSuccess(new LoginResult(new AccessToken(token)));
        }
        return true;
    }
}
