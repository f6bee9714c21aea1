package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.TextView;

import bramevex.valiasr.R;

/**
 * Holds the title view of one library item. imagineAdapter is the LibraryAdapter that created it.
 */
public class LibraryViewHolder {

        TextView title;


        final LibraryAdapter imagineAdapter;

        public LibraryViewHolder(LibraryAdapter imagineAdapter,View v)
        {
            this.imagineAdapter = imagineAdapter;
            title = (TextView)v.findViewById(R.id.library_book_image);

        }
}
