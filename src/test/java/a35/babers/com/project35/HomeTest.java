package a35.babers.com.project35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstRunSavesBluOpensTutorialSignsInAndTracksHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("blu", PreferenceManager.getDefaultSharedPreferences(home).getString("theme", ""));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyIntro.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isSignedIn());
        assertEquals(Color.parseColor("#303F9F"),
                ((CardView) home.findViewById(R.id.card_view_1)).getCardBackgroundColor().getDefaultColor());
        assertEquals(MainActivity.type, ((TextView) home.findViewById(R.id.np)).getTypeface());
        assertEquals(1, home.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));

        Map<String, String> hit = ((AnalyticsApplication) home.getApplication()).getDefaultTracker().getHits().get(0);
        assertEquals("home page P35", hit.get("screen"));
        assertEquals("home P35", hit.get("category"));
    }
}
