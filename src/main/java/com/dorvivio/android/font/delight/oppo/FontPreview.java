/*
 * Preview screen for one font. It reads the font name and ttf file name from the launching
 * intent's extras and titles the toolbar with the name. It applies the font from the assets fonts
 * folder to a random letter and five sample views. The launch counter kept in MyApp decides
 * whether to show the interstitial that AdHelper loaded.
 */
package com.dorvivio.android.font.delight.oppo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.Random;

public class FontPreview extends android.support.v7.app.AppCompatActivity {

	TextView sampleView1;
	TextView sampleView2;
	TextView sampleView3;
	TextView sampleView4;
	TextView sampleView5;
	Toolbar toolbar;
	InputStream fontStream = null;


	private boolean isEven(int i){
		return ((i%2) == 0);
	}

	public String randomSentence(){
		String sentString = "";
		Random rand = new Random();
		String[] tmpQuotes = getResources().getStringArray(R.array.sentences);

		int rndText = rand.nextInt(tmpQuotes.length);
		sentString = tmpQuotes[rndText] + "  ";

		return sentString;
	}

	public String randomLetter(){
		String letterString = "";
		Random rand = new Random();
		String[] tmpQuotes = getResources().getStringArray(R.array.letters);

		int rndText = rand.nextInt(tmpQuotes.length);
		letterString = tmpQuotes[rndText] + " ";

		return letterString;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.profile);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		sampleView1=(TextView)findViewById(R.id.textView11);
		sampleView2=(TextView)findViewById(R.id.textView2);
		sampleView3=(TextView)findViewById(R.id.textView3);
		sampleView4=(TextView)findViewById(R.id.textView4);
		sampleView5=(TextView)findViewById(R.id.textView5);

		TextView displayText =(TextView)findViewById(R.id.textView1);

		// extras is null if the activity is started without them; FontList adds both fontName and
		// ttf.
		Bundle extras = getIntent().getExtras();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String fontName = extras.getString("fontName");
		getSupportActionBar().setTitle(fontName);

		String sentence = randomSentence();
		String letter = randomLetter();

		String ttf = extras.getString("ttf");
		Typeface mFont = Typeface.createFromAsset(getAssets(),"fonts/"+ttf);

		displayText.setTypeface(mFont);
		displayText.setText(letter);

		sampleView1.setTypeface(mFont);
		sampleView2.setTypeface(mFont);
		sampleView3.setTypeface(mFont);
		sampleView4.setTypeface(mFont);
		sampleView5.setTypeface(mFont);

		AdHelper.getInstance();
		// The counter lives in the Application object, so it carries over between previews until
		// the process ends.
		int count = ((MyApp) getApplication()).getLaunchCount();

		// An ad is shown at counts 0, 2, 4 and 6 only once it has loaded, and those counts advance
		// only when an ad is shown; other counts just advance. Example: 0 shows an ad and becomes
		// 1, 1 becomes 2, 2 waits for a loaded ad, and 8 or above never shows one.
		if(count == 0){
			InterstitialAd mAdView = AdHelper.getAdView();
			if(mAdView != null && mAdView.isLoaded()){
				mAdView.show();
				count = count + 1;
				((MyApp) this.getApplication()).setLaunchCount(count);
			}
		}else if(count >= 2 && isEven(count) && count < 8){
			InterstitialAd mAdView = AdHelper.getAdView();
			if(mAdView.isLoaded()){
				mAdView.show();
				count = count + 1;
				((MyApp) this.getApplication()).setLaunchCount(count);
			}
		}else{
			count = count + 1;
			((MyApp) this.getApplication()).setLaunchCount(count);
		}
	}  

}
