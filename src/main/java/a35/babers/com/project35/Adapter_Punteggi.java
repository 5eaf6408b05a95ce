/*
 * Binds saved game results to RecyclerView rows. Five parallel string lists supply each row's
 * values at the same index, and onBindViewHolder writes them into the holder's text views behind
 * localized labels. Before filling the text, it points the static card and share-button fields at
 * the row being bound and calls changeColor, which tints them from the "theme" preference. Each
 * row's share button sends a plain-text summary of that row through the system chooser.
 */
package a35.babers.com.project35;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Punteggi extends RecyclerView.Adapter<Adapter_Punteggi.ViewHolder> {

    /**
     * The lists are parallel: the entry at one index in each list describes the same result. The
     * constructor replaces these empty lists with its arguments.
     */
    private List<String> listaCaselle = new ArrayList<>();
    private List<String> listaMosse = new ArrayList<>();
    private List<String> listaTempo = new ArrayList<>();
    private List<String> listaData = new ArrayList<>();
    private List<String> listaPunteggio = new ArrayList<>();
    private Activity activity;
    /**
     * These fields are static, so every instance and every row shares one set. The ViewHolder
     * constructor and onBindViewHolder both point them at a row, and changeColor works on whatever
     * they point at when it runs.
     */
    static AppCompatImageView condividi,elimina;
    static CardView cardSopra,cardSotto;


    /**
     * Keeps the caller's list references, not copies. Every list must hold at least as many
     * entries as listaCaselle, because getItemCount uses its size and binding reads all five lists
     * at each position.
     */
    public Adapter_Punteggi(List<String> listaCaselle, List<String> listaMosse, List<String> listaTempo, List<String> listaData, List<String> listaPunteggio, Activity ac) {
        this.listaCaselle = listaCaselle;
        this.listaMosse = listaMosse;
        this.listaTempo = listaTempo;
        this.listaData = listaData;
        this.listaPunteggio = listaPunteggio;
        this.activity = ac;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_punteggi, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view
    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {

        // point the shared views at the row being bound
        condividi = holder.itemView.findViewById(R.id.condividi);
        cardSotto = holder.itemView.findViewById(R.id.card_view);
        cardSopra = holder.itemView.findViewById(R.id.card_view2);
        // This call must follow the three lookups above, because changeColor reads the static
        // fields they set.
        changeColor();
        // Each text is a localized label, a colon and the stored value, so a value of "20" appears
        // as the label followed by ": 20".
        holder.caselleText.setText(activity.getResources().getString(R.string.caselle) + ": " + listaCaselle.get(pos));
        holder.mosseText.setText(activity.getResources().getString(R.string.mosse) + ": " + listaMosse.get(pos));
        holder.tempoText.setText(activity.getResources().getString(R.string.tempo) + ": " + listaTempo.get(pos));
        holder.dataText.setText(activity.getResources().getString(R.string.data) + ": " + listaData.get(pos));
        holder.punteggioText.setText(activity.getResources().getString(R.string.punteggio) + ": " + listaPunteggio.get(pos));


        //sharing
        condividi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Joins score, caselle, mosse and tempo, one per line after the opening string,
                // then a blank line and the closing string. The date is left out, and the lists
                // are read at click time, not at bind time.
                String shareBody =activity.getResources().getString(R.string.guarda) + activity.getResources().getString(R.string.punteggio) + ": " +  listaPunteggio.get(pos) + "\n" + activity.getResources().getString(R.string.caselle) + ": " + listaCaselle.get(pos) + "\n" + activity.getResources().getString(R.string.mosse) + ": " +  listaMosse.get(pos) + "\n" + activity.getResources().getString(R.string.tempo) + ": " +  listaTempo.get(pos) +  "\n\n" +activity.getResources().getString(R.string.riesci);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
    }




    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return listaCaselle.size();
    }


    /**
     * Holds the five text views, found once per inflated row, so binding does not search for them
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView caselleText;
        TextView mosseText;
        TextView tempoText;
        TextView dataText;
        TextView punteggioText;

        public ViewHolder(View v) {
            super(v);
            caselleText = v.findViewById(R.id.caselleText);
            mosseText = v.findViewById(R.id.mosseText);
            tempoText = v.findViewById(R.id.tempoText);
            dataText = v.findViewById(R.id.dataText);
            punteggioText = v.findViewById(R.id.punteggioText);
            condividi = v.findViewById(R.id.condividi);

            // Each holder applies MainActivity.type once at creation, and the typeface stays when
            // the row is rebound.
            caselleText.setTypeface(MainActivity.type);
            mosseText.setTypeface(MainActivity.type);
            tempoText.setTypeface(MainActivity.type);
            dataText.setTypeface(MainActivity.type);
            punteggioText.setTypeface(MainActivity.type);
            // These lines, and the lookup of condividi above, also point the shared static fields
            // at the newest created row. onBindViewHolder points them again before coloring.
            cardSotto = v.findViewById(R.id.card_view);
            cardSopra = v.findViewById(R.id.card_view2);

        }
    }

    /**
     * Reads the "theme" preference on each call and colors the views the static fields point at.
     * For each listed theme, cardSotto and the share icon get one color and cardSopra another: for
     * "verde", #388E3C and #E8F5E9.
     */
    private void changeColor() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String color = prefs.getString("theme", "");

        // A theme name not listed here matches no case and changes nothing, so a recycled row
        // keeps the colors it had.
        switch (color) {
            case "rosso":
                cardSotto.setCardBackgroundColor(Color.parseColor("#D32F2F"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
                condividi.setColorFilter(Color.parseColor("#D32F2F"));
                break;
            case "blu":
                cardSotto.setCardBackgroundColor(Color.parseColor("#303F9F"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#E8EAF6"));
                condividi.setColorFilter(Color.parseColor("#303F9F"));
                break;
            case "verde":
                cardSotto.setCardBackgroundColor(Color.parseColor("#388E3C"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#E8F5E9"));
                condividi.setColorFilter(Color.parseColor("#388E3C"));
                break;
            case "arancione":
                cardSotto.setCardBackgroundColor(Color.parseColor("#F57C00"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#FFF3E0"));
                condividi.setColorFilter(Color.parseColor("#F57C00"));
                break;
            case "viola":
                cardSotto.setCardBackgroundColor(Color.parseColor("#7B1FA2"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#F3E5F5"));
                condividi.setColorFilter(Color.parseColor("#7B1FA2"));
                break;
            case "rosa":
                cardSotto.setCardBackgroundColor(Color.parseColor("#C2185B"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#FCE4EC"));
                condividi.setColorFilter(Color.parseColor("#C2185B"));
                break;
            case "marrone":
                cardSotto.setCardBackgroundColor(Color.parseColor("#5D4037"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#EFEBE9"));
                condividi.setColorFilter(Color.parseColor("#5D4037"));
                break;
            case "ciano":
                cardSotto.setCardBackgroundColor(Color.parseColor("#0097A7"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#E0F7FA"));
                condividi.setColorFilter(Color.parseColor("#0097A7"));
                break;
            case "giallo":
                cardSotto.setCardBackgroundColor(Color.parseColor("#FBC02D"));
                cardSopra.setCardBackgroundColor(Color.parseColor("#FFFDE7"));
                condividi.setColorFilter(Color.parseColor("#FBC02D"));
                break;
        }
    }
}
