package lyh.jshzw.com.lyh.adapter;

import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * An adapter of a paged list: page 1 replaces the rows, later pages are appended.
 */
public interface PagedListAdapter<T> extends ListAdapter {

    ArrayList<T> getData();

    void addItems(ArrayList<T> data);

    void setItems(ArrayList<T> data);
}
