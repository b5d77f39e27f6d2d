// Stand-in for Google API Client Library for Android (com.google.api-client:google-api-client-android)
// GoogleAccountCredential. The real one gets OAuth2 tokens from Google Play services
// (GoogleAuthUtil), which a build or test machine does not have, so this one signs each request
// with a local token made from the selected account name ("local-" + name), which a local Drive
// replacement can check.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private Account selectedAccount;

    private GoogleAccountCredential() {
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        if (scopes == null || scopes.isEmpty()) {
            throw new IllegalArgumentException("scopes must not be empty");
        }
        return new GoogleAccountCredential();
    }

    public final Account getSelectedAccount() {
        return selectedAccount;
    }

    public final void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    /** The token for the selected account; fails, as the real one does, when none is selected. */
    public String getToken() throws IOException {
        if (selectedAccount == null) {
            throw new IOException("No account selected");
        }
        return "local-" + selectedAccount.name;
    }

    @Override
    public void initialize(HttpRequest request) throws IOException {
        request.getHeaders().setAuthorization("Bearer " + getToken());
    }
}
