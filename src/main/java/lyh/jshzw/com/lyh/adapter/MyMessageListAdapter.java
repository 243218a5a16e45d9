/*
 * Feeds MyMessageList items to an Android list view, one row per message with its title and
 * creation time. setItems replaces the backing list and addItems merges new items through
 * CommonUtils.addToArrayList. Both trigger notifyDataSetChanged. getView reuses rows through a
 * ViewHolder stored in the view tag.
 */
package lyh.jshzw.com.lyh.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.MyMessageList;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.util.CommonUtils;

public class MyMessageListAdapter extends BaseAdapter {

    /**
     * Backing list. A null set through setItems gives zero rows and null items.
     */
    private ArrayList<MyMessageList> data= new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private SharedPreferences sp = MyApplication.getSharePre();
    private int i;
    private String url = "";

    public MyMessageListAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<MyMessageList> getData() {return data;}

    public void addItems(ArrayList<MyMessageList> data){
        // The helper's result becomes the backing list, so old getData references may be stale.
        this.data = CommonUtils.addToArrayList(data, this.data);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<MyMessageList> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setUrl(String url){
        this.url = url;
    }

    @Override
    public int getCount() {
        return (data==null || data.size() ==0)?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end instead of throwing.
        return (data==null || data.size() <= position)?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and shift when the list changes.
        return position;
    }

    @Override
    public View  getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view lacking a holder tag is inflated anew.
        if(convertView ==null || convertView.getTag() ==null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_message_list,null);
            viewHolder.name = convertView.findViewById(R.id.item_message_title);
            viewHolder.time = convertView.findViewById(R.id.item_message_time);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyMessageList bean = data.get(position);
        String title = "";
        String time = "";
        // Null title and time become empty strings before display, so a reused row is cleared
        // rather than left with old text.
        if(bean.getTitle() !=null){
            title = bean.getTitle();
        }
        if(bean.getCreateTimeNew() !=null){
            time = bean.getCreateTimeNew();
        }
        // titles may carry HTML markup
        viewHolder.name.setText(Html.fromHtml(title));
        viewHolder.time.setText(""+time);

        return convertView;
    }


    /**
     * Caches the title and time TextViews so lookups happen once per inflated row.
     */
    class ViewHolder{
        TextView name;
        TextView time;
    }
}
