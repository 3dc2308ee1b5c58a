/*
 * Runs the home screen: a paging advertisement banner with one indicator dot per ad, five shortcut
 * tiles, a header search box, and push registration at creation. The banner is first built from
 * ads cached in the local database. On each resume, until a network load has been applied, a
 * background thread fetches fresh ads and posts ADVERTISEMENT_COMPLETE to the handler, which
 * rebuilds the pager and dots and rewrites the cache. A timer posts NEXT_PAGE to the same handler
 * to advance the banner, and changeBottomView keeps the lit dot in step with the selected page.
 * Back presses go through a two-press exit that a second timer resets.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.HomeAdvertisementPagerAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.database.SQLiteDBHelper;
import com.braratra.business.notification.Config;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.util.async.PageViewAsyncTask;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.business.widget.RemoteImageView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.AdvertisingSpaceCode;
import com.braratra.common.constant.PageViewTypeCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;
import com.braratra.roma.dto.common.ResultInfo;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    /**
     * Msg广告跳转
     */
    private static final int NEXT_PAGE    = 0x111;
    /**
     * Posted by the fetch runnable once the network call has ended, whether it returned a list or
     * threw; the handler ignores it when adtInfos is null or empty.
     */
    private static final int ADVERTISEMENT_COMPLETE    = 2;
    /**
     * Number of ads currently in the banner, set from the cache or the network list.
     * changeBottomView uses it to wrap page positions. It is static, so every instance shares it.
     */
    private static  int LIST_COUNT;
    /**
     * In the shown code this is always set equal to LIST_COUNT; it bounds the dot-highlighting
     * loop.
     */
    private static  int PAGER_NUM;

    private ViewPager          mViewPager;
    private ImageView          mPersonalImage;
    private ImageView          mBalanceImage;
    private ImageView          mRechargeFeesImage;
    private ImageView          mBillImage;
    private ImageView          mInformationImage;

    /**
     * One dot per ad, in the same order as the pages, so dot j is lit when page j is selected. The
     * list is replaced each time the banner is rebuilt.
     */
    private List<ImageView>    dots;

    /**
     * Page index that is kept wrapped by the dot count in the handler and reused to set the pager
     * position when the banner is rebuilt from network data.
     */
    private int                currentIndex;
    /**
     * Refreshed from the application on every tile click before it is read, so it never carries a
     * stale state between clicks.
     */
    private boolean            isLoginStatus            = false;
    private boolean            hasBinding            = false;

    // 广告的定时器
    private Timer              timer;
    /**
     * Posts NEXT_PAGE once per period from the timer thread; it stops when timer.cancel runs in
     * onDestroy.
     */
    private TimerTask          timerTask;
    /**
     * Static reference to the most recently created instance, used as the Context by listeners,
     * the handler and the receiver. It is assigned first in onCreate, before anything reads it.
     */
    public static HomeActivity sHomeActivity;
    /**
     * Written on the fetch thread and read on the UI thread after ADVERTISEMENT_COMPLETE; it keeps
     * its previous value (null on the first attempt) when the request throws.
     */
    private List<AdvertisementInfo> adtInfos;
    private LinearLayout homeDotsLinlay;
    /**
     * Static flag, set only after a non-empty network list has been applied. After that,
     * initAdvertisement never fetches again while the process lives.
     */
    private  static  boolean netWorkState =false;

    /**
     * 0 means the title is shown; 1 means the search box is open and the next tap on the right
     * header button submits.
     */
    private int searchClickCount = 0;

    /**
     * At most one fetch thread is tracked. onPause clears it so the next onResume can start
     * another.
     */
    private  Thread mAdvertisementThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Assigned before setView and initData because cacheAdvertisement passes it as the Context
		// for the database and the new views.
		sHomeActivity = this;
        setView(R.layout.home);
        setHeadTitle(R.string.home_title);
        headLayout.mLeftImage.setVisibility(View.GONE);

        // 信鸽推送
        Config.setIcon(R.drawable.app_logo);
        Log.w("ceshi", "ceshi");
        // 1.获取设备Token
        final Context context = getApplicationContext();
        // Registers the device with the push service; both callbacks only log the returned data.
        XGPushManager.registerPush(getApplicationContext(),
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.w("ceshi", "success:" + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.w("ceshi", "fail" + data);
                    }
                });
        // Order matters: findViews must bind the views before addListener attaches click handlers
        // and before initData's cache step fills homeDotsLinlay and mViewPager.
        findViews();
        addListener();
        initData();

        // Starts the push service explicitly, on the application context, after registration has
        // been requested.
        Intent service = new Intent(context, XGPushService.class);
        context.startService(service);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // On every return to the screen, the search box is collapsed, a fetch is attempted, and a
        // home page view is recorded asynchronously.
        HideSearch();
        initAdvertisement();
        new PageViewAsyncTask(PageViewTypeCode.HOME_PAGE, null).execute();

    }

    private  void initAdvertisement(){
        // A fetch starts only when no network list has been applied yet and no fetch thread is
        // tracked.
        if(!netWorkState&&mAdvertisementThread==null){
            mAdvertisementThread=new Thread(runnable);
            mAdvertisementThread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HideSearch();
        if(mAdvertisementThread!=null){
            // The runnable never checks the interrupt flag, so a fetch that is already running
            // still posts its message when the call returns. Dropping the reference lets the next
            // onResume start a fresh fetch.
            mAdvertisementThread.interrupt();
            mAdvertisementThread=null;
        }
    }

    private void initData() {
        // 广告的定时器
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = NEXT_PAGE;
                handler.sendMessage(msg);
            }
        };
        timer = new Timer();
        // The same constant serves as the first delay and the repeat period, so the first page
        // change comes one full period after creation.
        timer.schedule(timerTask, AppConstantNames.ADVERTISEMENT_IMAGESCROLL_SWITCHINGTIME, AppConstantNames.ADVERTISEMENT_IMAGESCROLL_SWITCHINGTIME);

        currentIndex = 0;
        cacheAdvertisement();

    }
    private  void  cacheAdvertisement(){
        // Cached ads are read synchronously on the UI thread. When the result is null or empty,
        // nothing is built and the pager has no adapter until a network list arrives.
        List<AdvertisementInfo> lisInfos =SQLiteDBHelper.getInstance(HomeActivity.sHomeActivity).findAdvertisement();
        if(CollectionUtil.isNotNil(lisInfos)){
            LIST_COUNT=lisInfos.size();
            PAGER_NUM=LIST_COUNT;

            dots=new ArrayList<ImageView>();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            int margins = 8;
            lp.setMargins(margins, 0, 0, 0);
            List<RemoteImageView> listViews = new ArrayList<RemoteImageView>();
            // The adapter receives both the ad list (addList) and the image views (setList); index
            // i in each describes the same ad.
            HomeAdvertisementPagerAdapter adapter = new HomeAdvertisementPagerAdapter(sHomeActivity);
            adapter.addList(lisInfos);
            for (int i = 0; i < lisInfos.size(); i++) {
                RemoteImageView iamgView = new RemoteImageView(sHomeActivity);
                iamgView.setScaleType(ImageView.ScaleType.FIT_XY);
                iamgView.setImageUrl(lisInfos.get(i).getImageUrl());
                listViews.add(iamgView);

                ImageView dot0 = new ImageView(sHomeActivity);
                dot0.setBackgroundResource(R.drawable.common_dot);
                dot0.setLayoutParams(lp);
                // Dots are appended without clearing the container first, which is consistent only
                // because this runs once, from onCreate.
                homeDotsLinlay.addView(dot0);
                dots.add(dot0);
            }
            adapter.setList(listViews);
            mViewPager.setCurrentItem(currentIndex);
            // Banner height is the screen width times the constant, rounded with Math.rint. For
            // example, a width of 1080 gives 490.5, which rounds half-to-even to 490 px.
            mViewPager.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) Math.rint(0.45416666666666666 * HugeApplication.getInstance()
                            .getScreenWidth())));
            mViewPager.setOnPageChangeListener(new HomeOnPageChangeListener());
            // The dots already exist at this point, so the first dot can be lit before the adapter
            // is attached.
            changeBottomView(currentIndex);
            mViewPager.setAdapter(adapter);
        }
    }

    private void changeBottomView(int location) {
        // 超出广告数量时取模
        if (location > LIST_COUNT - 1) {
            location = location % LIST_COUNT;
        }

        // Requires dots to hold at least PAGER_NUM entries. When PAGER_NUM is 0 the loop is
        // skipped.
        if (PAGER_NUM >= 1) {
            for (int j = 0; j < PAGER_NUM; j++) {
                if (location == j) {
                    dots.get(j).setBackgroundResource(R.drawable.common_dot_selected);
                } else {
                    dots.get(j).setBackgroundResource(R.drawable.common_dot);
                }
            }
        }
    }

    private void findViews() {
        mViewPager = (ViewPager) findViewById(R.id.homeAdvertisementViewPager);
        mPersonalImage = (ImageView) findViewById(R.id.homePersonalImage);
        mBalanceImage = (ImageView) findViewById(R.id.homeBalanceImage);
        mRechargeFeesImage = (ImageView) findViewById(R.id.homeRechargeFeesImage);
        mBillImage = (ImageView) findViewById(R.id.homeBillImage);
        mInformationImage = (ImageView) findViewById(R.id.homeInformationImage);
        
        homeDotsLinlay = (LinearLayout) findViewById(R.id.homeDotsLinlay);
        
    }

    private void addListener() {
        mPersonalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile ignores repeated taps that DoubleClickUtil reports as too fast.
                if(!DoubleClickUtil.isFastDoubleClick()){
                    isLoginStatus = HugeApplication.getInstance().isLogin();
                    if (isLoginStatus) {
                        openActivity(HomeActivity.sHomeActivity,
                                UserInfoActivity.class);
                        HideSearch();
                    } else {
                        prepareLogin();
                    }
                }
            }
        });

        mBalanceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DoubleClickUtil.isFastDoubleClick()){
                    isLoginStatus = HugeApplication.getInstance().isLogin();
                    if (isLoginStatus) {
                        // The server check is a blocking call, so it runs on a new thread. On
                        // success the account screen opens; otherwise the server's message is
                        // shown as a toast on the UI thread.
                        new Thread(){
                            @Override
                            public void run() {
                                // Gives the worker thread a Looper. Because quit is requested
                                // before loop at the end, loop returns at once.
                                Looper.prepare();
                                try {
                                    ResultInfo resultInfo= BusinessService.getInstance().checkBossMonitor();
                                    if(ResultInfoCode.SUCCESS.equals(resultInfo.getCode())){
                                        openActivity(HomeActivity.sHomeActivity, AccountInfoActivity.class);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                HideSearch();
                                            }
                                        });
                                    }else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(HomeActivity.sHomeActivity,resultInfo.getMessage());
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (HugeError e) {
                                    e.printStackTrace();
                                }
                                Looper.myLooper().quit();
                                Looper.loop();
                            }
                        }.start();
                    } else {
                        prepareLogin();
                    }
                }
            }
        });

        mRechargeFeesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!DoubleClickUtil.isFastDoubleClick()){
                    // Login state is read on the UI thread before the worker starts. Unlike the
                    // balance tile, this tile runs the server check even when the user is logged
                    // out.
                    isLoginStatus = HugeApplication.getInstance().isLogin();
                    new Thread(){
                        @Override
                        public void run() {
                            Looper.prepare();
                            try {
                                ResultInfo resultInfo= BusinessService.getInstance().checkBossMonitor();
                                if(ResultInfoCode.SUCCESS.equals(resultInfo.getCode())){
                                    if (isLoginStatus) {
                                        openActivity(HomeActivity.sHomeActivity, RechargeActivity.class);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                HideSearch();
                                            }
                                        });
                                    } else {
                                        // A logged-out user whose check succeeds is sent to
                                        // nologinPayment instead of the recharge screen.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                nologinPayment();
                                            }
                                        });
                                    }
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(HomeActivity.sHomeActivity,resultInfo.getMessage());
                                        }
                                    });
                                }
                            } catch (JSONException e) {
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

        mBillImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DoubleClickUtil.isFastDoubleClick()){
                    isLoginStatus = HugeApplication.getInstance().isLogin();
                    if (isLoginStatus) {
                        openActivity(HomeActivity.sHomeActivity,
                                BillInfoActivity.class);
                        HideSearch();
                    } else {
                        prepareLogin();
                    }
                }
            }
        });

        mInformationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DoubleClickUtil.isFastDoubleClick()){
                    // This tile opens no activity. It broadcasts a jump action with the
                    // all-products list value, which the receiving side uses to switch to product
                    // display.
                    BootBroadcast.sendBroadcast(HomeActivity.sHomeActivity, AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION,AppConstantNames.PRODUCT_DISPLAY_LIST_ALL);
                    HideSearch();
                }
            }
        });
    }

    /**
     * Only page selection matters: it forwards the new position to changeBottomView so the lit dot
     * follows swipes and timer advances.
     */
    private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int location) {
            changeBottomView(location);
        }
    }

    /**
     * Created on the main thread when the activity is constructed, so messages from the timer and
     * fetch threads are handled on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NEXT_PAGE) {
                int currentItem = mViewPager.getCurrentItem();
                // 下一条
                mViewPager.setCurrentItem(currentItem + 1);

                // For example, with 3 dots and current item 2, currentIndex becomes (2+1)%3 = 0.
                // With no dots it becomes 0.
                currentIndex=CollectionUtil.isNil(dots)?0:(currentItem+1)%dots.size();
            }else if(msg.what==ADVERTISEMENT_COMPLETE){
                // Only a non-empty list replaces the banner. A null or empty result keeps the
                // cached banner and leaves netWorkState false, so the next resume tries again.
                if(CollectionUtil.isNotNil(adtInfos)){
                    netWorkState =true;
                    LIST_COUNT=adtInfos.size();
                    PAGER_NUM=LIST_COUNT;
                    dots=new ArrayList<ImageView>();
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margins = 8;
                    lp.setMargins(margins, 0, 0, 0);
                    List<RemoteImageView> listViews = new ArrayList<RemoteImageView>();
                    HomeAdvertisementPagerAdapter adapter = new HomeAdvertisementPagerAdapter(sHomeActivity);
                    adapter.addList(adtInfos);
                    // The cache is cleared, then each new ad is inserted inside the loop, so the
                    // database ends up holding exactly this list for the next launch.
                    SQLiteDBHelper.getInstance(HomeActivity.sHomeActivity).clearAdvertisement();
                    // Removes the dots built from the cache so the dot count matches the new list.
                    homeDotsLinlay.removeAllViews();
                    for (int i = 0; i < adtInfos.size(); i++) {
                        RemoteImageView iamgView = new RemoteImageView(sHomeActivity);
                        iamgView.setScaleType(ImageView.ScaleType.FIT_XY);
                        iamgView.setImageUrl(adtInfos.get(i).getImageUrl());
                        listViews.add(iamgView);
                        ImageView dot0 = new ImageView(sHomeActivity);
                        dot0.setBackgroundResource(R.drawable.common_dot);
                        dot0.setLayoutParams(lp);
                        homeDotsLinlay.addView(dot0);
                        dots.add(dot0);

                        SQLiteDBHelper.getInstance(sHomeActivity).insertAdvertisement(adtInfos.get(i));

                    }
                    adapter.setList(listViews);
                    mViewPager.setCurrentItem(currentIndex);
                    mViewPager.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            (int) Math.rint(0.45416666666666666 * HugeApplication.getInstance()
                                    .getScreenWidth())));
                    mViewPager.setOnPageChangeListener(new HomeOnPageChangeListener());
                    changeBottomView(currentIndex);

                    mViewPager.setAdapter(adapter);
                }
            }
        }
    };

    /**
     * Runs on the fetch thread. It posts ADVERTISEMENT_COMPLETE even when the request threw, and
     * the handler then decides from adtInfos whether to rebuild.
     */
    Runnable  runnable=new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            try {
                adtInfos = BusinessService.getInstance().findAdvertisementInfoBy(AdvertisingSpaceCode.ANDROID_HOMEPAGE);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (HugeError hugeError) {
                hugeError.printStackTrace();
            }
            Message msg=new Message();
            msg.what=ADVERTISEMENT_COMPLETE;
            handler.sendMessage(msg);
            Looper.myLooper().quit();
            Looper.loop();
        }
    };

    /**
     * Handles the package-download status broadcast. A true or missing "status" extra starts
     * installation; false shows an error toast.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConstantNames.APK_DOWNLOAD_STATUS_ACTION)) {
                boolean isversion = intent.getBooleanExtra("status", true);

                if (isversion) {
                    ActivityUtils.getActivityUtils(sHomeActivity).installApk();
                } else {
                    ToastUtil.showToast(sHomeActivity, R.string.version_found_error);
                }
            }
            // The receiver unregisters itself after any delivery, so it handles at most one
            // broadcast per registration; onStart registers it again.
            unregisterReceiver(broadcastReceiver);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
		/*
		 * 注册广播接收器
		 */
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction(AppConstantNames.APK_DOWNLOAD_STATUS_ACTION);
        // Registered on every start, matching the receiver's own unregistering after a delivery.
        registerReceiver(broadcastReceiver, filter_dynamic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner timer and the exit-reset timer so no further tasks are posted after
        // destruction.
        timer.cancel();
        tExit.cancel();

        /*
		 * 注销广播接收器（接收到广播后可能已注销）
		 */
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Resetting the counter to 0 makes the next header tap open the search box again rather than
     * submit.
     */
    public void HideSearch() {

        searchClickCount = 0;
        hideSearchEdt();
        showHeadTitle();
    }

    @Override
    protected void HandleHeaderEvent(int viewId) {

        switch (viewId) {
            case AppConstantNames.COMMON_HEAD_RIGHT: // 搜索按钮

                // The first tap clears the text, animates the box in and hides the title. The
                // second tap submits the keyword.
                if (searchClickCount == 0) {
                    searchEdt.setText(null);
                    addSearchAnimation();

                    hideHeadTitle();
                    showSearchEdt();
                    searchClickCount++;
                } else if (searchClickCount == 1) {
                    String mKeyword = searchKeyword();
                    // An empty keyword shows a toast and leaves the box open with the counter
                    // still at 1.
                    if (StringUtil.isNotNil(mKeyword)) {
                        HideSearch();
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the search box's window token before the
                        // search screen opens.
                        imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), 0);
                        Intent intent = new Intent(sHomeActivity, SearchActivity.class);
                        intent.putExtra("keyword", mKeyword);
                        openActivity(intent);
                    } else {

                        ToastUtil.showToast(sHomeActivity, R.string.common_keyword_empty);
                    }
                }
                break;
        }
    }

    Timer tExit = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false; // 取消退出
        }
    };
    /**
     * Static flag shared by the back-key logic and the timer tasks that reset it.
     */
    private static Boolean isExit = false;

    /**
     * The back key is always consumed here and never reaches the default handling; other keys go
     * to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The first press sets the flag, shows a toast and schedules a reset 2000 ms later. A second
     * press while the flag is still set finishes the activity and ends the process. For example,
     * presses at 0 s and 1.5 s exit, while a second press at 2.5 s only shows the toast again.
     */
    private void isExitApp() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtil.showToastLong(sHomeActivity, R.string.serialkey_exitapplication);
            task = null;
            // A new TimerTask is created for each first press, because a TimerTask that has
            // already been scheduled cannot be scheduled again.
            task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            };
            tExit.schedule(task, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            // Ends the whole process after finish, not just this activity.
            System.exit(0);
        }
    }

}
