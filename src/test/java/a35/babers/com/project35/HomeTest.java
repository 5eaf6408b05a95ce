/*
 * Checks MainActivity's start-up, its options and game-services dialogs, and its achievement logic
 * under Robolectric. Most tests save a theme and the first-run flag before building the activity,
 * so it sees a later run; the first-run test saves nothing. Dialogs are taken as the latest one
 * shown after a button click, and started activities are read from Robolectric shadows. AppRate's
 * process-wide instance is cleared before each test, so launch counts and rate dialogs belong to
 * that test alone.
 */
package a35.babers.com.project35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The theme names that the options dialog has cards for. Each card has a mark view whose id is
     * card_view_, then the name, then 2.
     */
    private static final String[] COLOURS = {"blu", "rosso", "verde", "arancione", "viola", "rosa", "marrone", "ciano", "giallo"};

    /** A later run: the theme and the first-run flag are already saved. */
    static MainActivity startAgain(String theme) {
        // commit rather than apply makes sure the values are written before the activity is built
        // and reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("theme", theme).putString("firstTime", "false").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int cardColour(View root, int id) {
        // A card holds a ColorStateList, and its default colour is the one shown in the normal
        // state.
        return ((CardView) root.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    static Dialog open(MainActivity home, int button) {
        // Relies on the click showing a dialog; if it shows none, the result is whatever dialog
        // was shown last, or null.
        home.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** AppRate keeps one instance per process, holding the context of the app that made it. */
    @Before
    public void freshAppRate() throws Exception {
        // Clearing the private static field singleton by reflection makes the next AppRate use
        // build a fresh instance for this test's application.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @Test
    public void firstRunSavesBluOpensTutorialSignsInAndTracksHome() {
        // No preferences are saved first, so this counts as a first run.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("blu", PreferenceManager.getDefaultSharedPreferences(home).getString("theme", ""));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyIntro.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isSignedIn());
        assertEquals(Color.parseColor("#303F9F"), cardColour(home.getWindow().getDecorView(), R.id.card_view_1));
        assertEquals(MainActivity.type, ((TextView) home.findViewById(R.id.np)).getTypeface());
        // AppRate has counted this single launch in its own preference file.
        assertEquals(1, home.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));

        // The first hit sent is from the home screen, and it carries the screen name that was set
        // on the tracker when it was sent.
        Map<String, String> hit = ((AnalyticsApplication) home.getApplication()).getDefaultTracker().getHits().get(0);
        assertEquals("home page P35", hit.get("screen"));
        assertEquals("home P35", hit.get("category"));
    }

    @Test
    public void rateDialogShowsFromTheSecondLaunchTwoDaysAfterInstall() {
        startAgain("blu");
        // The first later launch, with an install date of now, shows no rate dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The install date is moved three days back, and a second launch in the same test raises
        // the launch count to 2, which brings the dialog up.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
        startAgain("blu");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void laterRunOpensNoTutorialAndBeginsNoSignIn() {
        MainActivity home = startAgain("blu");

        // firstTime is false, so neither MyIntro nor a sign-in is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isSignedIn());
    }

    @Test
    public void tutorialOpensFromOptionsAndTellsHowToPlayWithAWayBack() {
        Dialog options = open(startAgain("blu"), R.id.opzioni);
        options.findViewById(R.id.intro).performClick();
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyIntro.class.getName(), intro.getComponent().getClassName());

        // The tutorial is built from that intent; it must show the regole text exactly once, and
        // fatto must finish it.
        MyIntro tutorial = Robolectric.buildActivity(MyIntro.class, intro).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        tutorial.getWindow().getDecorView().findViewsWithText(shown, tutorial.getString(R.string.regole), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        tutorial.findViewById(R.id.fatto).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aColourCardSavesTheThemeMarksItAloneAndCloseReopensHomeInIt() {
        MainActivity home = startAgain("blu");
        Dialog options = open(home, R.id.opzioni);
        // The saved blu theme is marked when the dialog opens.
        assertEquals(View.VISIBLE, options.findViewById(R.id.card_view_blu2).getVisibility());

        options.findViewById(R.id.card_view_rosso).performClick();

        assertEquals("rosso", PreferenceManager.getDefaultSharedPreferences(home).getString("theme", ""));
        for (String colour : COLOURS) {
            // Each mark's id is looked up by name, so one loop checks all nine.
            int mark = home.getResources().getIdentifier("card_view_" + colour + "2", "id", home.getPackageName());
            assertEquals(colour, colour.equals("rosso") ? View.VISIBLE : View.GONE, options.findViewById(mark).getVisibility());
        }
        // Closing the dialog starts MainActivity again, and the new instance takes the saved rosso
        // theme for its cards and status bar.
        options.findViewById(R.id.chiudi).performClick();
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals(Color.parseColor("#D32F2F"), cardColour(reopened.getWindow().getDecorView(), R.id.card_view_1));
        assertEquals(Color.parseColor("#D32F2F"), reopened.getWindow().getStatusBarColor());
    }

    @Test
    public void unknownThemeTakesTheBluPalette() {
        // nero is not one of the theme names, so the blu colours are used for both card levels.
        MainActivity home = startAgain("nero");

        assertEquals(Color.parseColor("#303F9F"), cardColour(home.getWindow().getDecorView(), R.id.card_view_1));
        assertEquals(Color.parseColor("#E8EAF6"), cardColour(home.getWindow().getDecorView(), R.id.card_view_21));
    }

    @Test
    public void gameServicesSignInFirstThenOpenAchievementsAndLeaderboard() {
        MainActivity home = startAgain("blu");
        Dialog services = open(home, R.id.game);

        // While signed out, the first tap on obiettivi only begins a sign-in and starts nothing
        // for a result; the second tap, now signed in, opens the achievements.
        services.findViewById(R.id.obiettivi).performClick();
        assertTrue(home.isSignedIn());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        services.findViewById(R.id.obiettivi).performClick();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        services.findViewById(R.id.classifica).performClick();
        Intent board = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, board.getAction());
        // The leaderboard intent names the leaderboard_highscore id from resources.
        assertEquals(home.getString(R.string.leaderboard_highscore), board.getStringExtra(Games.EXTRA_LEADERBOARD_ID));

        services.findViewById(R.id.chiudi).performClick();
        assertFalse(services.isShowing());
    }

    @Test
    public void classificaAlsoBeginsSignInWhenSignedOut() {
        MainActivity home = startAgain("blu");
        open(home, R.id.game).findViewById(R.id.classifica).performClick();

        assertTrue(home.isSignedIn());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void esciAndBackCloseTheTask() {
        MainActivity home = startAgain("blu");
        home.findViewById(R.id.esci).performClick();
        assertTrue(home.isFinishing());

        MainActivity other = startAgain("blu");
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void checkResultUnlocksEveryTierReachedAndSubmitsTheBest() {
        MainActivity home = startAgain("blu");
        home.beginUserInitiatedSignIn();
        // One 35-cell game gives blue and red.
        DbTest.store(home.db, "35", "34", 900);
        home.checkResult();
        assertEquals(Arrays.asList("achievement_blue", "achievement_red"), GameTest.unlocked(home));

        // One loss and ten more wins make 11 wins in 12 games, which adds brown; ten further
        // losses bring the total to 22 games, which adds green.
        DbTest.store(home.db, "6", "35", 100);
        for (int i = 0; i < 10; i++) {
            DbTest.store(home.db, "35", "36", 50);
        }
        home.checkResult();
        assertEquals(Arrays.asList("achievement_blue", "achievement_brown", "achievement_red"), GameTest.unlocked(home));

        for (int i = 0; i < 10; i++) {
            DbTest.store(home.db, "6", "5", 10);
        }
        home.checkResult();
        assertEquals(Arrays.asList("achievement_blue", "achievement_brown", "achievement_green", "achievement_red"),
                GameTest.unlocked(home));
        // The leaderboard keeps 900, the highest stored score, even though later games scored
        // less.
        assertEquals(900L, GameTest.best(home));
    }
}
