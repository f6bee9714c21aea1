/*
 * Reads integer flags, one number per line, from a raw resource at construction and reports
 * whether flags 0 to 5 equal exactly 1. It also gives a static letter normalizer used when
 * comparing text.
 */
package bramevex.valiasr.adapter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import bramevex.valiasr.R;

public class AppSettings {
	/**
	 * Slots never filled from the resource stay 0, so they read as disabled.
	 */
	int values[];
	Context context;
	public AppSettings(Context context){
		values=new int[8];
		this.context=context;
		loadSettings();
	}
	/**
	 * Maps the Persian-form yeh and kaf letters to their Arabic forms, so text in either spelling
	 * compares equal.
	 */
	public static String normalizeArabic(String str){
		return str.replaceAll("ی", "ي").replaceAll("ک", "ك");
	}
	public boolean isSetting0Enabled(){
		return values[0]==1?true:false;
	}
	public boolean isSetting5Enabled(){
		return values[5]==1?true:false;
	}
	
	public boolean isSetting1Enabled(){
		return values[1]==1?true:false;
	}
	public boolean isSetting4Enabled(){
		return values[4]==1?true:false;
	}
	public boolean isSetting2Enabled(){
		return values[2]==1?true:false;
	}
	public boolean isSetting3Enabled(){
		return values[3]==1?true:false;
	}
	/**
	 * Line n fills slot n. Any exception is printed and stops reading, and later slots keep their
	 * earlier values.
	 */
	public void loadSettings(){
		try {
			InputStream in = context.getResources().openRawResource(R.raw.setting);
			BufferedReader breader = new BufferedReader(new InputStreamReader(in));
			String line="";
			int i=0;
			while ((line = breader.readLine()) != null){
				values[i]=Integer.parseInt(line);
				i++;
			}
			in.close();
			breader.close();

		}catch(Exception e){e.printStackTrace();}
	}

}
