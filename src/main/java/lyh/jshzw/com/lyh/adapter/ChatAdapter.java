/*
 * Feeds a ListView with chat messages, inflating one of two row layouts for each one: the send
 * layout when Types is 0 and the receive layout otherwise. setItems swaps in a new list and asks
 * the list to redraw. getItemViewType picks the layout and also tells the ListView which recycled
 * rows may be reused for a position, so a send row is not rebound as a receive row. Each inflated
 * row keeps its two TextViews in a ViewHolder tag, so findViewById runs only once per row.
 */
package lyh.jshzw.com.lyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.TalkMessageList;

/**
 * Chat lines: Types 0 is a line the user sent (right), any other a received one (left).
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * setItems replaces this list rather than copying it, and may set it to null, which getCount
     * treats as empty.
     */
    private ArrayList<TalkMessageList> data = new ArrayList<>();
    private LayoutInflater inflater;

    public ChatAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
    }

    public void setItems(ArrayList<TalkMessageList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1, because ListView keeps a
        // separate recycle pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getTypes() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(getItemViewType(position) == 0
                    ? R.layout.item_chat_send : R.layout.item_chat_receive, null);
            viewHolder.time = convertView.findViewById(R.id.chat_time);
            viewHolder.content = convertView.findViewById(R.id.chat_content);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view always has the same type as this position, so its holder holds the
            // right two ids.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TalkMessageList bean = data.get(position);
        viewHolder.time.setText(bean.getDateNew());
        viewHolder.content.setText(bean.getContents());
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView content;
    }
}
