/*
 * Stand-in for Google sign-in's button, which no registry serves: a plain button that a layout
 * holds and that shows its text.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
