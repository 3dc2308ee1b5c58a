/*
 * Fetches the user's favourite product offerings off the main thread through BusinessService and
 * stores them in HugeApplication. It then broadcasts ACTIVITY_BACK_ACTION so listeners can reload.
 * Errors caught in doInBackground travel through publishProgress to onProgressUpdate, which shows
 * them as a toast on the UI thread. The task still finishes either way, and onPostExecute stores
 * an empty list in place of a failed result.
 */
package com.braratra.business.activity.util;

import android.content.Context;
import android.os.AsyncTask;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * <p>Loads the favourite products the user has collected<p>
 */
public class FavouritesTask extends AsyncTask<Void, HugeError, List<FavouriteItemProductOfferingInfo>>{
    
    /**
     * Used on the worker thread to read the fallback error string, and on the UI thread for toasts
     * and the broadcast.
     */
    private Context mContext;
    
    public FavouritesTask(Context _Context){
        this.mContext = _Context;
    }

    @Override
    protected List<FavouriteItemProductOfferingInfo> doInBackground(Void... params) {
        
        // Stays null if either exception is caught, and onPostExecute turns that into an empty
        // list.
        List<FavouriteItemProductOfferingInfo> infos = null;
        try {
            infos = BusinessService.getInstance().findFavourite();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // A JSON parse failure is reported with the generic service-error string rather than
            // the parser's own message.
            publishProgress(new HugeError(mContext.getString(R.string.service_request_error)));
        } catch (HugeError ex) {
            publishProgress(ex);
        }
        return infos;
    }
    
    /**
     * store the loaded favourites and notify listeners.
     */
    @Override
    protected void onPostExecute(List<FavouriteItemProductOfferingInfo> result) {
        if (result != null) {
            HugeApplication.getInstance().setFavouriteInfos(result);
        } else {
            HugeApplication.getInstance().setFavouriteInfos(new ArrayList<FavouriteItemProductOfferingInfo>());
        }
        // Sent on success and on failure alike, after the stored list has been replaced.
        BootBroadcast.sendBroadcast(
                mContext, AppConstantNames.ACTIVITY_BACK_ACTION);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    @Override
    protected void onProgressUpdate(HugeError... values){
        // Only the first value is shown; each publishProgress call in doInBackground passes
        // exactly one error.
        ToastUtil.showDefaultToast(mContext, values[0].getMessage());
        super.onProgressUpdate(values);
    }

}
