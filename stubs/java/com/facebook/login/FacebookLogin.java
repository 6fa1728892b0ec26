// Stand-in for the Facebook sign-in: no Facebook app is set up in this build (fbAppId "0"), so
// every sign-in ends as dismissed.
package com.facebook.login;

import com.zenrirex.login.LoginListener;

public class FacebookLogin {
    /** The four options of the real sign-in change nothing when no sign-in takes place. */
    public void login(boolean option1, boolean option2, boolean option3, boolean option4, LoginListener listener) {
        listener.onDismissed();
    }
}
