/*
 * Shows the saved game history. On creation it applies the theme colour chosen in shared
 * preferences, then reads every row returned by getListPunteggi into five parallel string lists
 * and passes those lists to a RecyclerView adapter. While reading, it counts all games, and counts
 * as wins the games whose caselle value equals "35"; both totals go into two header text views
 * that use a font loaded from assets. The lists are static, so every instance shares them, and
 * each onCreate clears them before refilling.
 */
package a35.babers.com.project35;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Punteggi_Page extends Activity {

    DB_project35 dbProject;
    RecyclerView mRecyclerView;
    Adapter_Punteggi adapterPunteggi;
    String caselleVal,mosseVal,tempoVal,dataVal;
    int punteggioVal;
    TextView numPartite,numVittorie;
    /**
     * Both counters and the insertion index i start at 0 for each new instance of the page. They
     * are only increased inside the cursor loop.
     */
    int partiteVal = 0,vinteVal = 0,i = 0;
    /**
     * Five parallel lists: index k in each list belongs to the same database row. The adapter
     * receives these same list objects rather than copies.
     */
    static ArrayList<String> listaCaselle = new ArrayList<>(),
            listaMosse = new ArrayList<>(),
            listaTempo = new ArrayList<>(), listaData = new ArrayList<>(),
            listaPunteggio = new ArrayList<>();
    Typeface type;
    Activity act;
    LinearLayout linear;
    TextView data,tempo,punteggio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.punteggi_page);

        act = this;
        dbProject = new DB_project35(act);
        numPartite = findViewById(R.id.numPartite);
        numVittorie = findViewById(R.id.numVittorie);

        linear = findViewById(R.id.linearLayout);

        // Must run after linear is assigned, because changeTheme sets that layout's background
        // colour.
        changeTheme();

        // The database is opened for reading before the query below uses it.
        dbProject.openRead();

        // NB : parto sempre con tutte le liste ArrayList pulite
        try {
            // Clearing is needed because the static lists outlive an activity instance. Without
            // it, each reopening of the page would append every row again after the old ones.
            listaCaselle.clear();
            listaMosse.clear();
            listaTempo.clear();
            listaData.clear();
            listaPunteggio.clear();
        } catch (Exception e){}

        // Prendo tutti i dati delle partite memorizzati nel DB
        Cursor c = dbProject.getListPunteggi();
        // Rows are copied in cursor order. For example, three rows with caselle "35", "12" and
        // "35" end with partiteVal = 3 and vinteVal = 2.
        while (c.moveToNext()) {
            caselleVal = c.getString(c.getColumnIndex("caselle"));
            mosseVal = c.getString(c.getColumnIndex("mosse"));
            tempoVal = c.getString(c.getColumnIndex("tempo"));
            dataVal = c.getString(c.getColumnIndex("data"));
            punteggioVal = c.getInt(c.getColumnIndex("punteggio"));

            // Since the lists were just cleared, i always equals the current list size, so add(i,
            // ...) appends to the end.
            listaCaselle.add(i, caselleVal);
            listaMosse.add(i, mosseVal);
            listaTempo.add(i, tempoVal);
            listaData.add(i, dataVal);
            // The integer score is stored as text so that all five lists hold the same type for
            // the adapter.
            listaPunteggio.add(i, String.valueOf(punteggioVal));
            if(caselleVal.equals("35")){
                vinteVal++;
            }
            partiteVal++;
            i++;
        }
        // The cursor can be closed here because every value has already been copied into the
        // lists.
        c.close();

        mRecyclerView = findViewById(R.id.recyclerView);

        adapterPunteggi = new Adapter_Punteggi(listaCaselle, listaMosse, listaTempo, listaData, listaPunteggio, this);
        mRecyclerView.setAdapter(adapterPunteggi);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The totals are written only after the loop, once every row has been counted.
        numPartite.setText(getResources().getString(R.string.npartita) + ": " + String.valueOf(partiteVal));
        numVittorie.setText(getResources().getString(R.string.nvittorie) + ": " + String.valueOf(vinteVal));

        type = Typeface.createFromAsset(getAssets(),"fonts/Saira-Regular.ttf");

        numPartite.setTypeface(type);
        numVittorie.setTypeface(type);

    }

    // CAMBIO TEMA
    private void changeTheme() {
        // A missing "theme" key yields the empty string, which matches no case and so falls to
        // default. Each branch colours the status bar only on Lollipop and later, where
        // setStatusBarColor exists; it adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS first so the colour
        // is drawn. The background of linear is set on every version.
        String theme = PreferenceManager.getDefaultSharedPreferences(act).getString("theme", "");
        switch (theme) {

            case "rosso":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#D32F2F"));
                }
                linear.setBackgroundColor(Color.parseColor("#FFEBEE"));
                break;
            case "rosa":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#C2185B"));
                }
                linear.setBackgroundColor(Color.parseColor("#FCE4EC"));
                break;
            case "viola":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#7B1FA2"));
                }
                linear.setBackgroundColor(Color.parseColor("#F3E5F5"));
                break;
            // "blu" uses exactly the same two colours as the default branch.
            case "blu":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
                }
                linear.setBackgroundColor(Color.parseColor("#E8EAF6"));
                break;
            case "ciano":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#0097A7"));
                }
                linear.setBackgroundColor(Color.parseColor("#E0F7FA"));
                break;
            case "verde":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#388E3C"));
                }
                linear.setBackgroundColor(Color.parseColor("#E8F5E9"));
                break;
            case "giallo":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#FBC02D"));
                }
                linear.setBackgroundColor(Color.parseColor("#FFFDE7"));
                break;
            case "arancione":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#F57C00"));
                }
                linear.setBackgroundColor(Color.parseColor("#FFF3E0"));
                break;
            case "marrone":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#5D4037"));
                }
                linear.setBackgroundColor(Color.parseColor("#EFEBE9"));
                break;

            // Covers the empty string and any theme name not listed above.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
                }
                linear.setBackgroundColor(Color.parseColor("#E8EAF6"));
                break;
        }
    }

}
