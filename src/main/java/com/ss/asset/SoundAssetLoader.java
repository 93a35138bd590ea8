/*
 * Lists an asset directory through AssetManager and keeps the entries that start with the given
 * prefix and end in .ogg, each joined to the directory as path/name. getPaths returns null until
 * scanAssets has run. A failed listing keeps the previous result.
 */
package com.ss.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

public class SoundAssetLoader {
	AssetManager assets;
	private String[] paths;
	
	public SoundAssetLoader (Context context) {
		assets = context.getAssets();
	}
	
	private int count=0;
	
	/**
	 * Matches are packed into a scratch array as long as the listing, then copied into one of
	 * exact length; e.g. a1.ogg, a2.wav and b1.ogg with prefix a give one path.
	 */
	private void collectOggFiles(String prefix, String[] files, String path) {
		int i;
		int n;
		String[] sList = new String[files.length];
		
		for(i=0,n=0;i<files.length;i++) {
			String s = files[i];
			if (s.startsWith(prefix)) {
				if (s.endsWith(".ogg")) {					
					sList[n] = path+"/"+s;
					
					n++;
				}
			}
		}
		
		paths = new String[n];
		for(i=0;i<n;i++) {
			this.paths[i] = sList[i];
		}
	}
	
	public void scanAssets(String path, String prefix) {	
		try {			
			this.collectOggFiles(prefix, this.assets.list(path), path);			
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public String[] getPaths() {
		return this.paths;
	}
}
