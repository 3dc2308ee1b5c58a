/*
 * Grid adapter over two parallel arrays: drawable resource ids for the icons and strings for the
 * labels. Each cell shows its icon at a fixed square size with its label underneath. The icon
 * array alone sets the cell count, so setIconArray must be called before the grid asks for it, and
 * the name array needs at least as many entries.
 */
package com.braratra.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.business.R;

/**
 * <p>
 * Class CommonGridViewAdapter
 * </p>
 *
 */
public class CommonGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private int[] mIconArray;

    private String[] mNameArray;

    public CommonGridViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // For example, 8 icons and 8 names give 8 cells; with fewer names, binding a later cell
        // goes past the end of the name array.
        return mIconArray.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its boxed position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(
                    R.layout.common_gridview_item, null);

            holder = new ViewHolder();

            holder.icon = (ImageView) row
                    .findViewById(R.id.commonGvIconImage);
            holder.name = (TextView) row.findViewById(R.id.commonGvNameText);

            // The holder is kept in the tag so recycled cells skip the findViewById lookups.
            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The icon is drawn as the view background, not as its image source.
        holder.icon.setBackgroundResource(mIconArray[position]);
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        // Width and height are both reset to the same dimension on each bind, so every icon is a
        // square of that size whatever the drawable's own size.
        layoutParams.height = (int)mContext.getResources().getDimension(
                R.dimen.home_icon_height_and_width);
        layoutParams.width = (int)mContext.getResources().getDimension(
                R.dimen.home_icon_height_and_width);
        holder.icon.setLayoutParams(layoutParams);

        holder.name.setText(mNameArray[position]);

        return row;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
    
    /**
     * Each setter refreshes on its own, so setting icons first triggers a refresh while names may
     * still be unset.
     */
    public void setIconArray(int[] iconArray) {
        this.mIconArray = iconArray;
        notifyDataSetChanged();
    }

    public void setNameArray(String[] nameArray) {
        this.mNameArray = nameArray;
        notifyDataSetChanged();
    }
}
