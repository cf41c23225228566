// Stand-in for the GoogleSignInClient: the sign-in screen's Intent, and silent sign-in with the last account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.b;
import com.google.android.gms.e.h;

public class c {
    private final Context context;

    c(Context context) {
        this.context = context;
    }

    public Intent a() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public h<GoogleSignInAccount> b() {
        GoogleSignInAccount account = a.a(context);
        return account != null ? new h<>(account, null) : new h<>(null, new b(4, "sign-in required"));
    }
}
