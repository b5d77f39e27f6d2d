// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth) GoogleSignIn.
// Real Google sign-in needs Google Play services and a Google account on the device, so the
// project uses this local sign-in. Any result intent signs in a local account (e-mail from the
// intent extra "authAccount" if present, else "user@example.com"); a null intent is a failed
// sign-in. The signed-in account is kept in memory until signOut() or revokeAccess().
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String DEFAULT_EMAIL = "user@example.com";
    /** CommonStatusCodes.INTERNAL_ERROR, what the real client reports for a null result intent. */
    private static final int INTERNAL_ERROR = 8;

    private static volatile GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(INTERNAL_ERROR, "No sign-in result"));
        }
        String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null || email.isEmpty()) {
            email = DEFAULT_EMAIL;
        }
        GoogleSignInAccount account = new GoogleSignInAccount(email);
        lastSignedInAccount = account;
        return Tasks.forResult(account);
    }

    static void clearAccount() {
        lastSignedInAccount = null;
    }
}
