package com.dorvivio.android.font.delight.oppo;

/**
 * One font read from assets/xml: the name shown to the user and its file under assets/fonts
 */
public class FontInfo {

	/** display name of the font */
	String name;

	/** TTF file of the font under assets/fonts */
	String ttf;

	//constructor, the file name and preview image are handed in by the parser but not read
	public FontInfo(String displayname, String file, String ttf, String image) {
		this.name = displayname;
		// The ttf argument becomes the font file; the file and image arguments are dropped.
		this.ttf = ttf;
	}

	public String getName() {
		return name;
	}

	public String getTtf() {
		return ttf;
	}
}
