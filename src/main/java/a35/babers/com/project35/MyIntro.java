/*
 * Shows the my_intro layout and finishes the activity when the view with id fatto is clicked; it
 * keeps no state of its own.
 */
package a35.babers.com.project35;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Tutorial: tells how to play, and closes on its button.
 */
public class MyIntro extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_intro);

        findViewById(R.id.fatto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
