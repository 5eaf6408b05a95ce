/*
 * Shows the prova layout and starts a user-initiated sign-in, handled by BaseGameActivity, when
 * its sign-in button is pressed. Both result callbacks here are empty, so nothing in this activity
 * reacts to success or failure.
 */
package a35.babers.com.project35;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.json.JSONArray;

public class Prova2 extends BaseGameActivity implements View.OnClickListener {

    Activity activity;
    JSONArray arrayRes;
    String nome, img;
    AlertDialog alert;
    TextView pp;
    private GoogleSignInOptions gso;
    private int RC_SIGN_IN = 100;
    private GoogleApiClient mGoogleApiClient;
    private SignInButton signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prova);
        activity = this;

        signInButton = findViewById(R.id.button_sign_in);


        // The activity itself is the listener, so clicks arrive in onClick below.
        signInButton.setOnClickListener(this);
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onClick(View view) {
        // Compares by identity, so only the button found in onCreate starts sign-in.
        if (view == signInButton) {
            beginUserInitiatedSignIn();
        }
    }
}
