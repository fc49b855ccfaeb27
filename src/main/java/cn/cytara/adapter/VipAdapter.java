package cn.cytara.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cytara.R;
import cn.cytara.sousuilib.bean.VipBean;

import java.util.List;

/**
 * A row a plan, name and price; the selected row is tinted with the theme colour.
 */
public class VipAdapter extends BaseAdapter {

    private final List<VipBean> vips;
    /** The third plan is selected at first. */
    private int selectPos = 2;

    public VipAdapter(List<VipBean> vips) {
        this.vips = vips;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vips.size();
    }

    @Override
    public Object getItem(int position) {
        return vips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        VipBean vip = vips.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(vip.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("¥" + vip.getPrice());
        // A quarter of the theme colour keeps the dark text readable.
        int theme = ContextCompat.getColor(parent.getContext(), R.color.theme);
        convertView.setBackgroundColor(position == selectPos ? theme & 0x40FFFFFF : 0);
        return convertView;
    }
}
