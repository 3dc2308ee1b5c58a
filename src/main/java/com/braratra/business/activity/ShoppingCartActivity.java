/*
 * Shows the user's shopping cart tab and lets the user buy selected items. On resume a logged-in
 * user gets a background thread running runnable, which loads cart items and smart card numbers
 * and then messages handler. On the main thread, handler fills the list or switches the
 * ViewFlipper to an empty or retry page. The pay button checks the boss monitor off the main
 * thread and collects the checked item/card pairs from the adapter. It then starts PurchaseTask,
 * which on success opens ProductActivity and clears the server cart. The cart count lives in
 * HugeApplication and is announced by SHOPPINGCART_NUM_ACTION, which this activity also listens
 * for.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.ShoppingCartAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * Set as the message's what field, but handler does not read it and handles every message
     * alike.
     */
    private static final int SHOPCARTTISEMENT_COMPLETE = 2;//购物车完成
    /** 商品展示显示子布局 **/
    private ViewFlipper mViewFlipper;
    /** 提示添加失败进度布局 **/
    private FailureBar mFailureProgBar;
    private Button mContinueBtn, mPayBtn;
    /**
     * Static so the static total() can set the count without an instance; onCreate must have run
     * first.
     */
    private static TextView mShoppingCartTotal;
    private ListView mShoppingCartListView;
    /**
     * Static reference to the live instance, set in onCreate and used as the Context by handler,
     * the receiver and the click listeners.
     */
    private static ShoppingCartActivity shoppingCartActivity;//购物车
    private ProgressDialog mProgressDialog;
    private ShoppingCartAdapter adapter;//购物车适配器
    /**
     * Written by the loader thread and read by handler: null means the load failed, an empty list
     * means the cart is empty.
     */
    private List<ShoppingCartInfo> shoppingCartItemInfos;
    private ViewGroup.LayoutParams params;
    /**
     * Loader started by onResume; onPause interrupts and clears it so the next resume starts a
     * fresh load.
     */
    private Thread shopCartThread;

    /**
     * Created with the no-argument constructor during field setup on the main thread, so
     * handleMessage runs on the main looper; a new adapter is built for every load.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            adapter = new ShoppingCartAdapter(shoppingCartActivity);
            if (CollectionUtil.isNotNil(shoppingCartItemInfos)) {
                // Child 1 holds the list and child 2 the hint page; with three items the shared
                // cart count becomes 3 and is broadcast.
                mViewFlipper.setDisplayedChild(1);
                adapter.setList(shoppingCartItemInfos);
                HugeApplication.getInstance().setShoppingCartNum(shoppingCartItemInfos.size());
                BootBroadcast.sendBroadcast(shoppingCartActivity, AppConstantNames.SHOPPINGCART_NUM_ACTION);
                mShoppingCartListView.setAdapter(adapter);

            }else{
            	adapter.setList(new ArrayList<ShoppingCartInfo>());
                mShoppingCartTotal.setText("0");
                mViewFlipper.setDisplayedChild(2);
                // An empty list means a successful load of an empty cart, so the count drops to 0
                // and the go-shopping page shows. A null list means a failed load, so a retry page
                // is shown instead.
                if(null!=shoppingCartItemInfos&&shoppingCartItemInfos.isEmpty()){
                	HugeApplication.getInstance().setShoppingCartNum(0);
                	BootBroadcast.sendBroadcast(shoppingCartActivity, AppConstantNames.SHOPPINGCART_NUM_ACTION);
                	displayViewFlipper();
                }else{
                	mFailureProgBar.hidePositiveButton(true);
                    mFailureProgBar.setImage(R.drawable.base_empty_view);
                	mFailureProgBar.setOnRetryListener(new View.OnClickListener() {
                        public void onClick(View v) {
                        	//防止快速重复点击
                            if(!DoubleClickUtil.isFastDoubleClick()){
                            	// The retry thread is not stored in shopCartThread, so onPause
                            	// does not interrupt it.
                            	new Thread(runnable).start();
                            }
                        }
                    });
                }
            }
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reacts only when the shared count is 0; this includes the activity's own broadcast
            // from handler, so displayViewFlipper runs again after an empty load.
            if (action.equals(AppConstantNames.SHOPPINGCART_NUM_ACTION) && HugeApplication.getInstance().getShoppingCartNum() == 0) {
            	displayViewFlipper();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shoppingCartActivity = this;
        setView(R.layout.shoppingcart);
        setHeadTitle(R.string.common_shoppingcart_title);
        hideRightImage();
        findViews();
        addListeners();
        mShoppingCartTotal.setVisibility(View.GONE);
        params = mShoppingCartListView.getLayoutParams();
        //固定ListView的高度
        params.height = 2000;
        mShoppingCartListView.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction(AppConstantNames.SHOPPINGCART_NUM_ACTION);
        registerReceiver(broadcastReceiver, filter_dynamic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    //启动线程加载购物车数据
    Runnable runnable = new Runnable() {
       @Override
       public void run() {
          // The toast is shown on the main thread, so this thread's looper has nothing to serve: it
          // quits once the work is done and loop() returns, ending the thread.
          Looper.prepare();
          // Reset first so a failed load leaves null, which handler shows as the retry page rather
          // than the previous items.
          shoppingCartItemInfos = null;
          try {
             shoppingCartItemInfos = BusinessService.getInstance().findByShoppingCartItem();
             //当前用户智能卡信息
             HugeApplication.getInstance().setTvNums(BusinessService.getInstance().findUserTvByCode());
          } catch (JSONException e) {
             e.printStackTrace();
          } catch (HugeError e) {
             // The error toast is posted to the main thread; the load still falls through and
             // messages handler with null items.
             runOnUiThread(new Runnable() {
                public void run() {
                   ToastUtil.showDefaultToast(shoppingCartActivity, e.getMessage().toString());
                }
             });
          } catch (Exception e) {
             e.printStackTrace();
          }
          Message msg = new Message();
          msg.what = SHOPCARTTISEMENT_COMPLETE;
          // Sent whatever the outcome, so handler always updates the page.
          handler.sendMessage(msg);
          Looper.myLooper().quit();
          Looper.loop();
       }
   };
    @Override
    protected void onResume() {
        super.onResume();
        if (HugeApplication.getInstance().isLogin()) {
    		// Starts a load only when none is tracked. runnable never checks the interrupt flag,
    		// so a load interrupted by onPause still completes and posts its message.
    		if(shopCartThread ==null){
               shopCartThread =new Thread(runnable);
               shopCartThread.start();
    		}
		} else {
			// A logged-out user gets prepareLogin instead of a cart load.
			prepareLogin();
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(shopCartThread!=null){
     	   shopCartThread.interrupt();
     	   shopCartThread=null;
        }
    }

    /**
     * 显示子布局
     */
    public void displayViewFlipper(){
    	// 切换到提示界面,隐藏ListView
        mViewFlipper.setDisplayedChild(2);
        // Unlike handler's failure branch, this shows the positive button, which broadcasts a jump
        // to the product display tab.
        mFailureProgBar.hidePositiveButton(false);
        mFailureProgBar.setImage(R.drawable.shopcart_empty);
        mFailureProgBar.setPositiveButtonText(R.string.shoppingCart_btn_title);
        mFailureProgBar.setPositiveButtonOnListener(new View.OnClickListener() {
            public void onClick(View v) {
            	//防止快速重复点击
                if(!DoubleClickUtil.isFastDoubleClick()){
                	//发送广播，跳转到菜单
                    BootBroadcast.sendBroadcast(shoppingCartActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
                }
            }
        });
    }

    // 更新购物车商品总数量
    public static void total(int total) {
    	// The int is turned into text by concatenation; 5 gives "5".
    	mShoppingCartTotal.setText(total + "");
    }

    @Override
    protected void HandleHeaderEvent(int flag) {
        switch (flag) {
            case AppConstantNames.COMMON_HEAD_LEFT:
                // The left header button asks the tab host to switch to home by broadcast instead
                // of finishing this activity.
                BootBroadcast.sendBroadcast(shoppingCartActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity stays alive while the tab host
        // switches to home; other keys get default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            BootBroadcast.sendBroadcast(shoppingCartActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 查找视图
     */
    private void findViews() {
        mShoppingCartListView = (ListView) findViewById(R.id.shoppingCartListView);
        mShoppingCartTotal = (TextView) findViewById(R.id.shoppingCartTotal);
        mPayBtn = (Button) findViewById(R.id.shoppingCartPayBtn);
        mContinueBtn = (Button) findViewById(R.id.shoppingCartContinueBtn);
        mViewFlipper = (ViewFlipper) findViewById(R.id.shoppingCartDisplayViewFlipper);
        mFailureProgBar = (FailureBar) findViewById(R.id.shoppingCartDisplayFailureProgBar);
    }

    /**
     * 增加事件监听
     */
    private void addListeners() {
        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!DoubleClickUtil.isFastDoubleClick()){
                    BootBroadcast.sendBroadcast(shoppingCartActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
                }
            }
        });

        // 购买商品
        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Uses the shared count from HugeApplication, not the adapter; at 0 it toasts and
				// makes no network call.
				if (HugeApplication.getInstance().getShoppingCartNum() == 0) {
					ToastUtil.showToast(shoppingCartActivity, R.string.shoppingCart_empty);
				} else {
					new Thread() {
						@Override
						public void run() {
							// The purchase and the toasts are started on the main thread, so this thread's
							// looper has nothing to serve: it quits once the check is done and loop()
							// returns, ending the thread.
							Looper.prepare();
							try {
								// The boss monitor check must return SUCCESS before any selection
								// is read; otherwise its message is toasted.
								ResultInfo result = BusinessService.getInstance().checkBossMonitor();
								if (ResultInfoCode.SUCCESS.equals(result.getCode())) {
									List<String> bossCodes = new ArrayList<String>();
									List<String> userCodes = new ArrayList<String>();
									// For each cart item and each smart card a tag
									// "bossCode,cardCode" is built. Items B1 and B2 with cards T1
									// and T2 give B1,T1 B1,T2 B2,T1 B2,T2. Checked tags are split
									// back into two parallel lists, so bossCodes[k] pairs with
									// userCodes[k]; the codes must hold no comma for the split to
									// return the pair.
									for (int i = 0; i < adapter.getList().size(); i++) {
										// 每一项的智能卡(电视号)列表
										List<TypeInfo> tvNums = HugeApplication.getInstance().getTvNums();
										// A null card list skips the inner loop, leaving both
										// lists empty and leading to the no-smart-card toast.
										for (int j = 0; tvNums != null && j < tvNums.size(); j++) {
											// 对应CheckBox的tag, 其选中状态由适配器记录
											String tag = adapter.getList().get(i).getBossCode() + "," + tvNums.get(j).getCode();
											if (adapter.isChecked(tag)) {
												String[] spiltCodes = tag.split(",");
												bossCodes.add(spiltCodes[0]);
												userCodes.add(spiltCodes[1]);
											}
										}
									}

									// Both lists grow together, so they are either both empty or
									// both filled.
									if (CollectionUtil.isNotNil(bossCodes) && CollectionUtil.isNotNil(userCodes)) {
										runOnUiThread(new Runnable() {
											public void run() {
												// Created and executed on the main thread, as
												// AsyncTask requires.
												new PurchaseTask(bossCodes, userCodes).execute();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												ToastUtil.showToast(shoppingCartActivity, R.string.shoppingCart_smartcard_empty);
											}
										});
									}
								} else {
									runOnUiThread(new Runnable() {
										public void run() {
											ToastUtil.showToast(shoppingCartActivity, result.getMessage());
										}
									});
								}
							} catch (JSONException e) {
								// Check failures here are only logged; the user gets no toast.
								e.printStackTrace();
							} catch (HugeError e) {
								e.printStackTrace();
							}
							Looper.myLooper().quit();
							Looper.loop();
						}
					}.start();
				}
            }
        });
    }

    /**
     * 购买Task
     */
    private class PurchaseTask extends AsyncTask<Void, HugeError, ResultInfo> {
        private List<String> bossCodes;
        private List<String> userCodes;

        public PurchaseTask(List<String> bossCodes, List<String> userCodes) {
            this.bossCodes = bossCodes;
            this.userCodes = userCodes;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // No cancel listener is attached, so closing the dialog leaves the purchase running.
            mProgressDialog = ProgressDialog.show(ShoppingCartActivity.this, "",
                    getString(R.string.loading), true, false);
            mProgressDialog.setCanceledOnTouchOutside(true);

        }

        @Override
        protected ResultInfo doInBackground(Void... params) {
            ResultInfo result = null;
            try {
                result = BusinessService.getInstance().purchase(bossCodes, userCodes);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HugeError e) {
                // Server errors are toasted through onProgressUpdate; result stays null and
                // onPostExecute adds no further message.
                publishProgress(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ResultInfo result) {
            mProgressDialog.dismiss();
            if (result != null) {
                // On success the product screen is opened and the server cart is then cleared; this
                // tab stays and reloads the cart when resumed. The clearing result is not checked.
                if (ResultInfoCode.SUCCESS.equals(result.getCode())) {
                    ToastUtil.showToastLong(ShoppingCartActivity.this, result.getMessage());
                    openActivity(ShoppingCartActivity.this, ProductActivity.class);

                    new RemoveUserAllShoppingCartTask().execute();
                } else {
                    ToastUtil.showToastLong(ShoppingCartActivity.this, result.getMessage());
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(HugeError... progress) {
            ToastUtil.showDefaultToast(ShoppingCartActivity.this, progress[0].getMessage());
            super.onProgressUpdate(progress);
        }
    }

    /**
     * 删除用户所有购物车Task
     */
    private class RemoveUserAllShoppingCartTask extends AsyncTask<Void, HugeError, ResultInfo> {
        @Override
        protected ResultInfo doInBackground(Void... params) {
            ResultInfo result = null;
            try {
                result = BusinessService.getInstance().removeAllShoppingCart();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HugeError e) {
                // This task does not override onProgressUpdate, so a published error shows
                // nothing.
                publishProgress(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ResultInfo result) {
            // The clearing result is neither shown nor used.
            super.onPostExecute(result);
        }
    }

}
