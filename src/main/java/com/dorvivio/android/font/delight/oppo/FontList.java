/*
 * Main screen activity. On create it starts a background task that reads every XML file under the
 * assets xml folder and builds a FontInfo from each. Back on the UI thread, the task fills the
 * list view with a FontAdapter whose rows open FontPreview with the font's name and ttf file. The
 * options menu opens display settings, the store page or a privacy page, and the floating button
 * opens display settings. Each resume has AdHelper create and load a new interstitial, which
 * FontPreview may later show. Leaving takes two Back presses within two seconds.
 */
package com.dorvivio.android.font.delight.oppo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvivio.android.font.delight.oppo.logdb.LogDbAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FontList extends android.support.v7.app.AppCompatActivity{
	
	public static final String TAG = FontList.class.getSimpleName();
	
	/**
	 * Used by rateAppIntent to build the store link; it is a fixed string, not read from the
	 * running app's package.
	 */
	public final String packageName = "com.dorvivio.android.font.delight.oppo";

	/**
	 * Written by FontLoadTask on a background thread and read afterwards on the UI thread by the
	 * adapter and the click handler; it stays null until the task has run.
	 */
	List<FontInfo> fontList;
	
	private Menu menu;

	Toolbar toolbar;
	
	private String rateStatus = "NO";
	
	private LogDbAdapter database;

	/**
	 * Uppercases only the first character: "pixel" gives "Pixel", an already capitalized string is
	 * returned as is, and null or empty input gives an empty string.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Returns whole minutes from a stored timestamp to now, both in the dd/MM/yyyy hh:mm:ss.SSS
	 * pattern; now is formatted and parsed again so both values go through the same pattern. If
	 * parsing fails the difference stays 0, so the result is 0. Example: 10:00:00.000 to
	 * 10:02:30.000 is 150000 ms, which converts down to 2 minutes.
	 */
	private long minutesSince(String simpleDate) {

		long timeDiff = 0;

		SimpleDateFormat sdfmt1 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
		Date dateOne = null;
		Date dateTwo = null;

		try {
			dateOne = sdfmt1.parse(simpleDate);
			dateTwo = sdfmt1.parse(sdfmt1.format(new Date()));
			timeDiff = dateTwo.getTime() - dateOne.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}


		return TimeUnit.MINUTES.convert(timeDiff, TimeUnit.MILLISECONDS);

	}

	private Intent displaySettingsIntent() {
		Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private Intent rateAppIntent() {
		String url = "http://play.google.com/store/apps/details?id=" + packageName;
		Uri uri = Uri.parse(url);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		return goToMarket;
	}

	/**
	 * Opens the log database, takes the first column of the first row from queryNotNow as a date
	 * string, and closes the database again; returns null if there are no rows or that value is
	 * null.
	 */
	private String loadStoredDate() {

		String dateString = null;

		database = new LogDbAdapter(getApplicationContext());
		database.open();
		Cursor cursor = database.queryNotNow();

		if(cursor.moveToFirst() && cursor != null){
			if(cursor.moveToFirst()){
				if(cursor.getCount()>0){
					if(cursor.getString(0) != null){
						dateString = cursor.getString(0);
					}
				}
			}
		}

		database.close();

		return dateString;
	}

	/**
	 * A model that already starts with the manufacturer is returned alone, otherwise the
	 * manufacturer and model are joined with a space; the first letter is uppercased either way.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Set by the first Back press and cleared by a handler two seconds later; while it is true,
	 * the next Back press runs the default handling and leaves the activity.
	 */
	boolean exitPending = false;
	@Override
	public void onBackPressed() {
		if (exitPending) {
			super.onBackPressed();
		} else {
			exitPending = true;

			Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					exitPending = false;
				}
			}, 2000L);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fontlist);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Font loading runs off the UI thread; the list view stays empty until onPostExecute sets
		// its adapter.
		FontLoadTask fltask = new FontLoadTask();
		fltask.execute("");

		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Snackbar.make(view, "Tap Yellow Button to Set New Font", Snackbar.LENGTH_INDEFINITE)
						.setDuration(8000)
						.setAction("Action", null).show();

				Intent intent =new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				break;
			case KeyEvent.KEYCODE_MENU:
				// menu is null until onCreateOptionsMenu has run, so the Menu key does nothing
				// before then.
				if(menu != null)
					menu.performIdentifierAction(R.id.menu_mindie, 0);
				break;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.

		// Handle item selection
		switch (item.getItemId()) {        
		case R.id.menuitemdisplaysettings:
			startActivity(displaySettingsIntent());
			return true;
		case R.id.menuitemrateme:
			startActivity(rateAppIntent());
			return true;
		case R.id.menu_item_privacy:
			Intent privacyIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://privacy-policy.example"));
			startActivity(privacyIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume creates a new interstitial and starts loading it, replacing the one AdHelper
		// held, so FontPreview can only show an ad once this one has loaded.
		AdHelper.getInstance();
		AdHelper.initAds(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**********************Load Fonts from XML****************************/

	class FontLoadTask extends AsyncTask<String, Void, Void>{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(FontList.this);

			progressDialog.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.progress_medium));
			progressDialog.setIndeterminate(true);

			progressDialog.setMessage(getResources().getString(R.string.loading));
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(String... params) {
			FontXmlParser fontsparser = new FontXmlParser();
			String xmlfiles[];

			try {
				// Each file in assets/xml goes through the same parser, so fonts accumulate in
				// list order; an IOException stops the loop, but the fonts already read are still
				// kept.
				xmlfiles = getAssets().list("xml");
				for(String s:xmlfiles){
					fontsparser.parse(getAssets().open("xml" + "/" + s));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			fontList = fontsparser.getFonts();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				// pass FontList to FontAdapter and show it in listview.
				FontAdapter adapter = new FontAdapter(getApplicationContext(), R.layout.fonts_listitem, fontList);

				ListView list = (ListView) findViewById(R.id.lvFonts);
				list.setAdapter(adapter);

				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Show details of particular font on item click
						FontInfo font = fontList.get(position);

						Intent fi = new Intent(FontList.this, FontPreview.class);
						fi.putExtra("fontName", font.getName());
						fi.putExtra("ttf", font.getTtf());
						FontList.this.startActivity(fi);
					}
				});

				progressDialog.dismiss();
				progressDialog = null;

				// Runs after the dialog is dismissed, so an error in the database read does not
				// leave it showing; the catch below only logs it.
				String lastEntry = loadStoredDate();
				if(lastEntry != null){
					long TimeDiff = minutesSince(lastEntry);
					if(TimeDiff > 1){
						rateStatus = "NO";
					}
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**********************XML Parsing of font files****************************/
	class FontXmlParser{
		private final List<FontInfo> fonts = new ArrayList<FontInfo>();
		private DocumentBuilderFactory factory;
		private DocumentBuilder builder;
		public FontXmlParser(){

		}

		/**
		 * Returns the text of the element's first child if that child is character data, else "?";
		 * for <filename>a.ttf</filename> it returns "a.ttf".
		 */
		public String getElementText(Element e) { 
			Node child = e.getFirstChild(); 
			if ( child instanceof CharacterData) { 
				CharacterData cd = (CharacterData) child; 
				return cd.getData(); 
			}
			return "?"; 
		}


		public List<FontInfo> getFonts(){
			return fonts;
		}
		/*This method loads a font XML file and adds its font entry to the list*/
		public void parse(InputStream is){
			// Reads displayname from the first font element's attribute, keeping an empty string
			// if the attribute is absent, then reads only the first file element; the preview
			// image name is the file name plus .png.
			String displayname="";

			factory = DocumentBuilderFactory.newInstance();
			try{
				builder = factory.newDocumentBuilder();
				builder.isValidating();

				Document doc = builder.parse(is, null);
				doc.getDocumentElement().normalize();

				// A document with no font element gives null here, and the NullPointerException
				// from hasAttributes is not among the exceptions caught below.
				Element fontElement = (Element) doc.getElementsByTagName("font").item(0);
				if (fontElement.hasAttributes()) { 
					Node displaynNode = fontElement.getAttributes().getNamedItem("displayname");
					if(displaynNode != null)
						displayname = displaynNode.getTextContent();
				}    		

				NodeList fontNodeList = doc.getElementsByTagName("file");
				// only the first file entry is read
				for (int i = 0; i < 1; i++) {
					Element elefile = (Element) fontNodeList.item(i);                	
					NodeList fileNodeList = elefile.getElementsByTagName("filename");
					String name = "";
					String ttf = "";
					// With several filename children only the last one's text is kept; with none,
					// name and ttf both stay empty.
					for (int j = 0; j < fileNodeList.getLength(); j++) {                    	
						Element elem = (Element) fileNodeList.item(j);
						name = getElementText(elem);
						ttf = getElementText(elem);
					}

					// Example: displayname "Sans" and filename "sans.ttf" give FontInfo("Sans",
					// "sans.ttf", "sans.ttf", "sans.ttf.png").
					FontInfo font = new FontInfo(displayname, name, ttf,name+".png");
					fonts.add(font);
					Log.d("FontsParser",name);
				}
			}catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		}
	}
}
