/*
 * Loads the shopping cart items from BusinessService on a worker thread but keeps only their
 * count, in HugeApplication. It then broadcasts SHOPPINGCART_NUM_ACTION so views showing the cart
 * count can refresh. A failed load leaves the result null, and onPostExecute then records a count
 * of zero.
 */
package com.braratra.business.activity.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.common.CollectionUtil;
import com.braratra.roma.dto.user.ShoppingCartInfo;

import java.util.List;

import org.json.JSONException;

/**
 * <p>
 * get shooping cart data from web service
 * </p>
 */
public class ShoppingCartTask extends AsyncTask<Void, HugeError,List<ShoppingCartInfo>>{
    
    private Activity mActivity;
    
    public ShoppingCartTask(Activity activity){
        this.mActivity = activity;
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
    
    /**
     * get shooping cart data from web service
     */
    @Override
    protected List<ShoppingCartInfo> doInBackground(Void... params) {
        List<ShoppingCartInfo> resultList = null;
        try {
            resultList = BusinessService.getInstance().findByShoppingCartItem();
        } catch (JSONException jsonException) {
            // A JSON failure is only printed; no error is published, unlike the HugeError path
            // below.
            jsonException.printStackTrace();
        } catch (HugeError ex) {
            publishProgress(ex);
        }
        return resultList;
    }
    
    /**
     * store the shopping cart item count and notify listeners.
     */
    @Override
    protected void onPostExecute(List<ShoppingCartInfo> result) {
        
        // A list that CollectionUtil does not report as nil sets the count to its size; for
        // example, three items give 3. Otherwise the count is reset to 0 rather than left at its
        // old value.
        if (CollectionUtil.isNotNil(result)) {
            HugeApplication.getInstance().setShoppingCartNum(result.size());
        } else {
            HugeApplication.getInstance().setShoppingCartNum(0);
        }
        
        // Sent after the count is stored, so receivers reading HugeApplication see the new value.
        BootBroadcast.sendBroadcast(
                mActivity, AppConstantNames.SHOPPINGCART_NUM_ACTION);
        super.onPostExecute(result);
    }
   
}
