/*
 * Feeds PolularInfoList items to an Android list view, one row per item with title, creation time
 * and an image. setItems replaces the backing list and addItems merges through
 * CommonUtils.addToArrayList, and both call notifyDataSetChanged. getView reuses rows through a
 * tagged ViewHolder. It loads each row's image by joining Constants.BASE_URL with the item's image
 * path and passing the result to ImageUtil.SetloadImg.
 */
package lyh.jshzw.com.lyh.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.PolularInfoList;
import lyh.jshzw.com.lyh.consts.Constants;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.util.CommonUtils;
import lyh.jshzw.com.lyh.util.ImageUtil;

public class PolularInfoListAdapter extends BaseAdapter {

    /**
     * Backing list. It may be nulled by setItems, which getCount and getItem tolerate.
     */
    private ArrayList<PolularInfoList> data= new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private SharedPreferences sp = MyApplication.getSharePre();
    private int i;
    private String url = "";

    public PolularInfoListAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<PolularInfoList> getData() {return data;}

    public void addItems(ArrayList<PolularInfoList> data){
        // Replaces the field with the helper's merged list, so a list taken earlier from getData
        // may not be the displayed one.
        this.data = CommonUtils.addToArrayList(data, this.data);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<PolularInfoList> data){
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
        // Positions at or past size give null rather than an exception.
        return (data==null || data.size() <= position)?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View  getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Untagged recycled views are treated as missing and inflated again.
        if(convertView ==null || convertView.getTag() ==null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_polular_info,null);
            viewHolder.new_icon = convertView.findViewById(R.id.item_home_infoattch);
            viewHolder.name = convertView.findViewById(R.id.item_home_infoname);
            viewHolder.time = convertView.findViewById(R.id.item_home_infotime);
            viewHolder.person = convertView.findViewById(R.id.item_home_infoperson);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PolularInfoList bean = data.get(position);
        String title = "";
        String time = "";
        // This local url shadows the field of the same name, so the value stored by setUrl does
        // not feed the image path.
        String url = "";
        if(bean.getTitle() != null){
            title = bean.getTitle();
        }
        if(bean.getCreateTimeNew() != null){
            time = bean.getCreateTimeNew();
        }
        if(bean.getImageURL() != null){
            // A null image path stays empty, so only Constants.BASE_URL itself is passed to the
            // loader.
            url = bean.getImageURL();
        }
        // titles may carry HTML markup
        viewHolder.name.setText(Html.fromHtml(title));
        viewHolder.time.setText(""+time);

        // image paths are relative to the server base URL
        ImageUtil.SetloadImg(Constants.BASE_URL + url,viewHolder.new_icon);

        return convertView;
    }


    /**
     * Caches the row's views so findViewById runs only on first inflation.
     */
    class ViewHolder{
        TextView name;
        TextView time;
        TextView person;
        ImageView new_icon;
    }
}
