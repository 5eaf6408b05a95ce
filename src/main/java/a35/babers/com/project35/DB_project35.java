package a35.babers.com.project35;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Semplice interfaccia al database 35.
 *
 */

public class DB_project35 {

    private static final String DB_NAME = "project35db";
    /**
     * onUpgrade is empty, so raising this number changes no schema on existing installs.
     */
    private static final int DB_VERSION = 1;



    /**
     * Only punteggio is an integer. Caselle, mosse, tempo and data are stored as text, so ordering
     * or comparing them follows text rules.
     */
    private static final String PUNTEGGI_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            Project35MetaData.PUNTEGGI_TABLE + " (" +
            Project35MetaData.ID + " integer primary key autoincrement, " +
            Project35MetaData.CASELLE + " text not null, " +
            Project35MetaData.MOSSE + " text not null," +
            Project35MetaData.TEMPO + " text not null," +
            Project35MetaData.DATA + " text not null," +
            Project35MetaData.PUNTEGGIO + " integer not null" +
            ");";

    SQLiteDatabase mDb;
    DbHelper mDbHelper;
    Context mContext;

    /**
     * Costruttore.
     *
     * @param ctx
     */
    public DB_project35(Context ctx) {

        mContext = ctx;
        mDbHelper = new DbHelper(ctx, DB_NAME, null, DB_VERSION);
    }

    /**
     * Permetto la scrittura del DB.
     */
    public void openWrite() {

        mDb = mDbHelper.getWritableDatabase();
    }

    /**
     * Permetto la lettura del DB.
     */
    public void openRead() {

        mDb = mDbHelper.getReadableDatabase();
    }

    /**
     * Termino l'utilizzo del DB.
     */
    public void close() {

        mDb.close();
    }

    /**
     * Inserisce in punteggi
     *
     * @param caselle
     * @param tempo
     * @param mosse
     * @param data
     * @param punteggio
     */

    public void insertPunteggio(String caselle, String tempo, String mosse, String data, int punteggio) {

        ContentValues cv = new ContentValues();
        cv.put(Project35MetaData.CASELLE, caselle);
        cv.put(Project35MetaData.TEMPO, tempo);
        cv.put(Project35MetaData.MOSSE, mosse);
        cv.put(Project35MetaData.DATA, data);
        cv.put(Project35MetaData.PUNTEGGIO, punteggio);

        mDb.insert(Project35MetaData.PUNTEGGI_TABLE, null, cv);
    }

    /**
     * Ritorna la lista dei punteggi.
     * @return
     */
    public Cursor getListPunteggi() {

        // Table and column names are written out here and must stay equal to the names in
        // Project35MetaData.
        String sql = "SELECT * FROM punteggiTable ORDER BY punteggio DESC";
        return mDb.rawQuery(sql, null);
    }

    /**
     * Ritorna la lista dei punteggi vittoria.
     * @return
     */
    public Cursor getVittorie() {

        // A won game is one with all 35 cells visited. caselle is a text column, so SQLite
        // compares the literal as text. This matches rows whose caselle is exactly "35".
        String sql = "SELECT * FROM punteggiTable WHERE caselle = 35";
        return mDb.rawQuery(sql, null);
    }

    public Cursor fetchPunteggi() {

        return mDb.query(Project35MetaData.PUNTEGGI_TABLE, null, null, null, null, null, null);
    }

    /**
     * Requires at least one row. The first row of the descending order holds the highest
     * punteggio.
     */
    public int getMaxScore(){

        String sql = "SELECT * FROM " + Project35MetaData.PUNTEGGI_TABLE + " ORDER BY " + Project35MetaData.PUNTEGGIO + " DESC";
        Cursor c = mDb.rawQuery(sql, null);
        c.moveToFirst();
        int max = c.getInt(c.getColumnIndex(Project35MetaData.PUNTEGGIO));
        c.close();
        return max;
    }


    public void eliminaVisti(String id){
        // The id is bound as a parameter and compared against _id.
        mDb.execSQL("DELETE FROM " + Project35MetaData.PUNTEGGI_TABLE + " WHERE " + Project35MetaData.ID + " = ?", new Object[]{id});
    }



    //DB HELPER
    private class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Runs only when the database file does not exist yet.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(PUNTEGGI_TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Classe con i metadati: nominativi di tabelle e colonne.
     *
     */
    public static class Project35MetaData {

        //TABELLA
        public static final String PUNTEGGI_TABLE = "punteggiTable";

        //COLONNE
        public static final String ID = "_id";
        public static final String CASELLE = "caselle";
        public static final String DATA = "data";
        public static final String MOSSE = "mosse";
        public static final String PUNTEGGIO = "punteggio";
        public static final String TEMPO = "tempo";
    }
}
