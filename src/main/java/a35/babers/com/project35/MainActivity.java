/*
 * Builds and runs the game's home screen. On creation it sets up the rating prompt and analytics,
 * runs two first-launch steps, applies the saved colour theme and font, and connects the menu
 * entries to the game page, the scores page, the intro and two dialogs. The "theme" value in
 * default SharedPreferences is the shared state. The options dialog writes it, changeTheme,
 * changeDialog and changeDialogGame read it to paint views, and closing the options dialog starts
 * the activity again so the new value reaches the home screen. The game-services dialog opens
 * achievements or the leaderboard when signed in, and otherwise starts sign-in. checkResult reads
 * counts from the local database, unlocks achievement tiers and submits the best score.
 */
package a35.babers.com.project35;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import hotchemi.android.rate.AppRate;

/**
 * Extends BaseGameActivity, which supplies isSignedIn, getApiClient and beginUserInitiatedSignIn
 * as used below and declares the two sign-in callbacks overridden near the end. Both callbacks are
 * empty, so a finished sign-in does not by itself open any screen.
 */
public class MainActivity extends BaseGameActivity {

    /**
     * Holds this activity for the anonymous click listeners, where "this" would mean the listener.
     * They pass it as the Context for intents, dialogs and preference lookups.
     */
    Activity act;
    /**
     * Created once in onCreate. Only checkResult opens it, for reading, and closes it again at the
     * end of each call.
     */
    DB_project35 db;

    /**
     * Loaded from the font asset in onCreate and applied to the menu texts and to each dialog's
     * texts. Being static, it holds whichever instance was loaded last.
     */
    public static Typeface type;

    Button game;
    /**
     * Cards recoloured by changeTheme. In every branch cardView1 and cardView2 get the same
     * colour, and the status bar takes that colour too. cardView21 and cardView4 share a second
     * value, and cardView3 gets a third.
     */
    CardView cardView1, cardView2, cardView3, cardView4, cardView21;

    /**
     * np, risultati, opzioni and esci are the menu entries that receive the theme drawable, while
     * titolo and titolo2 only get the font. obiettivi, classifica and tutorial are reassigned on
     * each opening of their dialog, so they always refer to the latest one.
     */
    TextView titolo, titolo2, np, risultati, opzioni, esci, connettiti, tutorial, obiettivi, classifica;
    /**
     * Colour cards of the options dialog, looked up again each time it opens. The nine names
     * without a 2 suffix are the tappable swatches. The nine with the suffix are markers that
     * changeDialog shows or hides, so that only the saved theme's marker is visible.
     */
    CardView card_view_blu, card_view_rosso, card_view_verde, card_view_blu2, card_view_rosso2,
             card_view_verde2, card_view_viola, card_view_arancione, card_view_rosa, card_view_viola2,
             card_view_arancione2, card_view_rosa2, card_view_marrone, card_view_ciano, card_view_giallo,
             card_view_marrone2, card_view_ciano2, card_view_giallo2;
    /**
     * Read from the firstTime preference. Any non-empty stored value means the first-launch
     * sign-in step has already run.
     */
    String firstTime;
    /**
     * Colour name last read from the theme preference; onCreate and each dialog reread it before
     * use. The switches recognise blu, rosso, verde, arancione, viola, rosa, marrone, ciano and
     * giallo. A swatch tap writes preferences but does not update this field.
     */
    String theme = "";
    /**
     * Best score fetched from the database in checkResult and sent to the leaderboard in the same
     * call.
     */
    int punteggioMax = 0;

    /**
     * Analytics tracker taken from the application object in onCreate.
     */
    private Tracker mTracker;

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onBackPressed(){
        // finishAffinity closes this activity together with every activity below it in the same
        // task. For example, Back also closes an earlier home screen left behind when the options
        // dialog started a new one.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // To have better control over your status bar requires managing system window and bar tint areas:
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check. The flag lets
            // the window draw the status bar background, without which the colour would not show.
            // changeTheme repeats this with the chosen theme's colour once preferences have been
            // read.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#303F9F"));
        }

        // Must come before every findViewById below, which would otherwise return null for the
        // layout's views.
        setContentView(R.layout.activity_main2);

        //RATE THE APP
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(2)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor();

        // Shows the rating dialog only when the thresholds configured above are met. monitor runs
        // first so that this launch is counted toward them.
        AppRate.showRateDialogIfMeetsConditions(this);

        // GOOGLE ANALYTICS(obtain the shared Tracker instance)
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs the application object to be an AnalyticsApplication; any other class
        // throws ClassCastException here. The screen name and the event are sent on every
        // onCreate, including each time the options dialog starts this activity again.
        mTracker = application.getDefaultTracker();
        // Set screen name. Where path is a String representing the screen name.
        mTracker.setScreenName("home page P35");
        // Send an event for the home page
        mTracker.send(new HitBuilders.EventBuilder("home P35", "home P35")
                        .setLabel("home page P35")
                        .build()
        );


        //bottoni del main_activity
        cardView1 = findViewById(R.id.card_view_1);
        cardView2 = findViewById(R.id.card_view_2);
        cardView21 = findViewById(R.id.card_view_21);
        cardView3 = findViewById(R.id.card_view_3);
        cardView4 = findViewById(R.id.card_view_4);

        // The button that opens the game-services dialog.
        game = findViewById(R.id.game);

        // Assigned before any listener is attached, because every listener below passes act as its
        // Context.
        act=this;
        //creo il mio db
        db = new DB_project35(act);

        SharedPreferences prefs;
        // Both first-launch checks below read this one instance, while their writes go through
        // separate editors on the same default preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //Salva dei dati in una SharedPreference
        try{
            // An empty value means no theme has ever been stored, as on the first launch or after
            // app data is cleared. The local field stays empty for the rest of this onCreate, so
            // changeTheme takes its default branch, which paints the same values as blu. The next
            // launch reads blu.
            theme = prefs.getString("theme", "");
            if(theme.equals("")){
                SharedPreferences.Editor prefs1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                // commit writes synchronously, so a dialog opened right after this already reads
                // blu rather than an empty string.
                prefs1.putString("theme", "blu");
                prefs1.commit();

                Intent intentIntro = new Intent(this, MyIntro.class);
                // The intro starts on top of this activity, which finishes the rest of onCreate
                // underneath it.
                startActivity(intentIntro);
            }
        }catch (Exception e){

            // A failure here is only logged; theme keeps its earlier value, and changeTheme falls
            // back to its default colours for an empty one.
            e.printStackTrace();

        }


        try{
            // Independent of the theme check, so the very first launch both shows the intro and
            // starts sign-in.
            firstTime = prefs.getString("firstTime", "");
            if(firstTime.equals("")){
                SharedPreferences.Editor prefs1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                // The stored text is only a marker; the check above looks at nothing but
                // emptiness.
                prefs1.putString("firstTime", "false");
                prefs1.commit();

                // The marker is committed before sign-in starts, so a cancelled or failed sign-in
                // is not retried on later launches. The player can still sign in through the
                // game-services dialog.
                beginUserInitiatedSignIn();
            }
        }catch (Exception e){

            e.printStackTrace();

        }

        //si recuperano i componenti grafici che dovranno essere modificati
        titolo = findViewById(R.id.titolo);
        titolo2 = findViewById(R.id.titolo2);
        np = findViewById(R.id.np);
        risultati = findViewById(R.id.ris);
        opzioni= findViewById(R.id.opzioni);
        esci= findViewById(R.id.esci);

        // Runs only after the cards and the four menu entries have been found, since it writes to
        // all of them; a null view would throw here.
        changeTheme(theme);

        // Loaded before any setTypeface call. The dialogs built later read this same field.
        type = Typeface.createFromAsset(getAssets(), "fonts/Saira-Regular.ttf");

        //applicare font
        titolo.setTypeface(type);
        titolo2.setTypeface(type);
        np.setTypeface(type);
        risultati.setTypeface(type);
        opzioni.setTypeface(type);
        esci.setTypeface(type);


        //gestione dei clicks
        np.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                //parte l'activity della partita
                Intent intentPartita = new Intent(act, Game_Page.class);
                // Each tap starts a new game page on top of the home screen.
                startActivity(intentPartita);
            }
        });

        risultati.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                //parte l'activity dei punteggi
                Intent intentPunteggi = new Intent(act, Punteggi_Page.class);
                // Opens the scores page the same way, leaving the home screen underneath.
                startActivity(intentPunteggi);
            }
        });


        esci.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same effect as Back: this activity and those below it in the task are finished.
                finishAffinity();
            }
        });


        //GOOGLE SIGN IN (interagire con i servizi di google play)
        game.setOnClickListener(new View.OnClickListener(){
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on every tap, so its views are looked up and its
                // listeners attached again each time.
                final Dialog dialog = new Dialog(act);
                dialog.getWindow();
                // The title feature has to be requested before setContentView, which is why this
                // order is kept.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_game);
                dialog.setCancelable(true);
                // Back closes the dialog, but a touch outside it does not.
                dialog.setCanceledOnTouchOutside(false);

                AppCompatImageView chiudi = dialog.findViewById(R.id.chiudi);
                chiudi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A plain dismiss is enough here, because this dialog never changes the
                        // theme.
                        dialog.dismiss();
                    }
                });

                // These fields now point at this dialog's views, which changeDialogGame below
                // depends on.
                obiettivi = dialog.findViewById(R.id.obiettivi);
                classifica = dialog.findViewById(R.id.classifica);

                try{
                    //bottone che lancia l'activity degli achievements di google play
                obiettivi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When signed in, opens the achievements screen. Otherwise it only starts
                        // sign-in, and because onSignInSucceeded is empty, the player has to tap
                        // again once sign-in completes.
                        if (isSignedIn()) {
                            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1); // 1 == requestCode
                        } else {
                            beginUserInitiatedSignIn();
                        }
                    }
                });

                //bottone che lancia l'activity della classifica di google play
                classifica.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSignedIn()) {
                            // Same pattern for the leaderboard named by leaderboard_highscore, the
                            // board that checkResult submits scores to.
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_highscore)), 1); // 1 == requestCode
                        } else {
                            beginUserInitiatedSignIn();
                        }
                    }
                });

                }catch (Exception e){

                }

                // Uses the font loaded in onCreate.
                obiettivi.setTypeface(type);
                classifica.setTypeface(type);


                SharedPreferences prefs;
                prefs = PreferenceManager.getDefaultSharedPreferences(act);
                // Reread from preferences rather than taken from the field, since a swatch tap
                // commits a new theme without updating the field.
                theme = prefs.getString("theme", "");

                // changeDialogGame has no default branch, so an empty or unknown name leaves both
                // buttons with the layout's backgrounds.
                changeDialogGame(theme);


                // Shown only after styling, so the buttons never appear in the layout's own
                // backgrounds first.
                dialog.show();
            }
        });


        opzioni.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                //parte il dialog delle opzioni
                final Dialog dialog = new Dialog(act);
                dialog.getWindow();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_options);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);

                //TextView del dialog: info, tutorial e scelta di un colore
                TextView colore = dialog.findViewById(R.id.colore);
                TextView info= dialog.findViewById(R.id.info);
                tutorial = dialog.findViewById(R.id.intro);
                // The underline flag is ORed into the existing paint flags so the flags already
                // set are kept.
                tutorial.setPaintFlags(tutorial.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


                //quando premo sul testo TUTORIAL parte l'intro che mostra all'utente come si gioca
                tutorial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentIntro = new Intent(act, MyIntro.class);
                        // Opens the intro from the options dialog, which stays open beneath it.
                        startActivity(intentIntro);
                    }
                });


                info.setTypeface(type);
                colore.setTypeface(type);
                tutorial.setTypeface(type);



                AppCompatImageView chiudi = dialog.findViewById(R.id.chiudi);
                chiudi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //quando premo sull'icona (X) ricarico la mainactivity, in modo da applicare il tema corretto
                        Intent intentEsci = new Intent(act, MainActivity.class);
                        // The dialog is not dismissed here. The new activity's onCreate reads the
                        // committed theme and passes it to changeTheme, which is how a swatch
                        // choice reaches the home screen.
                        startActivity(intentEsci);
                    }
                });

                //cambio dei temi
                card_view_blu = dialog.findViewById(R.id.card_view_blu);
                // Looked up on each opening because every dialog has its own views. changeDialog
                // writes to the fields, so they must refer to this dialog before it runs.
                card_view_rosso = dialog.findViewById(R.id.card_view_rosso);
                card_view_verde = dialog.findViewById(R.id.card_view_verde);
                card_view_blu2 = dialog.findViewById(R.id.card_view_blu2);
                card_view_rosso2 = dialog.findViewById(R.id.card_view_rosso2);
                card_view_verde2 = dialog.findViewById(R.id.card_view_verde2);
                card_view_viola = dialog.findViewById(R.id.card_view_viola);
                card_view_arancione = dialog.findViewById(R.id.card_view_arancione);
                card_view_rosa = dialog.findViewById(R.id.card_view_rosa);
                card_view_viola2 = dialog.findViewById(R.id.card_view_viola2);
                card_view_arancione2 = dialog.findViewById(R.id.card_view_arancione2);
                card_view_rosa2 = dialog.findViewById(R.id.card_view_rosa2);
                card_view_marrone = dialog.findViewById(R.id.card_view_marrone);
                card_view_ciano = dialog.findViewById(R.id.card_view_ciano);
                card_view_giallo = dialog.findViewById(R.id.card_view_giallo);
                card_view_marrone2 = dialog.findViewById(R.id.card_view_marrone2);
                card_view_ciano2= dialog.findViewById(R.id.card_view_ciano2);
                card_view_giallo2 = dialog.findViewById(R.id.card_view_giallo2);


                //prendo il theme precedentemente salvato per decidere qual è il check corretto
                SharedPreferences prefs;
                prefs = PreferenceManager.getDefaultSharedPreferences(act);
                // Read before changeDialog so the marker matches the saved theme and not a field
                // value left over from an earlier dialog.
                theme = prefs.getString("theme", "");

                // Example: with rosso saved, card_view_rosso2 becomes visible and the other eight
                // markers are set to GONE.
                changeDialog(theme);


                //gestione dei colori
                card_view_blu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //quando viene premuto su uno dei colori si salva nella shared preference il tema scelto
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "blu");
                        // commit stores the choice synchronously, but the home screen keeps its
                        // colours until the close icon starts the activity again, because
                        // changeTheme is not called here.
                        prefs.commit();

                        // Moves the marker at once, using the literal name instead of rereading
                        // preferences.
                        changeDialog("blu");
                    }
                });

                // Every swatch below repeats the same commit-then-mark steps with its own name.
                // Each name must match a case in changeTheme, changeDialog and changeDialogGame; a
                // stored name they do not list gets default colours on the home screen and no
                // marker or button change in the dialogs.
                card_view_rosso.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "rosso");
                        prefs.commit();

                        changeDialog("rosso");
                    }
                });

                card_view_verde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "verde");
                        prefs.commit();

                        changeDialog("verde");
                    }
                });

                card_view_viola.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "viola");
                        prefs.commit();

                        changeDialog("viola");
                    }
                });

                card_view_arancione.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "arancione");
                        prefs.commit();

                        changeDialog("arancione");
                    }
                });

                card_view_rosa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "rosa");
                        prefs.commit();

                        changeDialog("rosa");

                    }
                });

                card_view_marrone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "marrone");
                        prefs.commit();

                        changeDialog("marrone");
                    }
                });

                card_view_ciano.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "ciano");
                        prefs.commit();

                        changeDialog("ciano");
                    }
                });

                card_view_giallo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(act).edit();
                        prefs.putString("theme", "giallo");
                        prefs.commit();

                        changeDialog("giallo");
                    }
                });


                // Shown only after every swatch listener is attached.
                dialog.show();

            }
        });
    }


    /**
     * Paints the home screen for one theme name: five cards, the four menu entry backgrounds and
     * the status bar. Empty or unknown names go to the default branch, whose values are the same
     * as blu, so the screen always gets a full set of colours. Example: rosso sets cardView1,
     * cardView2 and the status bar to one value, cardView21 and cardView4 to a second and
     * cardView3 to a third.
     */
    private void changeTheme(String theme) {
        //cambio del tema per la mainActivity
        switch(theme){
            case "blu" :
                cardView1.setCardBackgroundColor(Color.parseColor("#303F9F"));
                cardView2.setCardBackgroundColor(Color.parseColor("#303F9F"));
                cardView21.setCardBackgroundColor(Color.parseColor("#E8EAF6"));
                cardView3.setCardBackgroundColor(Color.parseColor("#5C6BC0"));
                cardView4.setCardBackgroundColor(Color.parseColor("#E8EAF6"));

                // All four menu entries get the same theme drawable, and changeDialogGame uses
                // that drawable for the dialog buttons too, so both screens match.
                np.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Same version guard as in onCreate; here the theme's colour replaces the one
                    // set there.
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#303F9F"));
                }
                break;

            case "rosso" :
                cardView1.setCardBackgroundColor(Color.parseColor("#D32F2F"));
                cardView2.setCardBackgroundColor(Color.parseColor("#D32F2F"));
                cardView21.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                cardView3.setCardBackgroundColor(Color.parseColor("#EF5350"));
                cardView4.setCardBackgroundColor(Color.parseColor("#FFEBEE"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_rosso ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_rosso ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_rosso ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_rosso ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#D32F2F"));
                }
                break;

            case "arancione" :
                cardView1.setCardBackgroundColor(Color.parseColor("#F57C00"));
                cardView2.setCardBackgroundColor(Color.parseColor("#F57C00"));
                cardView21.setCardBackgroundColor(Color.parseColor("#FFF3E0"));
                cardView3.setCardBackgroundColor(Color.parseColor("#FFA726"));
                cardView4.setCardBackgroundColor(Color.parseColor("#FFF3E0"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_arancione ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_arancione ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_arancione ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_arancione ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#F57C00"));
                }
                break;

            case "verde" :
                cardView1.setCardBackgroundColor(Color.parseColor("#388E3C"));
                cardView2.setCardBackgroundColor(Color.parseColor("#388E3C"));
                cardView21.setCardBackgroundColor(Color.parseColor("#E8F5E9"));
                cardView3.setCardBackgroundColor(Color.parseColor("#66BB6A"));
                cardView4.setCardBackgroundColor(Color.parseColor("#E8F5E9"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_verde ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_verde ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_verde ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_verde ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#388E3C"));
                }
                break;

            case "viola" :
                cardView1.setCardBackgroundColor(Color.parseColor("#7B1FA2"));
                cardView2.setCardBackgroundColor(Color.parseColor("#7B1FA2"));
                cardView21.setCardBackgroundColor(Color.parseColor("#F3E5F5"));
                cardView3.setCardBackgroundColor(Color.parseColor("#AB47BC"));
                cardView4.setCardBackgroundColor(Color.parseColor("#F3E5F5"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_viola ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_viola ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_viola ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_viola ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#7B1FA2"));
                }
                break;

            case "rosa" :
                cardView1.setCardBackgroundColor(Color.parseColor("#C2185B"));
                cardView2.setCardBackgroundColor(Color.parseColor("#C2185B"));
                cardView21.setCardBackgroundColor(Color.parseColor("#FCE4EC"));
                cardView3.setCardBackgroundColor(Color.parseColor("#EC407A"));
                cardView4.setCardBackgroundColor(Color.parseColor("#FCE4EC"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_rosa ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_rosa ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_rosa ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_rosa ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#C2185B"));
                }
                break;

            case "marrone" :
                cardView1.setCardBackgroundColor(Color.parseColor("#5D4037"));
                cardView2.setCardBackgroundColor(Color.parseColor("#5D4037"));
                cardView21.setCardBackgroundColor(Color.parseColor("#EFEBE9"));
                cardView3.setCardBackgroundColor(Color.parseColor("#8D6E63"));
                cardView4.setCardBackgroundColor(Color.parseColor("#EFEBE9"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_marrone ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_marrone ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_marrone ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_marrone ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#5D4037"));
                }
                break;

            case "ciano" :
                cardView1.setCardBackgroundColor(Color.parseColor("#0097A7"));
                cardView2.setCardBackgroundColor(Color.parseColor("#0097A7"));
                cardView21.setCardBackgroundColor(Color.parseColor("#E0F7FA"));
                cardView3.setCardBackgroundColor(Color.parseColor("#26C6DA"));
                cardView4.setCardBackgroundColor(Color.parseColor("#E0F7FA"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_ciano ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_ciano ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_ciano ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_ciano ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#0097A7"));
                }
                break;

            case "giallo" :
                cardView1.setCardBackgroundColor(Color.parseColor("#FBC02D"));
                cardView2.setCardBackgroundColor(Color.parseColor("#FBC02D"));
                cardView21.setCardBackgroundColor(Color.parseColor("#FFFDE7"));
                cardView3.setCardBackgroundColor(Color.parseColor("#FFEE58"));
                cardView4.setCardBackgroundColor(Color.parseColor("#FFFDE7"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_giallo ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_giallo ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_giallo ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_giallo ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#FBC02D"));
                }
                break;

            // Reached on the first launch, when theme is still empty, and for any unlisted name;
            // it repeats the blu values exactly.
            default :
                cardView1.setCardBackgroundColor(Color.parseColor("#303F9F"));
                cardView2.setCardBackgroundColor(Color.parseColor("#303F9F"));
                cardView21.setCardBackgroundColor(Color.parseColor("#E8EAF6"));
                cardView3.setCardBackgroundColor(Color.parseColor("#5C6BC0"));
                cardView4.setCardBackgroundColor(Color.parseColor("#E8EAF6"));

                np.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                risultati.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                opzioni.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                esci.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));

                // To have better control over your status bar requires managing system window and bar tint areas:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#303F9F"));
                }
                break;
        }
    }


    /**
     * Shows only the marker card for the given theme and sets the other eight to GONE, so they
     * take no space. There is no default branch, so an empty or unknown name leaves all markers as
     * the layout set them. The marker fields must already come from the current dialog; before the
     * first opening they are null and a call would throw.
     */
    private void changeDialog(String theme){
        //cambio della visibilit' delle CardView per il dialog delle opzioni
        switch(theme){
            case "blu" :
                card_view_blu2.setVisibility(View.VISIBLE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "rosso" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.VISIBLE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "verde" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.VISIBLE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "arancione" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.VISIBLE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "viola" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.VISIBLE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "rosa" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.VISIBLE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "marrone" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.VISIBLE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "ciano" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.VISIBLE);
                card_view_giallo2.setVisibility(View.GONE);
                break;

            case "giallo" :
                card_view_blu2.setVisibility(View.GONE);
                card_view_rosso2.setVisibility(View.GONE);
                card_view_verde2.setVisibility(View.GONE);
                card_view_viola2.setVisibility(View.GONE);
                card_view_arancione2.setVisibility(View.GONE);
                card_view_rosa2.setVisibility(View.GONE);
                card_view_marrone2.setVisibility(View.GONE);
                card_view_ciano2.setVisibility(View.GONE);
                card_view_giallo2.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * Gives the achievements and leaderboard buttons the same drawable the menu entries use for
     * this theme. obiettivi and classifica must be looked up from the current dialog first, and
     * unlisted names change nothing.
     */
    private void changeDialogGame(String theme){
        //cambio del colore dei pulsanti del dialog dei servizi di gioco
        switch(theme){
            case "blu" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_blu));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_blu ));
                break;

            case "rosso" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_rosso));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_rosso ));
                break;

            case "verde" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_verde));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_verde ));
                break;

            case "arancione" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_arancione));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_arancione ));
                break;

            case "viola" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_viola));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_viola ));
                break;

            case "rosa" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_rosa));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_rosa ));
                break;

            case "marrone" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_marrone));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_marrone ));
                break;

            case "ciano" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_ciano));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_ciano ));
                break;

            case "giallo" :
                obiettivi.setBackground(getResources().getDrawable(R.drawable.button_game_giallo));
                classifica.setBackground(getResources().getDrawable( R.drawable.button_game_giallo ));
                break;

        }
    }



    /**
     * Left empty, so nothing opens automatically once sign-in completes.
     */
    @Override
    public void onSignInSucceeded() {

    }

    /**
     * Left empty, so a failed sign-in is not reported to the player from here.
     */
    @Override
    public void onSignInFailed() {

    }



    /**
     * Syncs local totals to the game services: achievements by number of games and wins, then the
     * best score to the leaderboard. Each block that calls Games catches its own exceptions, so a
     * failure in one does not skip the next.
     */
    public void checkResult(){
        //verifica se sono stati raggiunti degli obiettivi

        db.openRead();
        // openRead must run first. These queries sit outside the try blocks, so an exception from
        // them reaches the caller. The row count of c is used as the number of games played and
        // that of c2 as the number of wins.
        final Cursor c = db.getListPunteggi();
        Cursor c2 = db.getVittorie();
        punteggioMax = db.getMaxScore();

        try {
            // The count is taken down to the highest of 1, 20, 50, 100 or 500 that it reached, so a
            // tier missed at its exact count is still granted on a later call. Each case also
            // unlocks every lower tier, so a player who first lands on 50 still receives the blue
            // and green achievements.
            int nPartite = c.getCount();
            // Example: 37 games fail the 500, 100 and 50 tests and pass 20, so the switch gets 20
            // and unlocks blue and green. Zero games map to 0, which no case matches, so nothing
            // is unlocked.
            switch (nPartite >= 500 ? 500 : nPartite >= 100 ? 100 : nPartite >= 50 ? 50
                    : nPartite >= 20 ? 20 : nPartite >= 1 ? 1 : 0) {
                // Every call sends the unlocks for all reached tiers again, not only the newly
                // reached ones.
                case 1:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                    break;
                case 20:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                    break;
                case 50:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_orange));
                    break;
                case 100:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_orange));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_purple));
                    break;
                case 500:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_blue));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_green));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_orange));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_purple));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_pink));
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            // Wins are taken down the same way: 1 to 9 unlock red, and 10 or more unlock red and
            // brown.
            int nVittorie = c2.getCount();
            // Example: 4 wins map to 1 and unlock red only; 12 wins map to 10 and unlock red and
            // brown; 0 wins unlock nothing.
            switch (nVittorie >= 10 ? 10 : nVittorie >= 1 ? 1 : 0) {
                case 1:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_red));
                    break;
                case 10:
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_red));
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_brown));
                    break;
            }

        }catch (Exception e){
        }


        try{
            // Submits the stored best score on every call, whether or not it changed since the
            // last one.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_highscore), punteggioMax);
        }catch(Exception e){

        }

        // Runs after all three guarded blocks, so the cursors and the database are closed even
        // when a Games call fails.
        c.close();
        c2.close();
        // Closed after both cursors, which were read through this connection.
        db.close();

    }


}
