/*
 * Feeds a list of check-history records to an Android list view, one HomeInfoList per row showing
 * organ name, time, status, result and remark. Callers replace the backing list with setItems or
 * extend it with addItems. Both reassign the data field and call notifyDataSetChanged so the view
 * asks getCount and getView again. Rows are recycled through a ViewHolder kept in the view tag.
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
import android.widget.TextView;

import java.util.ArrayList;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.bean.HomeInfoList;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.util.CommonUtils;

public class CheckHistoryListAdapter extends BaseAdapter {

    /**
     * Backing list. setItems may set it to null, and getCount and getItem handle that by reporting
     * zero rows and null items.
     */
    private ArrayList<HomeInfoList> data= new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private SharedPreferences sp = MyApplication.getSharePre();
    private int i;
    private String url = "";

    public CheckHistoryListAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<HomeInfoList> getData() {return data;}

    public void addItems(ArrayList<HomeInfoList> data){
        // The list returned by CommonUtils.addToArrayList becomes the backing list, so a reference
        // taken earlier from getData may no longer be the one shown.
        this.data = CommonUtils.addToArrayList(data, this.data);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<HomeInfoList> data){
        // Keeps the caller's own list object, so the caller's later edits appear after the next
        // notifyDataSetChanged.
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
        // Out-of-range positions at or past the end return null rather than throwing; for example,
        // position 3 on a three-item list returns null.
        return (data==null || data.size() <= position)?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id shifts when rows before it are added or removed.
        return position;
    }

    @Override
    public View  getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view that carries no holder tag is inflated afresh, just like a missing one.
        if(convertView ==null || convertView.getTag() ==null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_checkhistory_info,null);
            viewHolder.name_tv = convertView.findViewById(R.id.item_check_name);
            viewHolder.time_tv = convertView.findViewById(R.id.item_check_time);
            viewHolder.status_tv = convertView.findViewById(R.id.item_check_status1);
            viewHolder.result_tv = convertView.findViewById(R.id.item_check_result1);
            viewHolder.remark_tv = convertView.findViewById(R.id.item_check_remark1);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Relies on position being below getCount, which is zero when data is null.
        HomeInfoList bean = data.get(position);
        if(!TextUtils.isEmpty(bean.getOrganName())) {
            viewHolder.name_tv.setText("" + bean.getOrganName());
        }else {
            viewHolder.name_tv.setText("");
        }
        // Each field is written in both branches, so a reused row never keeps the previous
        // record's text.
        if(!TextUtils.isEmpty(bean.getValue())) {
            viewHolder.result_tv.setText(bean.getValue());
        }else {
            viewHolder.result_tv.setText("");
        }
        if(!TextUtils.isEmpty(bean.getDateNew())) {
            viewHolder.time_tv.setText(bean.getDateNew());
        }else {
            viewHolder.time_tv.setText("");
        }
        if(!TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.remark_tv.setText(bean.getRemark());
        }else {
            viewHolder.remark_tv.setText("无");
        }
        if(!TextUtils.isEmpty(bean.getStatusNew())) {
            // Codes 0, 1 and 2 each get a fixed colour. Any other code, or an empty status text,
            // leaves a reused row's earlier colour in place.
            viewHolder.status_tv.setText(bean.getStatusNew());
            // status code picks the text colour
            if(bean.getStatus() == 0) {
                viewHolder.status_tv.setTextColor(Color.parseColor("#77c68f"));
            }else if(bean.getStatus() == 1){
                viewHolder.status_tv.setTextColor(Color.parseColor("#fbbf67"));
            }else if(bean.getStatus() == 2){
                viewHolder.status_tv.setTextColor(Color.parseColor("#f88269"));
            }
        }else {
            viewHolder.status_tv.setText("");
        }

        return convertView;
    }


    class ViewHolder{
        TextView name_tv;
        TextView time_tv;
        TextView status_tv;
        TextView result_tv;
        TextView remark_tv;
    }
}
