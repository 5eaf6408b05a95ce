/*
 * Drives Game_Page under Robolectric from a signed-in home screen. Taps reach the grid's
 * item-click listener, and the clock is frozen and set by hand so that times and scores are known.
 * Results are read back from the board list, the result dialog, the score table and the
 * achievement and leaderboard intents. Cells are named by adapter position in a seven-column grid
 * of 35, holding ora for the current cell, si for a reachable one, prima for a visited one and no
 * otherwise. Tests that wait on the clock or the end animation poll the main looper with real
 * sleeps.
 */
package a35.babers.com.project35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** A full tour of the board from cell 17, by the move table. */
    static final int[] TOUR = {20, 32, 29, 8, 11, 27, 6, 3, 0, 21, 24, 12, 33, 30, 9, 25, 4, 1, 22, 10, 13, 34, 18, 15,
            31, 19, 16, 28, 7, 23, 26, 5, 2, 14};
    /** Six cells from 17, then cell 29 has no free cell left. */
    static final int[] STUCK = {20, 32, 11, 8, 29};

    /**
     * Reads the unlocked achievement ids that the achievements intent carries under
     * Games.EXTRA_UNLOCKED and sorts them, so tests compare them with alphabetical lists whatever
     * the unlock order.
     */
    static List<String> unlocked(BaseGameActivity screen) {
        List<String> ids = Games.Achievements.getAchievementsIntent(screen.getApiClient()).getStringArrayListExtra(Games.EXTRA_UNLOCKED);
        Collections.sort(ids);
        return ids;
    }

    /**
     * Gives the score the leaderboard_highscore intent carries, or Long.MIN_VALUE when it carries
     * none, so a test expecting a real score fails rather than matching a default of zero.
     */
    static long best(BaseGameActivity screen) {
        return Games.Leaderboards.getLeaderboardIntent(screen.getApiClient(), screen.getString(R.string.leaderboard_highscore))
                .getLongExtra(Games.EXTRA_SCORE, Long.MIN_VALUE);
    }

    /** Opens the game page from home, signed in, in the given theme. */
    static Game_Page newGame(String theme) {
        // A later run does not sign in by itself, so the sign-in is begun by hand before np opens
        // the game; the page is then built from the intent that home started.
        MainActivity home = HomeTest.startAgain(theme);
        home.beginUserInitiatedSignIn();
        home.findViewById(R.id.np).performClick();
        return Robolectric.buildActivity(Game_Page.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static void tap(Game_Page page, int... cells) {
        for (int cell : cells) {
            // performItemClick calls the grid's item-click listener with the cell as its position;
            // no real child view is passed.
            page.gridView.performItemClick(null, cell, 0);
        }
    }

    /** Stops the clock and sets it, so the result is known. */
    static void clock(Game_Page page, int minutes, int seconds) {
        // Cancelling t and then idling the main looper lets any tick that is already posted run
        // now, so it cannot overwrite the minutes and seconds set after it.
        page.t.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        page.minutes = minutes;
        page.seconds = seconds;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static List<String> board(String... states) {
        return new ArrayList<>(Arrays.asList(states));
    }

    @Test
    public void aTapOnAReachableCellMovesAndUndoTakesItBack() {
        Game_Page page = newGame("blu");
        assertEquals(35, page.gridView.getAdapter().getCount());
        assertEquals(7, page.gridView.getNumColumns());
        // A copy, because tab is the live list that the page changes on each move.
        List<String> start = new ArrayList<>(page.tab);
        for (int i = 0; i < 35; i++) {
            // From the start cell 17, the reachable cells are three columns left or right in the
            // same row (14, 20) and two rows up or down and two columns aside (1, 5, 29, 33).
            String expected = i == 17 ? "ora" : Arrays.asList(1, 5, 14, 20, 29, 33).contains(i) ? "si" : "no";
            assertEquals(expected, start.get(i));
        }

        // Cell 0 is marked no, so the tap changes neither the board nor the move count.
        tap(page, 0);
        assertEquals(start, page.tab);
        assertEquals("0", page.mosse.getText().toString());

        tap(page, 14);
        assertEquals("1", page.mosse.getText().toString());
        assertEquals("prima", page.tab.get(17));
        assertEquals("ora", page.tab.get(14));
        // From 14 only 2 and 30 are offered, since 17 is now prima.
        assertEquals(Arrays.asList(2, 30), reachable(page));

        page.indietro.performClick();
        assertEquals(start, page.tab);
        // Undo restores the board but still counts as a move, so mosse reads 2 while num goes back
        // to 1.
        assertEquals("2", page.mosse.getText().toString());
        assertEquals(1, page.num);
        // A second undo at num 1 leaves num at 1: the start cell cannot be taken back.
        page.indietro.performClick();
        assertEquals(1, page.num);
    }

    /**
     * Positions holding si, in ascending order, so the result compares directly with sorted lists.
     */
    static List<Integer> reachable(Game_Page page) {
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < page.tab.size(); i++) {
            if (page.tab.get(i).equals("si")) {
                cells.add(i);
            }
        }
        return cells;
    }

    @Test
    public void aVisitedCellIsNeverReachableAgain() {
        Game_Page page = newGame("blu");
        tap(page, 20, 32, 29);

        // 17 and 32 are each one move from 29, but as prima cells they are not offered again,
        // which leaves only 8.
        assertEquals(Arrays.asList(8), reachable(page));
        assertEquals("prima", page.tab.get(17));
        assertEquals("prima", page.tab.get(32));
    }

    @Test
    public void theClockShowsMinutesAndSeconds() throws Exception {
        Game_Page page = newGame("blu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", page.tv.getText().toString());

        // A tick shows the fields as they were set and carries 60 seconds into a minute, so 0 min
        // 60 s reads 01:00 and 10 min 5 s reads 10:05.
        page.seconds = 60;
        assertEquals("01:00", nextTick(page));
        page.minutes = 10;
        page.seconds = 5;
        assertEquals("10:05", nextTick(page));
    }

    private static String nextTick(Game_Page page) throws InterruptedException {
        String before = page.tv.getText().toString();
        // The clock needs real time to pass, so the loop sleeps and idles the main looper up to
        // 100 times, about five seconds, until the text changes; if it never changes, the old text
        // is returned and the assertion fails.
        for (int i = 0; i < 100 && page.tv.getText().toString().equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.tv.getText().toString();
    }

    @Test
    public void noReachableCellBefore35IsALossScoredStoredAndReported() {
        Game_Page page = newGame("blu");
        // Five taps visit six cells. The clock is then set to 1 minute 60 seconds, 120 seconds in
        // all, before the move to 29 leaves nothing reachable.
        tap(page, 20, 32, 11, 8);
        clock(page, 1, 60);
        tap(page, 29);

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("Caselle: 6", text(result, R.id.caselle));
        assertEquals("Mosse: 5", text(result, R.id.mosse));
        assertEquals("Tempo: 02:00", text(result, R.id.tempo));
        // A loss scores 200 per cell, less 40 per move and 5 per second: 1200 - 200 - 600 = 400.
        int score = 200 * 6 - 40 * 5 - 5 * 120;
        assertEquals("Punteggio: " + score, text(result, R.id.punteggio));
        // text2 is hidden on a loss; the win test shows it visible.
        assertEquals(View.GONE, result.findViewById(R.id.text2).getVisibility());

        page.dbProject.openRead();
        Cursor row = page.dbProject.fetchPunteggi();
        assertTrue(row.moveToFirst());
        assertEquals("6", row.getString(row.getColumnIndex("caselle")));
        assertEquals("02:00", row.getString(row.getColumnIndex("tempo")));
        // The row's date is today's, in dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), row.getString(row.getColumnIndex("data")));
        assertEquals(score, row.getInt(row.getColumnIndex("punteggio")));
        page.dbProject.close();
        assertEquals(Arrays.asList("achievement_blue"), unlocked(page));
        assertEquals(score, best(page));

        result.findViewById(R.id.condividi).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The share goes through a chooser whose EXTRA_INTENT holds the text, with the Punteggio,
        // Caselle, Mosse and Tempo values on separate lines.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Punteggio: " + score + "\nCaselle: 6\nMosse: 5\nTempo: 02:00"));

        result.findViewById(R.id.esci).performClick();
        // esci on the result dialog starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void all35CellsIsAWinAfterTheEndAnimation() throws Exception {
        Game_Page page = newGame("blu");
        // Every tour cell except the last is tapped first, so the clock can be set to 60 seconds
        // before the final move completes all 35 cells.
        tap(page, Arrays.copyOf(TOUR, TOUR.length - 1));
        clock(page, 0, 60);
        tap(page, TOUR[TOUR.length - 1]);
        assertEquals(35, page.num);

        // The win dialog comes only after the end animation, so the test sets step to 30 and then
        // polls the looper with real sleeps for up to about five seconds.
        page.step = 30;
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.fine), text(result, R.id.text1));
        assertEquals(page.getString(R.string.battere), text(result, R.id.text2));
        assertEquals(View.VISIBLE, result.findViewById(R.id.text2).getVisibility());
        // A win scores 450 per cell, less 60 per move and 15 per second: 15750 - 2040 - 900 =
        // 12810.
        int score = 450 * 35 - 60 * 34 - 15 * 60;
        assertEquals("Punteggio: " + score, text(result, R.id.punteggio));
        assertEquals("Tempo: 01:00", text(result, R.id.tempo));
        assertEquals(Arrays.asList("achievement_blue", "achievement_red"), unlocked(page));
        assertEquals(score, best(page));
    }

    @Test
    public void checkResultUnlocksTierRanges() {
        Game_Page page = newGame("blu");
        // Nineteen stored losses give only blue. A twentieth, still a loss, adds green. Ten wins,
        // thirty games in all, add brown and red.
        for (int i = 0; i < 19; i++) {
            DbTest.store(page.dbProject, "6", "5", 10);
        }
        // Rows written through the page's own dbProject count here as played games.
        page.checkResult(0);
        assertEquals(Arrays.asList("achievement_blue"), unlocked(page));

        DbTest.store(page.dbProject, "6", "35", 10);
        page.checkResult(0);
        assertEquals(Arrays.asList("achievement_blue", "achievement_green"), unlocked(page));

        for (int i = 0; i < 10; i++) {
            DbTest.store(page.dbProject, "35", "40", 10);
        }
        page.checkResult(0);
        assertEquals(Arrays.asList("achievement_blue", "achievement_brown", "achievement_green", "achievement_red"), unlocked(page));
    }

    @Test
    public void aStoredWinUnlocksRedButALossOf35MovesDoesNot() {
        Game_Page page = newGame("blu");
        // A 6-cell row with 35 moves is not a win. Only a row with caselle 35 is listed by
        // getVittorie, whatever its move count, and only that row unlocks red.
        DbTest.store(page.dbProject, "6", "35", 10);
        page.checkResult(0);
        assertFalse(unlocked(page).contains("achievement_red"));

        DbTest.store(page.dbProject, "35", "36", 20);
        page.dbProject.openRead();
        Cursor wins = page.dbProject.getVittorie();
        assertEquals(1, wins.getCount());
        assertTrue(wins.moveToFirst());
        assertEquals("35", wins.getString(wins.getColumnIndex("caselle")));
        page.dbProject.close();
        page.checkResult(0);
        assertTrue(unlocked(page).contains("achievement_red"));
    }

    @Test
    public void gamePageBoardAndResultFollowTheTheme() {
        Game_Page page = newGame("verde");
        assertEquals(Color.parseColor("#E8F5E9"), ((ColorDrawable) page.linear.getBackground()).getColor());
        assertEquals(Color.parseColor("#388E3C"), page.getWindow().getStatusBarColor());
        tap(page, 20);

        // After the move to 20, position 32 is reachable, 0 is a no cell, 20 is the current cell
        // and 17 is visited; each view is drawn fresh in the verde palette.
        View reachable = page.gridAdapter.getView(32, null, page.gridView);
        assertEquals(Color.parseColor("#388E3C"), HomeTest.cardColour(reachable, R.id.card_view));
        assertEquals(Color.parseColor("#E8F5E9"), HomeTest.cardColour(reachable, R.id.card_view2));
        assertEquals(View.VISIBLE, reachable.findViewById(R.id.card_view2).getVisibility());
        assertEquals(Color.parseColor("#E8F5E9"), HomeTest.cardColour(page.gridAdapter.getView(0, null, page.gridView), R.id.card_view));
        assertEquals(Color.parseColor("#388E3C"), HomeTest.cardColour(page.gridAdapter.getView(20, null, page.gridView), R.id.card_view));
        View visited = page.gridAdapter.getView(17, null, page.gridView);
        assertEquals(Color.parseColor("#66BB6A"), HomeTest.cardColour(visited, R.id.card_view));
        assertEquals(View.GONE, visited.findViewById(R.id.card_view2).getVisibility());
        // Passing the reachable view as convertView checks that a reused view is reset: the
        // visited colour replaces the reachable one and card_view2 is hidden again.
        View recycled = page.gridAdapter.getView(17, reachable, page.gridView);
        assertEquals(Color.parseColor("#66BB6A"), HomeTest.cardColour(recycled, R.id.card_view));
        assertEquals(View.GONE, recycled.findViewById(R.id.card_view2).getVisibility());

        // Finishing the stuck path ends the game, and the result title takes the same colour as
        // the status bar.
        tap(page, 32, 11, 8, 29);
        assertEquals(Color.parseColor("#388E3C"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getCurrentTextColor());
    }

    @Test
    public void signedOutGameInNoThemeEndsWithoutReportingInTheBluPalette() {
        // Built with no intent and no saved theme, the page uses the blu palette, and the game
        // still ends with a dialog while signed out.
        Game_Page page = Robolectric.buildActivity(Game_Page.class).setup().get();
        assertEquals(Color.parseColor("#E8EAF6"), ((ColorDrawable) page.linear.getBackground()).getColor());
        tap(page, STUCK);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isSignedIn());
    }

    @Test
    public void backOnTheGamePageGoesHomeAndStopsTheClock() throws Exception {
        Game_Page page = newGame("blu");
        // Back starts MainActivity. The clock text is read, and after 1.5 s of real time and
        // another idle it must be unchanged, so no tick ran.
        page.onBackPressed();

        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        String shown = page.tv.getText().toString();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, page.tv.getText().toString());
    }
}
