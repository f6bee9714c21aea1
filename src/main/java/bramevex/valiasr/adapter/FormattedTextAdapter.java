/*
 * Renders each string item as one row. An item containing an <img tag shows an asset picture. Any
 * other item is parsed for nested font tags into coloured, sized and typefaced spans, and every
 * occurrence of the search text is highlighted in yellow. setSearchText and setSearchTextAt store
 * the normalized search text and redraw, and getView re-runs the whole parse for each row. The row
 * that last records a match keeps its text view, scroll view and match line in fields. Every later
 * drawn row whose text view is laid out scrolls that remembered view to that line.
 */
package bramevex.valiasr.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import bramevex.valiasr.R;

public class FormattedTextAdapter extends BaseAdapter{
	public SpannableString spannedText;
	TextView textView;
	ScrollView scrollView;
	Context context;
	String[] items;
	Typeface typeface;
	SharedPreferences prefs;
	/**
	 * Stacks of colour strings, font asset paths and sizes for the currently open font tags. Each
	 * text row starts them empty, and the last entry is the style in effect.
	 */
	Vector colors ;
	Vector fonts ;
	Vector sizes;

	ItemViewHolder currentHolder;
	/**
	 * Normalized search text. While it is empty, no highlight is set and no new scroll target is
	 * recorded.
	 */
	String searchText="";
	/**
	 * Index of the item that is checked for the search text before a scroll target is recorded.
	 */
	int searchPosition=0;
	/**
	 * Accumulates the plain text of each drawn text row, each one after a newline.
	 */
	public String displayedText="";
	/**
	 * Layout line of the first match in the row that last recorded a scroll target.
	 */
	int matchLine;
	/**
	 * Redraws all rows, so getView reads the font_size preference again.
	 */
	public void refresh(){
		notifyDataSetChanged();
	}
	public void setSearchText(String text){
		setSearchTextAt(text,0);
	}
	/**
	 * The search text is normalized like item text, so either letter form matches. Setting it
	 * redraws the rows, which highlights them again.
	 */
	public void setSearchTextAt(String text,int position){
		searchPosition=position;
		searchText=AppSettings.normalizeArabic(text);
		notifyDataSetChanged();
	}

	public FormattedTextAdapter(Context context,String[] items){
		this.context=context;
		this.items=items;
		typeface = Typeface.createFromAsset(this.context.getAssets(), "font/BNazanin.ttf");
		
	}
	

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.item_show_text, null);
		}
		 currentHolder = new ItemViewHolder(this, convertView);
		 String itemText=AppSettings.normalizeArabic(((String)getItem(position)));
    	 int imgPos=itemText.indexOf("<img");
		 // Any occurrence of "<img" makes the whole row a picture, and the text view is hidden.
		 if(imgPos>-1){
			 currentHolder.textView.setVisibility(View.GONE);
			 currentHolder.imageView.setVisibility(View.VISIBLE);
			 int imgPos1=itemText.indexOf("src");
			 String imgName="";
			 if(imgPos1>-1){
				// Skips the five characters of src=" and reads up to the next quote, then keeps
				// only the part after the last slash. For example, src="a/b/pic.png" gives
				// pic.png, which is opened as images/mohtava_pic.png.
				imgName=itemText.substring(imgPos1+5,itemText.indexOf("\"",imgPos1+5));
				while(imgName.indexOf("/")>-1)
					imgName=imgName.substring((imgName.indexOf("/")+1),imgName.length());
				 try{
					 InputStream imageStream=context.getAssets().open("images/mohtava_"+imgName);
					 Drawable image=Drawable.createFromStream(imageStream, null);
					 imageStream.close();
					 currentHolder.imageView.setBackgroundDrawable(image);
				 }catch(IOException e){
					 // On failure the image view shows no picture, not a recycled row's one.
					 currentHolder.imageView.setBackgroundDrawable(null);
					 System.out.println("Error for image loading with name");
				 }
			 
			 }
			 
		 }else{
			 currentHolder.imageView.setVisibility(View.GONE);

			currentHolder.textView.setVisibility(View.VISIBLE);
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
     	 // The fallback size is one third of the way from the minimum to the maximum dimension:
     	 // min 12 and max 30 give 12 + 6 = 18. The font_size preference is read as a string and
     	 // parsed as a float.
     	 float defualtFont=context.getResources().getDimension(R.dimen.font_size_min)+
     			 (context.getResources().getDimension(R.dimen.font_size_max)-
     					 context.getResources().getDimension(R.dimen.font_size_min))/3;

		 // Parallel lists with one entry per text segment: its text, and the colour, font path and
		 // size it is drawn with.
		 Vector modifiedText = new Vector();
		 Vector modifiedColor = new Vector();
		 Vector modifiedFont = new Vector();
		 Vector modifiedSize = new Vector();
		 colors = new Vector();
		 fonts = new Vector();
		 sizes = new Vector();
		 // Split the text into segments styled by nested <font color/size/face> tags
		 for (int i = 0; i < itemText.length();) {
			 int y = 1;
			 String tempStr = itemText.substring(i, (itemText.length() - i) >= y ? i + y : itemText.length()).trim();
			 // A '<' that opens no tag, as in "2 < 3", is plain text.
			 if (tempStr.equals("<") && itemText.substring(i).matches("(?s)</?[a-zA-Z][^<]*>.*")) {
				 // Two characters tell an opening font tag ("<f") from a closing tag ("</").
				 y = 2;
				 tempStr = itemText.substring(i, (itemText.length() - i) >= y ? i + y : itemText.length()).trim();
				 if (tempStr.equals("<f")) {
					 // Attributes are looked for in this tag alone.
					 String tag = itemText.substring(0, itemText.indexOf(">", i));
					 int foreColorIndex = tag.indexOf("color", i);
					 int fontSizeIndex = tag.indexOf("size", i);
					 int faceIndex = tag.indexOf("face", i);
					 if (foreColorIndex > -1) {
						 // The colour value starts six characters after "color", just past
						 // "color=". A leading '#' takes seven characters, as in #1a2b3c.
						 // Otherwise the next five characters are checked for blue, green or red,
						 // and anything else gives black. A tag with no colour attribute pushes
						 // the default colour.
						 if (itemText.substring(foreColorIndex + 6, foreColorIndex + 7).equals("#"))
							 colors.add(itemText.substring(foreColorIndex + 6, foreColorIndex + 7 + 6));
						 else if (itemText.substring(foreColorIndex + 6, foreColorIndex + 7 + 4).indexOf("blue") > -1)
							 colors.add("#0000ff");
						 else if (itemText.substring(foreColorIndex + 6, foreColorIndex + 7 + 4).indexOf("green") > -1)
							 colors.add("#00ff00");
						 else if (itemText.substring(foreColorIndex + 6, foreColorIndex + 7 + 4).indexOf("red") > -1)
							 colors.add("#ff0000");
						 else
							 colors.add("#000000");
					 }else
						 colors.add(context.getString(R.string.color_default));
					 // The size value starts after "size=" and ends at the first space or '>'.
					 // With a "pt" unit it is absolute and shifted by the user's size change:
					 // size=14pt with preference 20 and fallback 18 gives 16. Without the unit the
					 // number is added to the preference, so size=2 gives 22.
					 if (fontSizeIndex > -1) {
						 int length1 = 0;
						 int length2 = 0;

						 if (itemText.indexOf(" ", fontSizeIndex) > -1)
							 length1 = itemText.indexOf(" ", fontSizeIndex);
						 else
							 length1 = itemText.length() + 1;
						 if (itemText.indexOf(">", fontSizeIndex) > -1)
							 length2 = itemText.indexOf(">", fontSizeIndex);
						 else
							 length2 = itemText.length() + 1;
						 int ptIndex = itemText.indexOf("pt", fontSizeIndex);
						 if (ptIndex > -1 && ptIndex < length1 && ptIndex < length2) {
							 float difference = Float.parseFloat(prefs.getString("font_size", String.valueOf(defualtFont))) - defualtFont;
							 sizes.add(Float.parseFloat(itemText.substring(fontSizeIndex + 5, ptIndex)) + difference);
						 } else
							 sizes.add(Float.parseFloat(prefs.getString("font_size", String.valueOf(defualtFont))) +
									 Float.parseFloat(itemText.substring(fontSizeIndex + 5, (length1 < length2) ? length1 : length2)));
					 } else
						 sizes.add(Float.parseFloat(prefs.getString("font_size", String.valueOf(defualtFont))));
					 // The face value is read like size and lower-cased into an asset path, so
					 // face=Abc gives font/abc.ttf.
					 if (faceIndex > -1) {
						 int length1 = 0;
						 int length2 = 0;

						 if (itemText.indexOf(" ", faceIndex) > -1)
							 length1 = itemText.indexOf(" ", faceIndex);
						 else
							 length1 = itemText.length() + 1;
						 if (itemText.indexOf(">", faceIndex) > -1)
							 length2 = itemText.indexOf(">", faceIndex);
						 else
							 length2 = itemText.length() + 1;
						 fonts.add("font/" + itemText.substring(faceIndex + 5, (length1 < length2) ? length1 : length2).toLowerCase() + ".ttf");
					 } else
						 fonts.add("font/" + context.getString(R.string.face_default));
					 tempStr = itemText.substring(itemText.indexOf(">", i),
							 (itemText.indexOf("<", itemText.indexOf(">", i)) > -1) ? itemText.indexOf("<", itemText.indexOf(">", i)) : itemText.length()).trim();
					 if (tempStr.length() > 0) {
						 modifiedColor.add(colors.get(colors.size() - 1));
						 modifiedFont.add(fonts.get(fonts.size() - 1));
						 modifiedSize.add(sizes.get(sizes.size() - 1));
						 // Text from after this tag's '>' up to the next '<' becomes a segment in
						 // the style just pushed.
						 modifiedText.add(itemText.substring(itemText.indexOf(">", i)+1,
								 (itemText.indexOf("<",i+1) > -1) ? itemText.indexOf("<", i+1) : itemText.length()));
					 }
					 // Jumps to the next '<' so the next pass starts on a tag. With none left, the
					 // loop ends.
					 if (itemText.indexOf("<", i + 1) > -1) {
						 i += 1;
						 i = itemText.indexOf("<", i);
					 } else
						 i = itemText.length();

					 continue;
				 }else{
					 tempStr = itemText.substring(i, (itemText.length() - i) >= y ? i + y : itemText.length()).trim();
					 // A closing tag while a style is open pops one entry from each stack. The
					 // following text takes the enclosing tag's style, or the defaults once the
					 // stacks are empty.
					 if (tempStr.equals("</") && colors.size() > 0) {
						 colors.remove(colors.size() - 1);
						 fonts.remove(fonts.size() - 1);
						 sizes.remove(sizes.size() - 1);
						 tempStr = itemText.substring(itemText.indexOf(">", i),
								 (itemText.indexOf("<", itemText.indexOf(">", i)) > -1) ? itemText.indexOf("<",itemText.indexOf(">",i )) : itemText.length()).trim();
						 if (tempStr.length() > 0) {
							 if (colors.size() > 0) {
								 modifiedColor.add(colors.get(colors.size() - 1));
								 modifiedFont.add(fonts.get(fonts.size() - 1));
								 modifiedSize.add(sizes.get(sizes.size() - 1));
							 } else {
								 modifiedColor.add(context.getString(R.string.color_default));
								 modifiedFont.add("font/" + context.getString(R.string.face_default));
								 modifiedSize.add(Float.parseFloat(prefs.getString("font_size", String.valueOf(defualtFont))));
							 }
							 modifiedText.add(itemText.substring(itemText.indexOf(">", i)+1,
									 (itemText.indexOf("<", itemText.indexOf(">", i)) > -1) ?itemText.indexOf("<",itemText.indexOf(">", i)) : itemText.length()));
						 }
						 if (itemText.indexOf("<", i + 1) > -1) {
							 i += 1;
							 i = itemText.indexOf("<", i);
						 } else
							 i = itemText.length();
						 continue;
					 }else
						 // Any other tag, or a closing tag with no font open, is skipped whole.
						 i = itemText.indexOf(">", i) + 1;
				 }
			 }else{
				// Plain text up to the next '<' takes the innermost open style, or the defaults
				// outside any font tag.
				if (colors.size() > 0) {
					 modifiedColor.add(colors.get(colors.size() - 1));
					 modifiedFont.add(fonts.get(fonts.size() - 1));
					 modifiedSize.add(sizes.get(sizes.size() - 1));
				 } else {
					 modifiedColor.add(context.getString(R.string.color_default));
					 modifiedFont.add("font/" + context.getString(R.string.face_default));
					 modifiedSize.add(Float.parseFloat(prefs.getString("font_size", String.valueOf(defualtFont))));
				 }
				 modifiedText.add(itemText.substring(i, itemText.indexOf("<", i + 1) > -1 ? itemText.indexOf("<", i + 1) : itemText.length()));
				 if (itemText.indexOf("<", i + 1) > -1)
					 i = itemText.indexOf("<", i + 1);
				 else
					 i = itemText.length();
			}
		 }
		 Enumeration enumText=modifiedText.elements();
		 Enumeration enumColor=modifiedColor.elements();
		 Enumeration enumFont=modifiedFont.elements();
		 Enumeration enumSize=modifiedSize.elements();
		 // Copies the lists into arrays in the same order and joins the segment texts into
		 // normalText, the string that every span index refers to.
		 String[] modifiedStringText=new String[modifiedText.size()];
			String[] modifiedStringColor=new String[modifiedColor.size()];
			 String[] modifiedStringFont=new String[modifiedFont.size()];
			 Float[] modifiedStringSize=new Float[modifiedSize.size()];
			 int i=0;
			 String normalText="" ;
			 while (enumText.hasMoreElements()) {
				 modifiedStringText[i]=(String)enumText.nextElement();
				 normalText+=modifiedStringText[i];
				 modifiedStringColor[i]=(String)enumColor.nextElement();
				 modifiedStringFont[i]=(String)enumFont.nextElement();
				 modifiedStringSize[i]=(Float)enumSize.nextElement();
				 i++;
			 }
			 int startPos=0;
			 int endPos=0;

			 spannedText = new SpannableString(normalText);			 
	

			 // Segments are laid end to end: texts "ab" and "cde" get spans [0,2) and [2,5), each
			 // with its own colour, typeface and size.
			 if(normalText.length()>0){
				 spannedText.setSpan(
							new ForegroundColorSpan(Color.parseColor(modifiedStringColor[0])), 
							startPos, modifiedStringText[0].length()
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					Typeface myCustomTypeface = Typeface.createFromAsset(context.getAssets(), modifiedStringFont[0]);
					spannedText.setSpan(
							new CustomTypefaceSpan("", myCustomTypeface),
							startPos, modifiedStringText[0].length()
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
					// Sizes are whole pixels, so 17.9 is cut to 17.
					spannedText.setSpan(
							new AbsoluteSizeSpan((int) modifiedStringSize[0].floatValue()),
							startPos, modifiedStringText[0].length()
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					endPos=modifiedStringText[0].length();
					startPos=endPos;
			 }
			 for (int j = 1; j < modifiedStringText.length; j++) {
			
				 endPos=startPos+modifiedStringText[j].length();
					spannedText.setSpan(
							new ForegroundColorSpan(Color.parseColor(modifiedStringColor[j])), 
							startPos, endPos
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					Typeface myCustomTypeface = Typeface.createFromAsset(context.getAssets(), modifiedStringFont[j]);
					spannedText.setSpan(
							new CustomTypefaceSpan("", myCustomTypeface),
							startPos, endPos
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					spannedText.setSpan(
							new AbsoluteSizeSpan((int) modifiedStringSize[j].floatValue()),
							startPos, endPos
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					startPos=endPos;
			 }
		currentHolder.textView.setText(spannedText);

		displayedText=displayedText+"\n"+spannedText;
		Vector vectorLocation = new Vector();

		int location= -1;
		
		// Collects the start of every non-overlapping match, resuming after each one: "aa" in
		// "aaaa" gives 0 and 2. indexOf reads the negative first start as 0.
		while(location < normalText.length() && searchText.length() > 0 ){
			location=normalText.indexOf(searchText, location);
			if(location==-1)
				break;
			else{
				location=location+searchText.length();
				vectorLocation.add(location-searchText.length());
			}
		}
		int[] intLocations=new int[vectorLocation.size()];
		Enumeration enumLocation=vectorLocation.elements();
		i=0;
		 while (enumLocation.hasMoreElements()) {
			 intLocations[i]=(Integer)enumLocation.nextElement();
			 i++;
			 
		 }

		int indexArray;
		// Each match gets a yellow background as long as the search text.
		for(indexArray=0;indexArray<intLocations.length;indexArray++){
			if(intLocations[indexArray] >= 0){
				spannedText.setSpan(new BackgroundColorSpan(Color.YELLOW),intLocations[indexArray],intLocations[indexArray]+searchText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		}

		currentHolder.textView.setText(spannedText);
		// getLayout is null until the text view has been laid out, so a row drawn for the first
		// time neither records a target nor scrolls.
		if(currentHolder.textView.getLayout()!=null){
			int lineCount;

			// A scroll target is recorded only when the item at searchPosition, not necessarily
			// this row, contains the search text and this row has at least one match (i counts
			// them). Its line is that of the first match in this row.
			if(  AppSettings.normalizeArabic((String) getItem(searchPosition)).indexOf(searchText) > -1 &&  i > 0 ){
				int indexLocation=0;
				if(indexArray>0)
					indexLocation=spannedText.toString().indexOf(searchText);
				lineCount=currentHolder.textView.getLayout().getLineForOffset(indexLocation);
				matchLine = lineCount;
				textView=currentHolder.textView;
				scrollView=currentHolder.scrollView;
			}

			if(textView!=null){
				// Scroll so that the matched line is in view
				int textheight= (int)(( (double)matchLine+0.5 ) * textView.getLineHeight() );

				scrollView.scrollTo(0, textheight - textView.getLineHeight()/2);

			}
		}

		 }	 

		return convertView;
	}
}
