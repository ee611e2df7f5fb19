/*
 * Wraps Facebook login around one CallbackManager created in the constructor. Each login registers
 * a callback on the shared LoginManager singleton, then starts a read-permission login asking only
 * for public_profile. The host activity must forward its onActivityResult here so the
 * CallbackManager can hand the result to that callback. The listener overload turns results into
 * Drarorex messages: on success or error it notifies both the given listener and DrarorexSdkUser,
 * and a cancel produces nothing. The other overload registers the caller's FacebookCallback
 * directly.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.UserWrapper;

import java.util.Arrays;

/****************************************
 *
 * Facebook 登录信息实体对象
 *
 ************************************/
public class FaceBookObject {
    /**
     * The only permission requested at login.
     */
    private static final String PERMISSION = "public_profile";

    private CallbackManager callbackManager;

    public FaceBookObject() {
        setCallbackManager(CallbackManager.Factory.create());
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    /**
     * Each call registers a new callback on the singleton LoginManager with this object's
     * CallbackManager, then starts the login at once.
     */
    public void initFaceBookLogin(Activity mActivity, final DrarorexSDKListener onCallBack) {
        LoginManager.getInstance().registerCallback(getCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        accessToken.getUserId();

                        System.out.println("----------success");

                        // The token is stored before either notification is sent, so code reacting
                        // to the success message runs after it is set.
                        DrarorexSdkUser.getInstance().setFaceBookLoginToken(accessToken);

                        Message msg = new Message();
                        msg.what = UserWrapper.FACEBOOK_LOGIN_SUCCES;
                        onCallBack.onCallBack(msg);
                        DrarorexSdkUser.getInstance().
                                faceBookLoginNotify(UserWrapper.FACEBOOK_LOGIN_SUCCES);
                    }

                    // No message is built here, so neither the listener nor DrarorexSdkUser hears
                    // of a cancelled login.
                    @Override
                    public void onCancel() {
                        // do nothing
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Message msg = new Message();
                        msg.what = UserWrapper.FACEBOOK_LOGIN_FALIED;
                        onCallBack.onCallBack(msg);
                        DrarorexSdkUser.getInstance().
                                faceBookLoginNotify(UserWrapper.FACEBOOK_LOGIN_FALIED);

                        // Only authorization errors log the Facebook session out; this happens
                        // after both failure notifications have gone out.
                        if (exception instanceof FacebookAuthorizationException) {
                            // 授权失败
                            LoginManager.getInstance().logOut();

                            System.out.print("----------onError:");

                        }
                    }
                });

        LoginManager facebook = LoginManager.getInstance();
        // These two lines set the audience and login behavior to their current values, so the
        // LoginManager defaults stay unchanged.
        facebook.setDefaultAudience(facebook.getDefaultAudience());
        facebook.setLoginBehavior(facebook.getLoginBehavior());
        facebook.logInWithReadPermissions(mActivity, Arrays.asList(PERMISSION));
    }

    /**
     * Same login start, but results go straight to the caller's callback with no Drarorex messages
     * and no stored token.
     */
    public void initFaceBookLogin(Activity mActivity,
                                  FacebookCallback<LoginResult> onCallBack) {
        LoginManager.getInstance().registerCallback(getCallbackManager(),
                onCallBack);

        LoginManager facebook = LoginManager.getInstance();
        facebook.setDefaultAudience(facebook.getDefaultAudience());
        facebook.setLoginBehavior(facebook.getLoginBehavior());
        facebook.logInWithReadPermissions(mActivity, Arrays.asList(PERMISSION));
    }

    /**
     * Must be called from the host activity's onActivityResult, or the registered callback never
     * gets the login result; the null check covers a manager cleared through setCallbackManager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getCallbackManager() != null) {
            getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
