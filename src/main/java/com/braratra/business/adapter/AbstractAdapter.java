/*
 * Base for adapters that cycle endlessly over an object array. The reported count is effectively
 * unbounded, and each position is folded back into the array with a modulo, so a gallery can keep
 * scrolling without reaching an end. Subclasses supply getView and index mArray the same way.
 */
package com.braratra.business.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AbstractAdapter extends BaseAdapter {
    protected Object[] mArray;

    protected Activity mContext;

    private AbstractAdapter self;

    public AbstractAdapter(Activity context) {
        this.mContext = context;
        this.self = this;
    }

    @Override
    public int getCount() {
        // Lets the list keep scrolling; getItem folds positions far past the array length back
        // into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Position 7 over a three-element array gives index 1. The array must be set and non-empty
        // before any item is requested.
        return mArray[position % mArray.length];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    abstract public View getView(int position, View convertView, ViewGroup parent);

    public void setArray(Object[] array) {
        this.mArray = array;
        notifyDataSetChanged();
    }

    public Object[] getArray() {
        return mArray;
    }

    /**
     * Message code 0 refreshes the adapter on the thread the handler is bound to; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        self.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception ex) {
            }
        }
    };

}
