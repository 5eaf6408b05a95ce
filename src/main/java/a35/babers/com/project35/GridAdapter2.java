/*
 * Draws each grid cell as two cards, colored by the cell's state and the saved "theme" preference.
 * getView finds the cards of the new or recycled cell and stores them in the casella and cardSopra
 * fields. It then sets cardSopra's visibility for the state and calls that state's change method,
 * which reads the preference and colors the cards through those fields. Only "si" shows and colors
 * cardSopra; the other three states hide it and color casella alone.
 */
package a35.babers.com.project35;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Grid of cards whose colors depend on the cell state: "si", "no", "ora" or "prima". Any other
 * value leaves the card as it is.
 */
public class GridAdapter2 extends BaseAdapter {
	/**
	 * Holds the cell states by position: getCount uses its size, and getView reads one entry per
	 * cell.
	 */
	private ArrayList<String> tabValue = new ArrayList<String>();
	private Context context;
	/**
	 * These hold the cards of the cell being bound. The change methods read them, so they must
	 * be assigned before the switch.
	 */
	CardView casella,cardSopra;


	/**
	 * Keeps the caller's list, not a copy, so changed entries show when their cells are drawn
	 * again.
	 */
	public GridAdapter2(Context context, ArrayList tabValue)
	{
		this.context = context;
		this.tabValue = tabValue;
	}

	@Override
	public int getCount() {

		return tabValue.size();
	}

	/**
	 * This method returns null, and getItemId below returns 0 for every position, so callers can
	 * tell cells apart only by position.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Fetches the inflater on every call, even when a recycled view is reused.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;

		// A new view is inflated only when there is none to recycle. Either way the colors and
		// visibility are set for this position.
		if(convertView == null) {
			gridView = inflater.inflate(R.layout.grid_item2, null);
		}
		else {
			gridView = convertView;
		}

		// Setting the fields on each call points the change methods at this cell's cards, not at
		// the cards of the cell drawn before.
		casella = gridView.findViewById(R.id.card_view);
		cardSopra = gridView.findViewById(R.id.card_view2);

		// A null entry throws NullPointerException at this switch, so every entry must be
		// non-null.
		switch (tabValue.get(position)) {
			case "si":
				cardSopra.setVisibility(View.VISIBLE);
				changeSi();
				break;

			case "no":
				// GONE, unlike INVISIBLE, also gives up the layout space cardSopra took.
				cardSopra.setVisibility(View.GONE);
				changeNo();
				break;

			case "ora":
				cardSopra.setVisibility(View.GONE);
				changeOra();
				break;

			case "prima":
				cardSopra.setVisibility(View.GONE);
				changePrima();
				break;

			// An unknown state leaves the upper card's visibility and the colors as they are.
			default:
				break;

		}
		return gridView;
	}

	/**
	 * For theme "verde" this sets casella to #388E3C and cardSopra to #E8F5E9, and each listed
	 * theme pairs two colors the same way. A theme not listed colors nothing, so a recycled cell
	 * keeps its earlier colors.
	 */
	private void changeSi() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String color = prefs.getString("theme", "");

		switch (color) {
			case "rosso":
				casella.setCardBackgroundColor(Color.parseColor("#D32F2F"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
				break;
			case "blu":
				casella.setCardBackgroundColor(Color.parseColor("#303F9F"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#E8EAF6"));
				break;
			case "verde":
				casella.setCardBackgroundColor(Color.parseColor("#388E3C"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#E8F5E9"));
				break;
			case "arancione":
				casella.setCardBackgroundColor(Color.parseColor("#F57C00"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#FFF3E0"));
				break;
			case "viola":
				casella.setCardBackgroundColor(Color.parseColor("#7B1FA2"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#F3E5F5"));
				break;
			case "rosa":
				casella.setCardBackgroundColor(Color.parseColor("#C2185B"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#FCE4EC"));
				break;
			case "marrone":
				casella.setCardBackgroundColor(Color.parseColor("#5D4037"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#EFEBE9"));
				break;
			case "ciano":
				casella.setCardBackgroundColor(Color.parseColor("#0097A7"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#E0F7FA"));
				break;
			case "giallo":
				casella.setCardBackgroundColor(Color.parseColor("#FBC02D"));
				cardSopra.setCardBackgroundColor(Color.parseColor("#FFFDE7"));
				break;
		}
	}

	/**
	 * Gives casella the color that changeSi gives cardSopra for the same theme: for "verde",
	 * #E8F5E9.
	 */
	private void changeNo() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String color = prefs.getString("theme", "");

		switch (color) {
			case "rosso":
				casella.setCardBackgroundColor(Color.parseColor("#FFEBEE"));
				break;
			case "blu":
				casella.setCardBackgroundColor(Color.parseColor("#E8EAF6"));
				break;
			case "verde":
				casella.setCardBackgroundColor(Color.parseColor("#E8F5E9"));
				break;
			case "arancione":
				casella.setCardBackgroundColor(Color.parseColor("#FFF3E0"));
				break;
			case "viola":
				casella.setCardBackgroundColor(Color.parseColor("#F3E5F5"));
				break;
			case "rosa":
				casella.setCardBackgroundColor(Color.parseColor("#FCE4EC"));
				break;
			case "marrone":
				casella.setCardBackgroundColor(Color.parseColor("#EFEBE9"));
				break;
			case "ciano":
				casella.setCardBackgroundColor(Color.parseColor("#E0F7FA"));
				break;
			case "giallo":
				casella.setCardBackgroundColor(Color.parseColor("#FFFDE7"));
				break;
		}
	}

	/**
	 * Gives casella the same color that changeSi gives casella for the theme, so an "ora" cell
	 * matches the casella of a "si" cell: for "verde", #388E3C.
	 */
	private void changeOra() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String color = prefs.getString("theme", "");

		switch (color) {
			case "rosso":
				casella.setCardBackgroundColor(Color.parseColor("#D32F2F"));
				break;
			case "blu":
				casella.setCardBackgroundColor(Color.parseColor("#303F9F"));
				break;
			case "verde":
				casella.setCardBackgroundColor(Color.parseColor("#388E3C"));
				break;
			case "arancione":
				casella.setCardBackgroundColor(Color.parseColor("#F57C00"));
				break;
			case "viola":
				casella.setCardBackgroundColor(Color.parseColor("#7B1FA2"));
				break;
			case "rosa":
				casella.setCardBackgroundColor(Color.parseColor("#C2185B"));
				break;
			case "marrone":
				casella.setCardBackgroundColor(Color.parseColor("#5D4037"));
				break;
			case "ciano":
				casella.setCardBackgroundColor(Color.parseColor("#0097A7"));
				break;
			case "giallo":
				casella.setCardBackgroundColor(Color.parseColor("#FBC02D"));
				break;
		}
	}

	/**
	 * Uses a third color per theme that no other state uses: for "verde", #66BB6A. As in the other
	 * change methods, the preference is read again for every cell drawn.
	 */
	private void changePrima() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String color = prefs.getString("theme", "");

		switch (color) {
			case "rosso":
				casella.setCardBackgroundColor(Color.parseColor("#EF5350"));
				break;
			case "blu":
				casella.setCardBackgroundColor(Color.parseColor("#5C6BC0"));
				break;
			case "verde":
				casella.setCardBackgroundColor(Color.parseColor("#66BB6A"));
				break;
			case "arancione":
				casella.setCardBackgroundColor(Color.parseColor("#FFA726"));
				break;
			case "viola":
				casella.setCardBackgroundColor(Color.parseColor("#AB47BC"));
				break;
			case "rosa":
				casella.setCardBackgroundColor(Color.parseColor("#EC407A"));
				break;
			case "marrone":
				casella.setCardBackgroundColor(Color.parseColor("#8D6E63"));
				break;
			case "ciano":
				casella.setCardBackgroundColor(Color.parseColor("#26C6DA"));
				break;
			case "giallo":
				casella.setCardBackgroundColor(Color.parseColor("#FFEE58"));
				break;
		}
	}
}
