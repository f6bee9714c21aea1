package bramevex.valiasr.adapter;

import android.view.View;
import android.widget.TextView;

import bramevex.valiasr.R;

/**
 * Holds the title view of one library item. adapter is the LibraryAdapter that created it.
 */
public class LibraryViewHolder {

        TextView title;


        final LibraryAdapter adapter;

        public LibraryViewHolder(LibraryAdapter adapter,View v)
        {
            this.adapter = adapter;
            title = v.findViewById(R.id.library_book_image);

        }
}
