/*
 * Opens Punteggi_Page from the home screen's ris button after rows are stored straight into
 * DB_project35. It checks the game and win counts, the high-first list in the RecyclerView, the
 * theme colours and the share text. GridAdapter's colouring of si, no and other values is also
 * checked in a bare GridView, along with the sign-in button of Prova2.
 */
package a35.babers.com.project35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    /**
     * Saves the theme through HomeTest.startAgain, then builds the scores page from the intent
     * that home started.
     */
    static Punteggi_Page openScores(String theme) {
        MainActivity home = HomeTest.startAgain(theme);
        home.findViewById(R.id.ris).performClick();
        return Robolectric.buildActivity(Punteggi_Page.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void scoresPageListsGamesHighFirstAndCountsGamesAndWins() {
        DB_project35 db = new DB_project35(RuntimeEnvironment.getApplication());
        DbTest.store(db, "6", "35", 300);
        DbTest.store(db, "35", "34", 9000);
        // Three games, one of them with 35 cells, so there is one win; the scores 300, 9000 and
        // 1200 come back as 9000, 1200, 300.
        DbTest.store(db, "20", "19", 1200);

        Punteggi_Page scores = openScores("verde");

        assertEquals("Partite giocate: 3", text(scores.getWindow().getDecorView(), R.id.numPartite));
        assertEquals("Vittorie: 1", text(scores.getWindow().getDecorView(), R.id.numVittorie));
        RecyclerView list = scores.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View top = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Punteggio: 9000", text(top, R.id.punteggioText));
        assertEquals("Caselle: 35", text(top, R.id.caselleText));
        assertEquals("Punteggio: 1200", text(list.getLayoutManager().findViewByPosition(1), R.id.punteggioText));
        // The cards use the verde palette because that theme was saved before the page opened.
        assertEquals(Color.parseColor("#388E3C"), HomeTest.cardColour(top, R.id.card_view));
        assertEquals(Color.parseColor("#E8F5E9"), HomeTest.cardColour(top, R.id.card_view2));

        top.findViewById(R.id.condividi).performClick();
        Intent chooser = shadowOf(scores).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Tempo reads 01:00 because DbTest.store always writes that time.
        assertTrue(shared, shared.contains("Punteggio: 9000\nCaselle: 35\nMosse: 34\nTempo: 01:00"));
    }

    @Test
    public void emptyScoresPageShowsNoGamesInTheBluPaletteForAnUnknownTheme() {
        // An empty table gives zero counts, and nero falls back to the blu background.
        Punteggi_Page scores = openScores("nero");

        assertEquals("Partite giocate: 0", text(scores.getWindow().getDecorView(), R.id.numPartite));
        assertEquals("Vittorie: 0", text(scores.getWindow().getDecorView(), R.id.numVittorie));
        assertEquals(Color.parseColor("#E8EAF6"), ((ColorDrawable) scores.findViewById(R.id.linearLayout).getBackground()).getColor());
    }

    @Test
    public void gridAdapterColoursSiRedNoGrey2AndWritesAnyOtherValue() {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        // The list holds one si, one no and one other value, ora.
        grid.setAdapter(new GridAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("si", "no", "ora"))));

        TextView si = grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_item_text);
        TextView no = grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_item_text);
        TextView other = grid.getAdapter().getView(2, null, grid).findViewById(R.id.grid_item_text);
        assertEquals(si.getContext().getColor(R.color.red), ((ColorDrawable) si.getBackground()).getColor());
        assertEquals(si.getContext().getColor(R.color.grey2), ((ColorDrawable) no.getBackground()).getColor());
        assertEquals("ora", other.getText().toString());
        // A si cell gets the red colour and no text, a no cell gets grey2, and any other value is
        // written out as the cell's text.
        assertEquals("", si.getText().toString());
        // Reusing the ora view for a si position must reset both the background and the text.
        TextView recycled = (TextView) grid.getAdapter().getView(0, other, grid);
        assertEquals(si.getContext().getColor(R.color.red), ((ColorDrawable) recycled.getBackground()).getColor());
        assertEquals("", recycled.getText().toString());
    }

    @Test
    public void signInScreenButtonBeginsASignIn() {
        Prova2 screen = Robolectric.buildActivity(Prova2.class).setup().get();
        // A click on button_sign_in leaves the screen signed in.
        screen.findViewById(R.id.button_sign_in).performClick();

        assertTrue(screen.isSignedIn());
    }
}
