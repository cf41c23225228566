// Stand-in for the Play Games entry point (Games): hands out the leaderboards client.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class c_2 {
    public static d a(Activity activity, GoogleSignInAccount account) {
        return new d(activity, account);
    }
}
