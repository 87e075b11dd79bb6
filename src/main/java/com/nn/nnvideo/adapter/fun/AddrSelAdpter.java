/*
 * Shows a list of AddrPoiBean places, one listview_addrsel_item row per bean. The constructor
 * passes the row layout and the list to BaseLangAdapter, and convert fills each row's name and
 * address text views from the bean at that position.
 */
package com.nn.nnvideo.adapter.fun;

import android.app.Activity;
import android.widget.TextView;

import com.example.test.andlang.andlangutil.BaseLangAdapter;
import com.example.test.andlang.andlangutil.BaseLangViewHolder;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.AddrPoiBean;

import java.util.List;

public class AddrSelAdpter extends BaseLangAdapter<AddrPoiBean> {

    public AddrSelAdpter(Activity context, List<AddrPoiBean> datas) {
        super(context, R.layout.listview_addrsel_item, datas);
    }

    @Override
    public void convert(BaseLangViewHolder holder, int position, AddrPoiBean bean) {

        TextView tv_addr_name = (TextView) holder.getView(R.id.tv_addr_name);
        TextView tv_addr_address = (TextView) holder.getView(R.id.tv_addr_address);
        tv_addr_name.setText(bean.getName());
        // The address is turned into text with toString(), so every bean shown here needs a
        // non-null address.
        tv_addr_address.setText(bean.getAddress().toString());


    }
}
