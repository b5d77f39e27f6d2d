// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth) GoogleSignInClient.
// Real Google sign-in needs Google Play services, so the project uses a local sign-in: the
// "sign-in screen" is whatever result the caller gets back for the intent below, which
// GoogleSignIn.getSignedInAccountFromIntent then turns into a signed-in local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    /** Action of the sign-in intent; it is addressed to the app's own package. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.clearAccount();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.clearAccount();
        return Tasks.forResult(null);
    }
}
