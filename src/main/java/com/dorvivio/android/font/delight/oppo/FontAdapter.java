/*
 * Backs the font list view. It holds the FontInfo list given to the constructor. For each row it
 * inflates a fresh row layout, shows the font's name and a sentence picked at random from the
 * sentences string array, and draws both in the typeface loaded from the assets fonts folder.
 */
package com.dorvivio.android.font.delight.oppo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FontAdapter extends ArrayAdapter{
	// Initialize List object to hold font info
	private List<FontInfo> fonts = new ArrayList<FontInfo>();
	
	//object to inflate layout file
	private LayoutInflater inflater;

	// context object	
	private Context context;

	//constructor, call on creation
	public FontAdapter(Context context, int resource, List fonts) {
		super(context, resource, fonts);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		this.context = context;
		// The passed list replaces the empty ArrayList set at the field, so getCount and getFont
		// read the same list the superclass was given. A null list makes getCount throw
		// NullPointerException.
		this.fonts = fonts;

	}
	
	public FontInfo getFont(int position) {
		return fonts.get(position);
	}
	
	public String randomSentence(){

		String sentString = "";
		Random rand = new Random();
		String[] tmpQuotes = context.getResources().getStringArray(R.array.sentences);

		// nextInt throws if the sentences array is empty; with three entries it returns 0, 1 or 2.
		int rndSent = rand.nextInt(tmpQuotes.length);
		sentString = tmpQuotes[rndSent] + "  ";

		return sentString;
	}

	
	/*************** Declare Used Widgets ***************/    
	class ViewHolder {
		TextView titleView;
		TextView descView;
	}
	
	public int getCount() {
		return this.fonts.size();
	}

	public Object getItem(int index) {
		return this.getFont(index);
	}

	public View getView(int position, View convertView, ViewGroup parent) {


		// a new row view is always inflated
		ViewHolder viewHolder = new ViewHolder();
		// Because convertView is overwritten, recycled rows are never reused, and each call picks
		// a new random sentence, so a row's text can change whenever it is redrawn.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_row,parent,false);
		viewHolder.titleView=convertView.findViewById(R.id.tvtitle);
		viewHolder.descView=convertView.findViewById(R.id.tvdesc);
		convertView.setTag(viewHolder);
		
		FontInfo font = this.getFont(position);
				
		String sentence = randomSentence();
		
		viewHolder.titleView.setText(font.name);
		
		//Load the font from the assets folder
		Typeface myCustomFont = Typeface.createFromAsset(getContext().getAssets(),"fonts/"+font.ttf);
		viewHolder.titleView.setTypeface(myCustomFont);

		viewHolder.descView.setText(sentence);
		viewHolder.descView.setTypeface(myCustomFont);
		
		return convertView;
	}

}
