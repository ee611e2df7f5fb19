// Stand-in for the Facebook login SDK's LoginManager, which is not served here: no real
// sign-in happens; the activity result given to a CallbackManager decides the outcome.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {
    private static final String TAG = "Facebook";

    /** Intent extra holding the signed-in user's id in a RESULT_OK activity result. */
    public static final String EXTRA_USER_ID = "user_id";

    private static LoginManager instance;

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks =
            new WeakHashMap<CallbackManager, FacebookCallback<LoginResult>>();
    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private AccessToken currentToken;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public synchronized void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        Log.i(TAG, "registerCallback " + callback);
        callbacks.put(callbackManager, callback);
    }

    public DefaultAudience getDefaultAudience() {
        return defaultAudience;
    }

    public void setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    /** Only logs the request: no sign-in screen exists here. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i(TAG, "logInWithReadPermissions permissions=" + permissions
                + " audience=" + defaultAudience + " behavior=" + loginBehavior
                + " activity=" + (activity == null ? null : activity.getClass().getName()));
    }

    public synchronized void logOut() {
        Log.i(TAG, "logOut " + currentToken);
        currentToken = null;
    }

    /**
     * Called by the managers that CallbackManager.Factory creates: RESULT_OK with a user id in
     * EXTRA_USER_ID is a success, RESULT_CANCELED a cancel, anything else an error.
     */
    public boolean deliverResult(CallbackManager callbackManager, int requestCode, int resultCode,
            Intent data) {
        FacebookCallback<LoginResult> callback;
        synchronized (this) {
            callback = callbacks.get(callbackManager);
        }
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode
                + " userId=" + userId + " callback=" + callback);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && userId != null && !userId.isEmpty()) {
            AccessToken token = new AccessToken(userId);
            synchronized (this) {
                currentToken = token;
            }
            callback.onSuccess(new LoginResult(token));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            String reason = resultCode == Activity.RESULT_OK
                    ? "sign-in returned no user id"
                    : "sign-in failed with result code " + resultCode;
            callback.onError(new FacebookAuthorizationException(reason));
        }
        return true;
    }
}
