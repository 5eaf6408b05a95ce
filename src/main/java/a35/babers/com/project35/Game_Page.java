/*
 * Runs one game on a 35-cell board held as strings in tab, which a GridAdapter2 draws in a
 * GridView. onCreate fills the board with populateTab, starts a once-per-second clock and wires
 * cell taps and the undo icon. A tap on a "si" cell first copies tab into tabPre, then updateTab
 * marks the tapped cell "ora", turns the cell being left into "prima" and opens the cells
 * reachable from the new one. When no "si" cell is left, a game that visited all 35 cells goes
 * through the endGame animation, and any other game gets its result dialog at once. Both paths
 * score the game, store it through DB_project35 and call checkResult, which pushes achievements
 * and the best stored score to Play Games.
 */
package a35.babers.com.project35;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends BaseGameActivity, whose getApiClient is what checkResult uses for its Play Games calls.
 * All game state lives in fields and only changes on the UI thread: timer ticks reach it through
 * runOnUiThread, and taps already arrive on that thread.
 */
public class Game_Page extends BaseGameActivity {

    /**
     * Clock display. Each tick of t rewrites it as mm:ss.
     */
    TextView tv;
    /**
     * Shows tab through gridAdapter. The position of a tapped item is used directly as an index
     * into tab.
     */
    GridView gridView;
    /**
     * Shows numMosse. Both an accepted move and an undo press update it.
     */
    TextView mosse;
    /**
     * Label views. This class only sets their typeface.
     */
    TextView mosseText, tempoText;
    /**
     * Game clock, started in onCreate with no delay and a 1000 ms period. Back, onDestroy, endGame
     * and the loss path all cancel it. Timer.cancel may be called more than once, and the repeated
     * calls have no further effect.
     */
    Timer t;
    /**
     * Steps the end-game animation. It is only created by endGame.
     */
    Timer t2;

    /**
     * Draws tab. After each change to tab it is notified and then set on gridView again.
     */
    GridAdapter2 gridAdapter;
    /**
     * Cells visited, counting the starting cell. It starts at 1 because populateTab already marks
     * a current cell. A move adds 1 and undo of that move subtracts 1. The value 35 means every
     * cell was visited.
     */
    int num = 1;
    /**
     * Moves charged to the player. Each accepted tap and each undo press adds 1, and nothing ever
     * subtracts. Both score formulas take a fixed amount off for every unit.
     */
    int numMosse = 0;
    /**
     * The next second value the clock will show, not the last one shown: each tick displays it and
     * then increments it. It ranges from 0 to 60. The value 60 is held from the tick that shows 59
     * until the next tick, which shows it as 00 of the following minute.
     */
    public int seconds = 0;
    /**
     * Whole minutes. It only rises when seconds rolls over from 60. From 10 on it is printed
     * without a leading zero, and it has no upper cap.
     */
    public int minutes = 0;
    /**
     * Undo icon. Its tint tells whether the last action was a tap on a cell (black) or an undo
     * (light grey).
     */
    AppCompatImageView indietro;
    /**
     * Root layout that changeTheme tints. It must be looked up before changeTheme runs.
     */
    LinearLayout linear;

    /**
     * Zero-padded two-digit time parts. They are built when a result dialog is made, then read
     * again later by that dialog's share button.
     */
    String tempoMinuti, tempoSecondi;

    /**
     * Font loaded once in onCreate. It is applied to the clock, the move counter and the texts of
     * both result dialogs.
     */
    Typeface type;

    /**
     * Frame counter of the endGame animation. Only the t2 task advances it. Case 32 is the last
     * case that does any work.
     */
    int step = 0;


    /**
     * Board state, one string per cell index from 0 to 34: "no" is not reachable now, "si" is a
     * legal next move, "ora" is the current cell and "prima" is a cell already visited. The list
     * is only changed in place with set, clear and addAll, so the list object handed to
     * GridAdapter2 stays the same.
     */
    ArrayList<String> tab = new ArrayList<String>();
    /**
     * Copy of tab taken just before the latest move, so undo goes back at most one move. onCreate
     * fills it with the start board, so an undo before any move restores that same board.
     */
    ArrayList<String> tabPre = new ArrayList<String>();

    /**
     * Buttons of the most recent result dialog. changeColorExit styles them through these fields,
     * so they must be assigned before it runs.
     */
    TextView esci;
    TextView condividi;
    /**
     * This activity, used as the Context for intents, dialogs, the database and preferences,
     * including inside the anonymous listeners.
     */
    Activity act;
    /**
     * Opened for writing to insert a result and for reading inside checkResult, and closed after
     * each use.
     */
    DB_project35 dbProject;

    /**
     * Highest stored score, as read in checkResult. That value is what gets submitted to the
     * leaderboard.
     */
    int punteggioMax = 0;

    /**
     * Analytics tracker from the application object. Here it is only used to send one event when
     * the screen is created.
     */
    private Tracker mTracker;

    /**
     * Back opens MainActivity instead of calling super, so this activity is not finished here.
     * The game is left, so its clock stops.
     */
    @Override
    public void onBackPressed()
    {
        t.cancel();
        Intent intentEsci = new Intent(act, MainActivity.class);
        startActivity(intentEsci);
    }

    /**
     * Stops both timers so that no tick posts work to the UI after the activity is gone. t is
     * created in onCreate, but t2 only exists once endGame has run, which is why it needs the null
     * check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        t.cancel();
        if (t2 != null)
            t2.cancel();
    }

    /**
     * The sign-in results are not acted on here. Instead, checkResult wraps its Play Games calls
     * in try blocks.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    TextView titolo, titolo2;

    /**
     * Order matters here. Views are looked up before changeTheme uses linear. The board is filled
     * before tabPre copies it and before the adapter is built. The clock starts before the
     * listeners are set, and its first tick comes with no delay and shows 00:00 at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_page);

        act = this;

        gridView = findViewById(R.id.gridView1);

        tempoText = findViewById(R.id.timer0);
        mosseText = findViewById(R.id.textMosse0);
        mosse = findViewById(R.id.textMosse);
        tv = findViewById(R.id.timer);
        indietro = findViewById(R.id.indietro);
        linear = findViewById(R.id.linearLayout);

        changeTheme();

        // Built once here. Each later use opens it and closes it again around its own work.
        dbProject = new DB_project35(act);

        // The cast only succeeds if the running application object is an AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Sent once for each onCreate, so each new game screen records exactly one event.
        mTracker.setScreenName("nuova partita P35");
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("nuova partita P35")
                .setAction("nuova partita P35")
                .setLabel("nuova partita 35")
                .build());

        // populateTab appends entries, so it may only run on an empty list. A second call would
        // grow tab to 70 entries.
        populateTab();

        // With this copy in place, undo before the first move gives back the start board, and num
        // stays at 1 because tab already equals tabPre.
        tabPre.clear();
        tabPre.addAll(tab);

        // Built from tab. Later changes to tab only reach the screen through notifyDataSetChanged
        // followed by setAdapter.
        gridAdapter = new GridAdapter2(act, tab);

        gridView.setAdapter(gridAdapter);

        // Read from assets a single time. The same Typeface object is reused for every text set
        // below and for the result dialogs.
        type = Typeface.createFromAsset(getAssets(), "fonts/Saira-Regular.ttf");

        tempoText.setTypeface(type);
        mosseText.setTypeface(type);
        mosse.setTypeface(type);
        tv.setTypeface(type);


        t = new Timer();
        // Timer runs its task on a background thread, so each tick only posts the update to the UI
        // thread. This way seconds and minutes are only touched on the same thread that handles
        // taps. With fixed-rate scheduling, delayed ticks are followed by closer ones, which keeps
        // the count near real seconds.
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // There are three cases. Single-digit seconds get a leading zero, 60 rolls
                        // over to the next minute, and any other value is shown as it is. Each
                        // case shows the current value and then steps seconds forward.
                        if(seconds<10) {
                            if (minutes < 10){
                                tv.setText("0" + String.valueOf(minutes) + ":0"
                                        + String.valueOf(seconds));
                                seconds++;
                            }
                            else{
                                // Minutes of 10 or more get no padding. For example, minutes 12
                                // with seconds 7 show as 12:07.
                                tv.setText(String.valueOf(minutes) + ":0"
                                        + String.valueOf(seconds));
                                seconds++;
                            }
                        }
                        else if(seconds == 60){
                            // Reached on the tick after 59 was shown. With minutes at 1 and
                            // seconds at 60, this branch shows 02:00 and leaves seconds at 1.
                            seconds = 0;
                            minutes = minutes + 1;
                            if (minutes < 10){
                                tv.setText("0" + String.valueOf(minutes) + ":0"
                                        + String.valueOf(seconds));
                                seconds++;
                            }
                            else{
                                tv.setText(String.valueOf(minutes) + ":0"
                                        + String.valueOf(seconds));
                                seconds++;
                            }
                        }
                        else{
                            // Covers seconds from 10 to 59. For example, minutes 3 with seconds 42
                            // show as 03:42.
                            if(minutes<10) {
                                tv.setText("0" + String.valueOf(minutes) + ":"
                                        + String.valueOf(seconds));
                                seconds++;
                            }
                            else {
                                tv.setText(String.valueOf(minutes) + ":"
                                        + String.valueOf(seconds));
                                seconds++;
                            }
                        }
                    }
                });
            }
        }, 0, 1000);

        // Any tap resets the undo tint to black, including taps that are ignored. Only a "si" cell
        // is a move, so taps on "no", "ora" or "prima" cells change nothing else.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                indietro.setColorFilter(Color.parseColor("#000000"));
                // The check also stops a second tap on the same cell from counting twice, because
                // after the first tap that cell is "ora".
                if(tab.get(position).equals("si")) {
                    // num rises before the end check reads it, so it already counts the cell being
                    // entered.
                    num++;
                    numMosse++;
                    mosse.setText(String.valueOf(numMosse));
                    // The snapshot must be taken before updateTab changes tab. Taken afterwards,
                    // undo would restore the board after the move.
                    tabPre.clear();
                    tabPre.addAll(tab);
                    // Afterwards, tab holds exactly one "ora" cell, the tapped one, and "si" marks
                    // only the cells opened from it.
                    updateTab(position, num);
                    gridAdapter.notifyDataSetChanged();
                    // Setting the adapter again makes the GridView rebuild its cell views from the
                    // current tab.
                    gridView.setAdapter(gridAdapter);

                    // During play, the only end condition is a move that leaves no cell open.
                    if (!tab.contains("si")){
                        // A count of 35 means every cell was visited, so the animated win path
                        // runs. Any lower count is a lost game and is scored right away.
                        if(num==35){
                            endGame();
                        }
                        else {
                            // Loss dialog. It uses the same layout as the win dialog but keeps the
                            // layout's own title texts.
                            final Dialog dialog = new Dialog(act);
                            dialog.getWindow();
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_fine_partita);
                            // The back key can dismiss the dialog, but a touch outside it cannot.
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            // Loss score is 200 per visited cell, minus 40 per move or undo, minus
                            // 5 per counted second. For example, num 20, numMosse 22 and 90
                            // counted seconds give 4000 - 880 - 450 = 2670. The result can go
                            // below zero.
                            int numMod = num * 200;
                            int mosseMod = numMosse * 40;
                            // tempoMod is taken before the 60-second rollover below, but the total
                            // is the same either way: 2 minutes and 60 seconds make 180 seconds,
                            // and so do 3 minutes and 0.
                            final int tempoMod = (minutes * 60 + seconds) * 5;
                            // seconds is 60 until the next tick rolls it over, so roll it here.
                            if (seconds == 60) {
                                seconds = 0;
                                minutes = minutes + 1;
                            }
                            // Declared final so the share listener below can capture it.
                            final int punteggioVal = numMod - mosseMod - tempoMod;

                            // Two-digit padding for the stored and shared time. For example, 5
                            // minutes and 7 seconds become "05" and "07".
                            if (minutes < 10)
                                tempoMinuti = "0" + String.valueOf(minutes);
                            else
                                tempoMinuti = String.valueOf(minutes);

                            if (seconds < 10)
                                tempoSecondi = "0" + String.valueOf(seconds);
                            else
                                tempoSecondi = String.valueOf(seconds);

                            // Exit starts MainActivity. It neither finishes this activity nor
                            // dismisses the dialog.
                            esci = dialog.findViewById(R.id.esci);
                            esci.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentEsci = new Intent(act,
                                            MainActivity.class);
                                    startActivity(intentEsci);
                                }
                            });

                            // The share text is assembled only when the button is pressed.
                            // punteggioVal is the captured local, while num, numMosse and the time
                            // strings are read from the fields at that moment.
                            condividi = dialog.findViewById(R.id.condividi);
                            condividi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A plain-text ACTION_SEND intent, wrapped in a chooser so the
                                    // user picks the app that receives it.
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = act.getResources().getString(R.string.guarda) + act.getResources().getString(R.string.punteggio) + ": " + String.valueOf(punteggioVal) + "\n" +
                                            act.getResources().getString(R.string.caselle) + ": " + String.valueOf(num) + "\n" +
                                            act.getResources().getString(R.string.mosse) + ": " + String.valueOf(numMosse) + "\n" +
                                            act.getResources().getString(R.string.tempo) + ": " + tempoMinuti + ":" + tempoSecondi + "\n" + "\n" + act.getResources().getString(R.string.riesci);
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    act.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }
                            });

                            titolo = dialog.findViewById(R.id.text1);
                            titolo2 = dialog.findViewById(R.id.text2);
                            TextView caselleCol = dialog.findViewById(R.id.caselle);
                            // This local hides the field of the same name for the rest of the
                            // block, so the move counter on the board is not changed by the
                            // setText below.
                            TextView mosse = dialog.findViewById(R.id.mosse);
                            TextView tempo = dialog.findViewById(R.id.tempo);
                            TextView punteggio = dialog.findViewById(R.id.punteggio);

                            // Must come after the findViewById calls above, because it styles
                            // titolo, titolo2, esci and condividi.
                            changeColorExit();

                            titolo.setTypeface(type);
                            caselleCol.setTypeface(type);
                            mosse.setTypeface(type);
                            tempo.setTypeface(type);
                            punteggio.setTypeface(type);
                            esci.setTypeface(type);
                            condividi.setTypeface(type);

                            caselleCol.setText(act.getResources().getString(R.string.caselle) + ": " + String.valueOf(num));
                            mosse.setText(act.getResources().getString(R.string.mosse) + ": " + String.valueOf(numMosse));
                            tempo.setText(act.getResources().getString(R.string.tempo) + ": " + tempoMinuti + ":" + tempoSecondi);
                            punteggio.setText(act.getResources().getString(R.string.punteggio) + ": " + String.valueOf(punteggioVal));

                            // The date is stored as day-month-year text, using the device's
                            // default locale and time zone.
                            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                            String date = df.format(Calendar.getInstance().getTime());

                            // The row is inserted while the database is open for writing.
                            // checkResult runs afterwards and reads the stored results.
                            dbProject.openWrite();
                            // Stores the cell count, the padded mm:ss text, the move count, the
                            // date and the score.
                            dbProject.insertPunteggio(String.valueOf(num), tempoMinuti + ":" + tempoSecondi, String.valueOf(numMosse), date, punteggioVal);

                            checkResult(punteggioVal);

                            dbProject.close();
                            // The clock only stops here, so the stored time is the value seconds
                            // and minutes held when the final tap came.
                            t.cancel();
                            // The dialog is shown last, after the result has been stored and the
                            // achievements checked.
                            dialog.show();
                        }
                    }
                }
            }
        });

        // Undo restores tab from the snapshot and tints the icon grey. It counts as a move for
        // scoring and takes one cell off num when there is a move to take back.
        indietro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Grey marks the last action as an undo, until the next tap on a cell turns the
                // icon black again.
                indietro.setColorFilter(Color.parseColor("#dddddd"));
                // tab only differs from tabPre when a move was made after the last undo. A second
                // undo in a row finds them equal, so num drops at most once per move. For example,
                // after a move num is 5, one undo makes it 4, and a second undo leaves it at 4.
                if (!tab.equals(tabPre))
                    num--;
                // Every press costs one move, even one that changes nothing on the board.
                numMosse++;
                mosse.setText(String.valueOf(numMosse));
                // Copied back in place, so tab stays the list object the adapter was built from.
                tab.clear();
                tab.addAll(tabPre);
                gridAdapter.notifyDataSetChanged();
                gridView.setAdapter(gridAdapter);


            }
        });
    }

    /**
     * Applies one move to pos. First every "si" becomes "no" and the cell being left turns from
     * "ora" to "prima". Then pos becomes "ora", and each listed target that is still "no" becomes
     * "si". From the start board, for example, a tap on 14 closes 1, 5, 20, 29 and 33, turns 17
     * into "prima" and opens 2 and 30. Cell 17 is listed for 14 but is not reopened.
     */
    private void updateTab(int pos, int num) {

        //**** controllo mossa precedente e sblocco caselle
        for(int i = 0; i<tab.size(); i++)
        {
            // This pass runs over all 35 entries before the switch. Run after it, the pass would
            // close the targets that were just opened.
            if (tab.get(i).equals("si"))
            {
                tab.set(i, "no");
            }
            // There is at most one "ora" cell, the one being left. Once it is "prima", no case
            // below can turn it back into "si".
            if (tab.get(i).equals("ora"))
            {
                tab.set(i, "prima");
            }

        }
        switch(pos)
        {
            case 0:
                tab.set(0, "ora");

                // The "no" check keeps visited "prima" cells out of the new targets, and this is
                // what lets each cell count only once.
                if (tab.get(3).equals("no"))
                    tab.set(3, "si");
                if (tab.get(21).equals("no"))
                    tab.set(21, "si");
                if (tab.get(16).equals("no"))
                    tab.set(16, "si");
                break;
            case 1:
                tab.set(1, "ora");

                if (tab.get(4).equals("no"))
                    tab.set(4, "si");
                if (tab.get(22).equals("no"))
                    tab.set(22, "si");
                if (tab.get(17).equals("no"))
                    tab.set(17, "si");
                break;
            case 2:
                tab.set(2, "ora");

                if (tab.get(5).equals("no"))
                    tab.set(5, "si");
                if (tab.get(23).equals("no"))
                    tab.set(23, "si");
                if (tab.get(18).equals("no"))
                    tab.set(18, "si");
                if (tab.get(14).equals("no"))
                    tab.set(14, "si");
                break;
            case 3:
                tab.set(3, "ora");

                if (tab.get(6).equals("no"))
                    tab.set(6, "si");
                if (tab.get(0).equals("no"))
                    tab.set(0, "si");
                if (tab.get(24).equals("no"))
                    tab.set(24, "si");
                if (tab.get(15).equals("no"))
                    tab.set(15, "si");
                if (tab.get(19).equals("no"))
                    tab.set(19, "si");
                break;
            case 4:
                tab.set(4, "ora");

                if (tab.get(1).equals("no"))
                    tab.set(1, "si");
                if (tab.get(25).equals("no"))
                    tab.set(25, "si");
                if (tab.get(20).equals("no"))
                    tab.set(20, "si");
                if (tab.get(16).equals("no"))
                    tab.set(16, "si");
                break;
            case 5:
                tab.set(5, "ora");

                if (tab.get(2).equals("no"))
                    tab.set(2, "si");
                if (tab.get(26).equals("no"))
                    tab.set(26, "si");
                if (tab.get(17).equals("no"))
                    tab.set(17, "si");
                break;

            case 6:
                tab.set(6, "ora");

                if (tab.get(3).equals("no"))
                    tab.set(3, "si");
                if (tab.get(27).equals("no"))
                    tab.set(27, "si");
                if (tab.get(18).equals("no"))
                    tab.set(18, "si");
                break;
            case 7:
                tab.set(7, "ora");

                if (tab.get(10).equals("no"))
                    tab.set(10, "si");
                if (tab.get(28).equals("no"))
                    tab.set(28, "si");
                if (tab.get(23).equals("no"))
                    tab.set(23, "si");
                break;
            case 8:
                tab.set(8, "ora");

                if (tab.get(11).equals("no"))
                    tab.set(11, "si");
                if (tab.get(29).equals("no"))
                    tab.set(29, "si");
                if (tab.get(24).equals("no"))
                    tab.set(24, "si");
                break;
            case 9:
                tab.set(9, "ora");

                if (tab.get(12).equals("no"))
                    tab.set(12, "si");
                if (tab.get(30).equals("no"))
                    tab.set(30, "si");
                if (tab.get(25).equals("no"))
                    tab.set(25, "si");
                if (tab.get(21).equals("no"))
                    tab.set(21, "si");
                break;
            case 10:
                tab.set(10, "ora");

                if (tab.get(7).equals("no"))
                    tab.set(7, "si");
                if (tab.get(13).equals("no"))
                    tab.set(13, "si");
                if (tab.get(31).equals("no"))
                    tab.set(31, "si");
                if (tab.get(26).equals("no"))
                    tab.set(26, "si");
                if (tab.get(22).equals("no"))
                    tab.set(22, "si");
                break;
            case 11:
                tab.set(11, "ora");

                if (tab.get(8).equals("no"))
                    tab.set(8, "si");
                if (tab.get(27).equals("no"))
                    tab.set(27, "si");
                if (tab.get(23).equals("no"))
                    tab.set(23, "si");
                if (tab.get(32).equals("no"))
                    tab.set(32, "si");
                break;
            case 12:
                tab.set(12, "ora");

                if (tab.get(9).equals("no"))
                    tab.set(9, "si");
                if (tab.get(33).equals("no"))
                    tab.set(33, "si");
                if (tab.get(24).equals("no"))
                    tab.set(24, "si");
                break;
            case 13:
                tab.set(13, "ora");

                if (tab.get(10).equals("no"))
                    tab.set(10, "si");
                if (tab.get(34).equals("no"))
                    tab.set(34, "si");
                if (tab.get(25).equals("no"))
                    tab.set(25, "si");
                break;
            case 14:
                tab.set(14, "ora");

                if (tab.get(17).equals("no"))
                    tab.set(17, "si");
                if (tab.get(2).equals("no"))
                    tab.set(2, "si");
                if (tab.get(30).equals("no"))
                    tab.set(30, "si");
                break;
            case 15:
                tab.set(15, "ora");

                if (tab.get(18).equals("no"))
                    tab.set(18, "si");
                if (tab.get(3).equals("no"))
                    tab.set(3, "si");
                if (tab.get(31).equals("no"))
                    tab.set(31, "si");
                break;
            case 16:
                tab.set(16, "ora");

                if (tab.get(19).equals("no"))
                    tab.set(19, "si");
                if (tab.get(4).equals("no"))
                    tab.set(4, "si");
                if (tab.get(32).equals("no"))
                    tab.set(32, "si");
                if (tab.get(0).equals("no"))
                    tab.set(0, "si");
                if (tab.get(28).equals("no"))
                    tab.set(28, "si");
                break;
            case 17:
                tab.set(17, "ora");

                if (tab.get(14).equals("no"))
                    tab.set(14, "si");
                if (tab.get(20).equals("no"))
                    tab.set(20, "si");
                if (tab.get(1).equals("no"))
                    tab.set(1, "si");
                if (tab.get(5).equals("no"))
                    tab.set(5, "si");
                if (tab.get(29).equals("no"))
                    tab.set(29, "si");
                if (tab.get(33).equals("no"))
                    tab.set(33, "si");
                break;
            case 18:
                tab.set(18, "ora");

                if (tab.get(15).equals("no"))
                    tab.set(15, "si");
                if (tab.get(2).equals("no"))
                    tab.set(2, "si");
                if (tab.get(30).equals("no"))
                    tab.set(30, "si");
                if (tab.get(6).equals("no"))
                    tab.set(6, "si");
                if (tab.get(34).equals("no"))
                    tab.set(34, "si");
                break;
            case 19:
                tab.set(19, "ora");

                if (tab.get(16).equals("no"))
                    tab.set(16, "si");
                if (tab.get(3).equals("no"))
                    tab.set(3, "si");
                if (tab.get(31).equals("no"))
                    tab.set(31, "si");
                break;
            case 20:
                tab.set(20, "ora");

                if (tab.get(17).equals("no"))
                    tab.set(17, "si");
                if (tab.get(4).equals("no"))
                    tab.set(4, "si");
                if (tab.get(32).equals("no"))
                    tab.set(32, "si");
                break;
            case 21:
                tab.set(21, "ora");

                if (tab.get(0).equals("no"))
                    tab.set(0, "si");
                if (tab.get(24).equals("no"))
                    tab.set(24, "si");
                if (tab.get(9).equals("no"))
                    tab.set(9, "si");
                break;
            case 22:
                tab.set(22, "ora");

                if (tab.get(1).equals("no"))
                    tab.set(1, "si");
                if (tab.get(25).equals("no"))
                    tab.set(25, "si");
                if (tab.get(10).equals("no"))
                    tab.set(10, "si");
                break;
            case 23:
                tab.set(23, "ora");

                if (tab.get(2).equals("no"))
                    tab.set(2, "si");
                if (tab.get(26).equals("no"))
                    tab.set(26, "si");
                if (tab.get(11).equals("no"))
                    tab.set(11, "si");
                if (tab.get(7).equals("no"))
                    tab.set(7, "si");
                break;
            case 24:
                tab.set(24, "ora");

                if (tab.get(3).equals("no"))
                    tab.set(3, "si");
                if (tab.get(27).equals("no"))
                    tab.set(27, "si");
                if (tab.get(21).equals("no"))
                    tab.set(21, "si");
                if (tab.get(8).equals("no"))
                    tab.set(8, "si");
                if (tab.get(12).equals("no"))
                    tab.set(12, "si");
                break;
            case 25:
                tab.set(25, "ora");

                if (tab.get(22).equals("no"))
                    tab.set(22, "si");
                if (tab.get(4).equals("no"))
                    tab.set(4, "si");
                if (tab.get(9).equals("no"))
                    tab.set(9, "si");
                if (tab.get(13).equals("no"))
                    tab.set(13, "si");
                break;
            case 26:
                tab.set(26, "ora");

                if (tab.get(23).equals("no"))
                    tab.set(23, "si");
                if (tab.get(5).equals("no"))
                    tab.set(5, "si");
                if (tab.get(10).equals("no"))
                    tab.set(10, "si");
                break;
            case 27:
                tab.set(27, "ora");

                if (tab.get(6).equals("no"))
                    tab.set(6, "si");
                if (tab.get(24).equals("no"))
                    tab.set(24, "si");
                if (tab.get(11).equals("no"))
                    tab.set(11, "si");
                break;
            case 28:
                tab.set(28, "ora");

                if (tab.get(7).equals("no"))
                    tab.set(7, "si");
                if (tab.get(16).equals("no"))
                    tab.set(16, "si");
                if (tab.get(31).equals("no"))
                    tab.set(31, "si");
                break;
            case 29:
                tab.set(29, "ora");

                if (tab.get(8).equals("no"))
                    tab.set(8, "si");
                if (tab.get(17).equals("no"))
                    tab.set(17, "si");
                if (tab.get(32).equals("no"))
                    tab.set(32, "si");
                break;
            case 30:
                tab.set(30, "ora");

                if (tab.get(9).equals("no"))
                    tab.set(9, "si");
                if (tab.get(18).equals("no"))
                    tab.set(18, "si");
                if (tab.get(33).equals("no"))
                    tab.set(33, "si");
                if (tab.get(14).equals("no"))
                    tab.set(14, "si");
                break;
            case 31:
                tab.set(31, "ora");

                if (tab.get(10).equals("no"))
                    tab.set(10, "si");
                if (tab.get(19).equals("no"))
                    tab.set(19, "si");
                if (tab.get(34).equals("no"))
                    tab.set(34, "si");
                if (tab.get(28).equals("no"))
                    tab.set(28, "si");
                if (tab.get(15).equals("no"))
                    tab.set(15, "si");
                break;
            case 32:
                tab.set(32, "ora");

                if (tab.get(11).equals("no"))
                    tab.set(11, "si");
                if (tab.get(20).equals("no"))
                    tab.set(20, "si");
                if (tab.get(29).equals("no"))
                    tab.set(29, "si");
                if (tab.get(16).equals("no"))
                    tab.set(16, "si");
                break;
            case 33:
                tab.set(33, "ora");

                if (tab.get(12).equals("no"))
                    tab.set(12, "si");
                if (tab.get(17).equals("no"))
                    tab.set(17, "si");
                if (tab.get(30).equals("no"))
                    tab.set(30, "si");
                break;
            case 34:
                tab.set(34, "ora");

                if (tab.get(13).equals("no"))
                    tab.set(13, "si");
                if (tab.get(18).equals("no"))
                    tab.set(18, "si");
                if (tab.get(31).equals("no"))
                    tab.set(31, "si");
                break;

        }
    }

    /**
     * Appends the 35 start cells in index order. Cell 17 is the current cell, and cells 1, 5, 14,
     * 20, 29 and 33 are open, which is the same set updateTab opens for cell 17. Because it
     * appends rather than sets, tab must be empty when it runs.
     */
    private void populateTab() {

        tab.add("no");
        tab.add("si");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("si");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("si");
        tab.add("no");
        tab.add("no");
        tab.add("ora");
        tab.add("no");
        tab.add("no");
        tab.add("si");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("si");
        tab.add("no");
        tab.add("no");
        tab.add("no");
        tab.add("si");
        tab.add("no");
    }

    /**
     * Colours the title texts and buttons of the current result dialog to match the "theme"
     * preference, which is read from the default SharedPreferences on every call. A theme value
     * that matches no case leaves the dialog's layout styling as it is. changeTheme, in contrast,
     * has a default case.
     */
    private void changeColorExit(){
        String theme = PreferenceManager.getDefaultSharedPreferences(act).getString("theme", "");
        switch (theme){
            case "arancione":
                titolo.setTextColor(Color.parseColor("#F57C00"));
                titolo2.setTextColor(Color.parseColor("#F57C00"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_arancione));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_arancione));
                break;
            case "giallo":
                titolo.setTextColor(Color.parseColor("#FBC02D"));
                titolo2.setTextColor(Color.parseColor("#FBC02D"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_giallo));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_giallo));
                break;
            case "viola":
                titolo.setTextColor(Color.parseColor("#7B1FA2"));
                titolo2.setTextColor(Color.parseColor("#7B1FA2"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_viola));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_viola));
                break;
            case "blu":
                titolo.setTextColor(Color.parseColor("#303F9F"));
                titolo2.setTextColor(Color.parseColor("#303F9F"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_blu));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_blu));
                break;
            case "rosso":
                // Any exception while styling is printed and swallowed, and whatever was set
                // before it stays in place.
                try {
                    titolo.setTextColor(Color.parseColor("#D32F2F"));
                    titolo2.setTextColor(Color.parseColor("#D32F2F"));
                    esci.setBackground(getResources().getDrawable(R.drawable.button_game_rosso));
                    condividi.setBackground(getResources().getDrawable(R.drawable.button_game_rosso));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "verde":
                titolo.setTextColor(Color.parseColor("#388E3C"));
                titolo2.setTextColor(Color.parseColor("#388E3C"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_verde));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_verde));
                break;
            case "rosa":
                titolo.setTextColor(Color.parseColor("#C2185B"));
                titolo2.setTextColor(Color.parseColor("#C2185B"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_rosa));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_rosa));
                break;
            case "marrone":
                titolo.setTextColor(Color.parseColor("#5D4037"));
                titolo2.setTextColor(Color.parseColor("#5D4037"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_marrone));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_marrone));
                break;
            case "ciano":
                titolo.setTextColor(Color.parseColor("#0097A7"));
                titolo2.setTextColor(Color.parseColor("#0097A7"));
                esci.setBackground(getResources().getDrawable(R.drawable.button_game_ciano));
                condividi.setBackground(getResources().getDrawable(R.drawable.button_game_ciano));
                break;
        }
    }

    /**
     * Tints the status bar and the root layout using the same "theme" preference.
     * Window.setStatusBarColor needs API 21 (Lollipop), so older devices only get the background
     * colour. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar in that colour.
     */
    private void changeTheme(){
        String theme = PreferenceManager.getDefaultSharedPreferences(act).getString("theme", "");
        switch (theme){
            case "arancione":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#F57C00"));
                }
                linear.setBackgroundColor(Color.parseColor("#FFF3E0"));
                break;
            case "giallo":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#FBC02D"));
                }
                linear.setBackgroundColor(Color.parseColor("#FFFDE7"));
                break;
            case "viola":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#7B1FA2"));
                }
                linear.setBackgroundColor(Color.parseColor("#F3E5F5"));
                break;
            case "blu":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
                }
                linear.setBackgroundColor(Color.parseColor("#E8EAF6"));
                break;
            case "rosso":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#D32F2F"));
                }
                linear.setBackgroundColor(Color.parseColor("#FFEBEE"));
                break;
            case "verde":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#388E3C"));
                }
                linear.setBackgroundColor(Color.parseColor("#E8F5E9"));
                break;
            case "rosa":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#C2185B"));
                }
                linear.setBackgroundColor(Color.parseColor("#FCE4EC"));
                break;
            case "marrone":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#5D4037"));
                }
                linear.setBackgroundColor(Color.parseColor("#EFEBE9"));
                break;
            case "ciano":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#0097A7"));
                }
                linear.setBackgroundColor(Color.parseColor("#E0F7FA"));
                break;
            // Unknown themes use the same colours as "blu".
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
                }
                linear.setBackgroundColor(Color.parseColor("#E8EAF6"));
                break;
        }
    }

    /**
     * Win sequence. The game clock is cancelled first, so the animation does not add to the scored
     * time. Grid and undo taps are disabled. A second timer then advances step every 500 ms.
     */
    private void endGame(){
            t.cancel();

            gridView.setClickable(false);
            indietro.setClickable(false);

        // Runs every 500 ms with no initial delay. Like the clock, its task posts each step to the
        // UI thread, so tab and step only change there.
        t2 = new Timer();
        t2.scheduleAtFixedRate(new TimerTask(){
            @Override
            public void run(){
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Step 0 fires immediately and only waits one tick. Steps 1 to 18 clear
                        // cells in pairs from both ends toward cell 17, clearing all 35 by step
                        // 18. Steps 19 to 30 show and clear patterns of "ora" cells, and the bare
                        // steps in between hold a pattern on screen. Step 32 opens the result
                        // dialog, about 16 s after endGame starts, and cancels this timer.
                        switch(step){
                            case 0:
                                step++;
                                break;
                            case 1:
                                // Each write sets "no" regardless of the cell's earlier state, and
                                // this is how visited cells are cleared.
                                tab.set(0, "no");
                                tab.set(34, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 2:
                                tab.set(1, "no");
                                tab.set(33, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 3:
                                tab.set(2, "no");
                                tab.set(32, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 4:
                                tab.set(3, "no");
                                tab.set(31, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 5:
                                tab.set(4, "no");
                                tab.set(30, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 6:
                                tab.set(5, "no");
                                tab.set(29, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 7:
                                tab.set(6, "no");
                                tab.set(28, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 8:
                                // From here the pairs run 13 with 21 down to 7 with 27, then 14
                                // with 20 to 16 with 18, so cell 17 is cleared last.
                                tab.set(13, "no");
                                tab.set(21, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 9:
                                tab.set(12, "no");
                                tab.set(22, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 10:
                                tab.set(11, "no");
                                tab.set(23, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 11:
                                tab.set(10, "no");
                                tab.set(24, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 12:
                                tab.set(9, "no");
                                tab.set(25, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 13:
                                tab.set(8, "no");
                                tab.set(26, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 14:
                                tab.set(7, "no");
                                tab.set(27, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 15:
                                tab.set(14, "no");
                                tab.set(20, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 16:
                                tab.set(15, "no");
                                tab.set(19, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 17:
                                tab.set(16, "no");
                                tab.set(18, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 18:
                                tab.set(17, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 19:
                                // From here on, each step writes only "no" and "ora", drawing
                                // shapes on the now empty board.
                                tab.set(1, "ora");
                                tab.set(8, "ora");
                                tab.set(15, "ora");
                                tab.set(16, "ora");
                                tab.set(17, "ora");
                                tab.set(18, "ora");
                                tab.set(19, "ora");
                                tab.set(5, "ora");
                                tab.set(12, "ora");
                                tab.set(26, "ora");
                                tab.set(32, "ora");
                                tab.set(33, "ora");
                                tab.set(31, "ora");
                                tab.set(30, "ora");
                                tab.set(29, "ora");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 20:
                                step++;
                                break;
                            case 21:
                                tab.set(16, "no");
                                tab.set(17, "no");
                                tab.set(18, "no");
                                tab.set(22, "ora");
                                tab.set(2, "ora");
                                tab.set(3, "ora");
                                tab.set(4, "ora");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 22:
                                step++;
                                break;
                            case 23:
                                tab.set(2, "no");
                                tab.set(3, "no");
                                tab.set(4, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 24:
                                step++;
                                break;
                            case 25:
                                tab.set(1, "no");
                                tab.set(8, "no");
                                tab.set(15, "no");
                                tab.set(22, "no");
                                tab.set(29, "no");
                                tab.set(5, "no");
                                tab.set(12, "no");
                                tab.set(19, "no");
                                tab.set(26, "no");
                                tab.set(33, "no");
                                tab.set(32, "no");
                                tab.set(30, "no");
                                tab.set(31, "no");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 26:
                                tab.set(1, "ora");
                                tab.set(8, "ora");
                                tab.set(15, "ora");
                                tab.set(22, "ora");
                                tab.set(29, "ora");
                                tab.set(5, "ora");
                                tab.set(12, "ora");
                                tab.set(19, "ora");
                                tab.set(26, "ora");
                                tab.set(33, "ora");
                                tab.set(23, "ora");
                                tab.set(17, "ora");
                                tab.set(25, "ora");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 27:
                                step++;
                                break;
                            case 28:
                                tab.set(1, "no");
                                tab.set(8, "no");
                                tab.set(15, "no");
                                tab.set(22, "no");
                                tab.set(29, "no");
                                tab.set(5, "no");
                                tab.set(12, "no");
                                tab.set(19, "no");
                                tab.set(26, "no");
                                tab.set(33, "no");
                                tab.set(23, "no");
                                tab.set(17, "no");
                                tab.set(25, "no");
                                tab.set(3, "ora");
                                tab.set(10, "ora");
                                // Cell 17 was cleared above together with the old shape and is set
                                // here again for the new one. The later write wins, so it ends as
                                // "ora".
                                tab.set(17, "ora");
                                tab.set(24, "ora");
                                tab.set(31, "ora");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 29:
                                step++;
                                break;
                            case 30:
                                tab.set(3, "no");
                                tab.set(10, "no");
                                tab.set(17, "no");
                                tab.set(24, "no");
                                tab.set(31, "no");
                                tab.set(1, "ora");
                                tab.set(8, "ora");
                                tab.set(15, "ora");
                                tab.set(22, "ora");
                                tab.set(29, "ora");
                                tab.set(5, "ora");
                                tab.set(12, "ora");
                                tab.set(19, "ora");
                                tab.set(26, "ora");
                                tab.set(33, "ora");
                                tab.set(9, "ora");
                                tab.set(17, "ora");
                                tab.set(25, "ora");
                                gridAdapter.notifyDataSetChanged();
                                gridView.setAdapter(gridAdapter);
                                step++;
                                break;
                            case 31:
                                step++;
                                break;
                            case 32:
                                // Win dialog. It follows the same flow as the loss dialog, but it
                                // sets both title texts and makes titolo2 visible.
                                final Dialog dialog = new Dialog(act);
                                dialog.getWindow();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_fine_partita);
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(false);
                                // The win score uses larger weights: 450 per cell, 60 per move or
                                // undo and 15 per counted second. For example, 35 cells, 34 moves
                                // and 120 counted seconds give 15750 - 2040 - 1800 = 11910.
                                int numMod = num * 450;
                                int mosseMod = numMosse * 60;
                                final int tempoMod = (minutes * 60 + seconds) * 15;
                                if (seconds == 60) {
                                    seconds = 0;
                                    minutes = minutes + 1;
                                }
                                final int punteggioVal = numMod - mosseMod - tempoMod;

                                if (minutes < 10)
                                    tempoMinuti = "0" + String.valueOf(minutes);
                                else
                                    tempoMinuti = String.valueOf(minutes);

                                if (seconds < 10)
                                    tempoSecondi = "0" + String.valueOf(seconds);
                                else
                                    tempoSecondi = String.valueOf(seconds);


                                esci = dialog.findViewById(R.id.esci);
                                esci.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intentEsci = new Intent(act,
                                                MainActivity.class);
                                        startActivity(intentEsci);
                                    }
                                });

                                condividi = dialog.findViewById(R.id.condividi);
                                condividi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                        sharingIntent.setType("text/plain");
                                        String shareBody = act.getResources().getString(R.string.guarda) + act.getResources().getString(R.string.punteggio) + ": " + String.valueOf(punteggioVal) + "\n" +
                                                act.getResources().getString(R.string.caselle) + ": " + String.valueOf(num) + "\n" +
                                                act.getResources().getString(R.string.mosse) + ": " + String.valueOf(numMosse) + "\n" +
                                                act.getResources().getString(R.string.tempo) + ": " + tempoMinuti + ":" + tempoSecondi + "\n" + "\n" + act.getResources().getString(R.string.riesci);
                                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                        act.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                    }
                                });

                                titolo = dialog.findViewById(R.id.text1);
                                titolo2 = dialog.findViewById(R.id.text2);
                                TextView caselleCol = dialog.findViewById(R.id.caselle);
                                TextView mosse = dialog.findViewById(R.id.mosse);
                                TextView tempo = dialog.findViewById(R.id.tempo);
                                TextView punteggio = dialog.findViewById(R.id.punteggio);

                                changeColorExit();

                                // Only this path makes titolo2 visible. The loss dialog keeps the
                                // layout's setting for it.
                                titolo2.setVisibility(View.VISIBLE);

                                titolo.setTypeface(type);
                                titolo2.setTypeface(type);
                                caselleCol.setTypeface(type);
                                mosse.setTypeface(type);
                                tempo.setTypeface(type);
                                punteggio.setTypeface(type);
                                esci.setTypeface(type);
                                condividi.setTypeface(type);

                                titolo.setText(act.getResources().getString(R.string.fine));
                                titolo2.setText(act.getResources().getString(R.string.battere));
                                caselleCol.setText(act.getResources().getString(R.string.caselle) + ": " + String.valueOf(num));
                                mosse.setText(act.getResources().getString(R.string.mosse) + ": " + String.valueOf(numMosse));
                                tempo.setText(act.getResources().getString(R.string.tempo) + ": " + tempoMinuti + ":" + tempoSecondi);
                                punteggio.setText(act.getResources().getString(R.string.punteggio) + ": " + String.valueOf(punteggioVal));

                                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                                String date = df.format(Calendar.getInstance().getTime());

                                dbProject.openWrite();
                                dbProject.insertPunteggio(String.valueOf(num), tempoMinuti + ":" + tempoSecondi, String.valueOf(numMosse), date, punteggioVal);

                                checkResult(punteggioVal);

                                dbProject.close();
                                // endGame already cancelled t, so this repeated cancel has no
                                // effect.
                                t.cancel();
                                dialog.show();
                                // step moves past 32 before t2 is cancelled. A run that was posted
                                // before the cancel then matches no case and cannot build a second
                                // dialog.
                                step++;
                                // Ends the animation, so no further step runs.
                                t2.cancel();
                                break;
                        }
                    }
                });
            }
        }, 0, 500);
    }

    /**
     * Reads the stored games, the wins and the best score, then unlocks Play Games achievements by
     * count and submits the best score to the leaderboard. Each group of Play Games calls sits in
     * its own try block, so a failure in one group neither stops the next group nor reaches the
     * caller. The first block prints the stack trace, and the other two drop it.
     */
    public void checkResult(int punteggio) {

        // Opened for reading here and closed at the end of this method, after both cursors.
        dbProject.openRead();

        Cursor c = dbProject.getListPunteggi();
        final Cursor c2 = dbProject.getVittorie();
        punteggioMax = dbProject.getMaxScore();

        // Only the row counts of the cursors are used. Both cursors are closed at the end.
        final int nPartite = c.getCount();
        final int nVittorie = c2.getCount();

        try {
            // Game-count tiers, each of which includes the ones below it. From 1 to 19 games
            // unlocks blue, 20 to 49 adds green, 50 to 99 adds orange, 100 to 499 adds purple, and
            // 500 or more adds pink. With 75 stored games, blue, green and orange are unlocked.
            // Zero games unlocks nothing. The unlocks are sent again after every game.
            if (nPartite < 20 && nPartite != 0)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
            else if (nPartite < 50 && nPartite != 0) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
            } else if (nPartite < 100 && nPartite != 0) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_orange));
            } else if (nPartite < 500 && nPartite != 0) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_orange));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_purple));
            } else if (nPartite > 499) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_orange));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_purple));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_pink));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Win-count tiers. From 1 to 9 wins unlocks red, and 10 or more also unlocks brown.
            // Zero wins unlocks nothing.
            if (nVittorie < 10 && nVittorie != 0) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_red));
            }

            else if (nVittorie > 9) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_red));
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_brown));

            }
        } catch (Exception e) {
        }


        try {
            // Submits punteggioMax, the highest stored score read above.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_highscore), punteggioMax);
        } catch (Exception e) {
        }

        // The cursors are closed before the database itself is closed.
        c.close();
        c2.close();
        dbProject.close();
    }

}
