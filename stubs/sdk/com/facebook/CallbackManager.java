// Stand-in for the Facebook login SDK, which is not served here: hands an activity result
// to the callback that LoginManager registered for this manager.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public interface CallbackManager {

    /** Returns true when the result was delivered to a registered callback. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return LoginManager.getInstance().deliverResult(this, requestCode, resultCode, data);
                }
            };
        }
    }
}
