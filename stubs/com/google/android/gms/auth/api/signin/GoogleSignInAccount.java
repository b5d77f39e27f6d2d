// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth) GoogleSignInAccount.
// Real Google sign-in needs Google Play services and a Google account on the device, so the
// project uses this local sign-in: the account is only an e-mail address.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {
    /** Account type of Google accounts, as the real getAccount() reports. */
    private static final String ACCOUNT_TYPE = "com.google";

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, ACCOUNT_TYPE);
    }
}
