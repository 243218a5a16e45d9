/*
 * Feeds HomeInfoList records to an Android list view for the home screen. Each row shows organ
 * name, result, time, status and remark, plus an icon chosen by status code. setItems replaces the
 * backing list and addItems merges into it through CommonUtils.addToArrayList, and both call
 * notifyDataSetChanged to redraw. getView recycles rows through a tagged ViewHolder and rewrites
 * every text field on each call.
 */
package lyh.jshzw.com.lyh.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.HomeInfoList;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.util.CommonUtils;

public class HomeInfoListAdapter extends BaseAdapter {

    /**
     * Backing list. It may become null through setItems, and getCount and getItem guard against
     * that.
     */
    private ArrayList<HomeInfoList> data= new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private SharedPreferences sp = MyApplication.getSharePre();
    private int i;
    private String url = "";

    public HomeInfoListAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<HomeInfoList> getData() {return data;}

    public void addItems(ArrayList<HomeInfoList> data){
        // The merged list returned by the helper replaces the field, so earlier getData references
        // may not point at the displayed list.
        this.data = CommonUtils.addToArrayList(data, this.data);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<HomeInfoList> data){
        // Stores the passed list itself, not a copy.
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
        // A position at or beyond size yields null. Negative positions are not checked and reach
        // get.
        return (data==null || data.size() <= position)?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View  getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views without a holder tag are re-inflated rather than cast.
        if(convertView ==null || convertView.getTag() ==null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_home_info,null);
            viewHolder.new_icon = convertView.findViewById(R.id.item_check_infoattch);
            viewHolder.name = convertView.findViewById(R.id.item_check_name);
            viewHolder.result = convertView.findViewById(R.id.item_check_result);
            viewHolder.time = convertView.findViewById(R.id.item_check_time1);
            viewHolder.status = convertView.findViewById(R.id.item_check_status1);
            viewHolder.remark = convertView.findViewById(R.id.item_check_remark1);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Safe only for positions below getCount, which is zero for a null list.
        HomeInfoList bean = data.get(position);
        if(!TextUtils.isEmpty(bean.getOrganName())) {
            // A colon is appended to the name, so "A" is shown as "A:"; an empty name shows blank
            // with no colon.
            viewHolder.name.setText(bean.getOrganName() + ":");
        }else {
            viewHolder.name.setText("");
        }
        if(!TextUtils.isEmpty(bean.getValue())) {
            viewHolder.result.setText(bean.getValue());
        }else {
            viewHolder.result.setText("");
        }
        if(!TextUtils.isEmpty(bean.getDateNew())) {
            viewHolder.time.setText(bean.getDateNew());
        }else {
            viewHolder.time.setText("");
        }
        if(!TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.remark.setText(bean.getRemark());
        }else {
            // An empty or null remark shows the placeholder 无 instead of a blank.
            viewHolder.remark.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getStatusNew())) {
            // Status 0, 1 and 2 each set a matching colour and icon together. Other codes, or an
            // empty status text, touch neither, so a reused row keeps its old colour and icon.
            viewHolder.status.setText(bean.getStatusNew());
            // status code picks the text colour and the icon
            if(bean.getStatus() == 0) {
                viewHolder.status.setTextColor(Color.parseColor("#77c68f"));
                viewHolder.new_icon.setImageResource(R.mipmap.icon_check0);
            }else if(bean.getStatus() == 1){
                viewHolder.status.setTextColor(Color.parseColor("#fbbf67"));
                viewHolder.new_icon.setImageResource(R.mipmap.icon_check1);
            }else if(bean.getStatus() == 2){
                viewHolder.status.setTextColor(Color.parseColor("#f88269"));
                viewHolder.new_icon.setImageResource(R.mipmap.icon_check2);
            }
        }else {
            viewHolder.status.setText("");
        }

        return convertView;
    }


    /**
     * Holds the row's five TextViews and the status icon, so findViewById runs only when a row is
     * first inflated.
     */
    class ViewHolder{
        TextView name;
        TextView result;
        TextView time;
        TextView status;
        TextView remark;
        ImageView new_icon;
    }
}
