// Stand-in for GoogleSignIn: the sign-in screen is not here; its result Intent carries the chosen account id
// as the extra "accountId", which becomes the last signed-in account (kept in the app's preferences).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.b;
import com.google.android.gms.e.h;

public class a {
    private static final String ACCOUNT_ID = "accountId";
    private static Context context;

    public static c a(Activity activity, GoogleSignInOptions options) {
        context = activity.getApplicationContext();
        return new c(activity);
    }

    public static GoogleSignInAccount a(Context context) {
        String id = preferences(context).getString(ACCOUNT_ID, null);
        return id == null ? null : new GoogleSignInAccount(id);
    }

    public static h<GoogleSignInAccount> a(Intent data) {
        String id = data == null ? null : data.getStringExtra(ACCOUNT_ID);
        if (id == null) {
            return new h<>(null, new b(12501, "sign-in cancelled"));
        }
        preferences(context).edit().putString(ACCOUNT_ID, id).apply();
        return new h<>(new GoogleSignInAccount(id), null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
