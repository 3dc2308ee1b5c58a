/*
 * Base list adapter backed by a List. setList replaces the data and addList extends it, and both
 * refresh attached views. Subclasses build rows from mList in getView.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braratra.common.CollectionUtil;

import java.util.List;

/**
 * <p>
 * ArrayListAdapter Class.
 * </p>
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected List<T> mList;

    protected Activity mContext;

    public ArrayListAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A list that CollectionUtil reports as nil counts as zero rows.
        return !CollectionUtil.isNil(mList) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null in that case instead of indexing the list.
        return !CollectionUtil.isNil(mList) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    abstract public View getView(int position, View convertView, ViewGroup parent);

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public void addList(List<T> list) {
        // Adds into the list object last passed to setList, so setList must have been called first
        // with a modifiable list. The caller's list also sees the new items.
        this.mList.addAll(list);
        notifyDataSetChanged();
    }
}
