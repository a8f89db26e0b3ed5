/*
 * Keeps an in-memory preview counter for the app process, starting at zero.
 */
package com.dorvivio.android.font.delight.oppo;

import android.app.Application;

public class MyApp extends Application{

	private int launchCount;

	public int getLaunchCount(){
		return launchCount;
	}

	public void setLaunchCount(int count){
		launchCount = count;
	}


}
