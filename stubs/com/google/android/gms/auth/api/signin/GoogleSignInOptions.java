/*
 * Stand-in for Google sign-in's options, which no registry serves: only the type that the app
 * declares.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
}
