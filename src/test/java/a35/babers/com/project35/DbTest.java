/*
 * Exercises DB_project35 under Robolectric: three rows go in through a helper, then come back high
 * first from getListPunteggi, only the 35-cell row from getVittorie, in insertion order from
 * fetchPunteggi and as 9000 from getMaxScore, and one row is then deleted by its _id.
 */
package a35.babers.com.project35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    /**
     * Each call opens for writing and closes again, with a fixed time of 01:00 and a fixed date,
     * so only caselle, mosse and punteggio vary.
     */
    static void store(DB_project35 db, String caselle, String mosse, int punteggio) {
        db.openWrite();
        db.insertPunteggio(caselle, "01:00", mosse, "17-12-2026", punteggio);
        db.close();
    }

    static List<Integer> scores(Cursor c) {
        List<Integer> scores = new ArrayList<>();
        while (c.moveToNext()) {
            scores.add(c.getInt(c.getColumnIndex("punteggio")));
        }
        return scores;
    }

    @Test
    public void storesListsByScoreCountsWinsAndDeletesById() {
        DB_project35 db = new DB_project35(RuntimeEnvironment.getApplication());
        store(db, "6", "35", 300);
        store(db, "35", "34", 9000);
        store(db, "20", "19", -40);

        db.openRead();
        assertEquals(List.of(9000, 300, -40), scores(db.getListPunteggi()));
        assertEquals(List.of(9000), scores(db.getVittorie()));
        assertEquals(List.of(300, 9000, -40), scores(db.fetchPunteggi()));
        assertEquals(9000, db.getMaxScore());

        Cursor all = db.fetchPunteggi();
        assertTrue(all.moveToNext());
        // The first fetched row is the 300 one, inserted first, so deleting its _id leaves 9000
        // and -40.
        db.eliminaVisti(all.getString(all.getColumnIndex("_id")));
        assertEquals(List.of(9000, -40), scores(db.getListPunteggi()));
        db.close();
    }
}
