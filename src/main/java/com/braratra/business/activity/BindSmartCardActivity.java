/*
 * Binds a smart card. The user picks an identification type, enters an identification number and a
 * card number, and submits. The spinner is filled from
 * IndentificationTypeCode.indentificationtypes. Submit checks the fields and starts
 * BindSmartCardTask, which calls BusinessService.bindingSmartCard under a cancelable progress
 * dialog. On a success code, FindUserTask reloads the current user's record, keeps the existing
 * password, replaces the application's user info and closes the screen. The static
 * sBindSmartCardActivity, set in onCreate, is the context for toasts and the progress dialog.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.api.dto.SpinnerItemInfo;
import com.braratra.business.util.common.StringUtils;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.common.constant.boss.IndentificationTypeCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.BindingInfo;
import com.braratra.roma.dto.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 绑定智能卡
 */
public class BindSmartCardActivity extends BaseActivity {
	
	private Spinner mBindSpinner;  //识别证件证件类型
	private EditText mIdentificationNoEdit;	// 证件号码
	private EditText mSmartCardEdit;  // 智能卡号
	private Button mSubmitBtn;
	private Button mResetBtn;
	private ArrayAdapter<SpinnerItemInfo> bindAdapter;
	private ProgressDialog mProgressDialog;
	/**
	 * Set in onCreate to the most recently created instance; toasts and the progress dialog use it
	 * as their context.
	 */
	private static BindSmartCardActivity sBindSmartCardActivity;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		sBindSmartCardActivity = this;
		setView(R.layout.bind_smartcard);
		setHeadTitle(R.string.bindsmartcard_title);
		
		hideRightImage();
		findViews();
		addListener();
		// The order matters: addListener and initData both need the views that findViews looks up.
		initData();		
	}
	
	// 初始化Spinner类型
	private void initData() {
		List<SpinnerItemInfo> tList = new ArrayList<SpinnerItemInfo>();
		for (TypeInfo typeInfo : IndentificationTypeCode.indentificationtypes) {
			// Each spinner item keeps the type's code, which is read on submit, and its name,
			// which is shown.
			tList.add(new SpinnerItemInfo(typeInfo.getCode(), typeInfo.getName()));
		}
		bindAdapter = new ArrayAdapter<SpinnerItemInfo>(this,android.R.layout.simple_spinner_item, tList);
		bindAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mBindSpinner.setAdapter(bindAdapter);
	}
	
	private void addListener() {
		mResetBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reset clears only the two text fields; the spinner keeps its selection.
				mSmartCardEdit.setText(null);
				mIdentificationNoEdit.setText(null);	
			}
		});
		
		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// flag stays true only if every check passes. The checks stop at the first
				// failure, so each tap shows at most one toast.
				boolean flag = true;
				String idnumber = mIdentificationNoEdit.getText().toString().trim();
				String smartCard = mSmartCardEdit.getText().toString().trim();
				// Reads the code of the selected type, so a selection must exist; getSelectedItem
				// returns null when the spinner has no items.
				String idType = ((SpinnerItemInfo) mBindSpinner.getSelectedItem()).getCode();
				/**
				 * 判断用户输入是否为空（证件号码）
				 */
				if (StringUtil.isNil(idnumber)) {
					flag = false;
					ToastUtil.showToast(sBindSmartCardActivity,R.string.register_idnumber_empty);
				} else if (StringUtil.isNil(smartCard)) {
					flag = false;
					ToastUtil.showToast(sBindSmartCardActivity, R.string.register_smartcard_empty);
				} else if (idType.equals("301")) {
					if (StringUtils.isPersonIdValidation(idnumber) == false) {
						flag = false;
						ToastUtil.showToast(sBindSmartCardActivity, R.string.common_idnumber_wrongful);
					}
				}
				if (flag) {
					BindingInfo bindInfo = new BindingInfo();
					bindInfo.setIdentificationTypeCode(idType);
					bindInfo.setIdentificationNo(mIdentificationNoEdit.getText().toString());
					bindInfo.setTvNumber(mSmartCardEdit.getText().toString());
					new BindSmartCardTask().execute(bindInfo);
				}
			}
		});
	}
	
	// 初始化控件
	private void findViews() {
		mBindSpinner = (Spinner) findViewById(R.id.bindSpinner);
		mIdentificationNoEdit = (EditText) findViewById(R.id.bindIdentificationNoEdit);
		mSmartCardEdit = (EditText) findViewById(R.id.bindSmartCardEdit);
		mSubmitBtn = (Button) findViewById(R.id.bindSubmitBtn);
		mResetBtn = (Button) findViewById(R.id.bindResetBtn);
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		default:
			break;
		}
	}
	
	private class BindSmartCardTask extends AsyncTask<BindingInfo, HugeError, ResultInfo> {

		private BindingInfo mBindingInfo;
				
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelling this dialog cancels the task, so AsyncTask skips onPostExecute and its
			// result handling.
			mProgressDialog = ProgressDialog.show(sBindSmartCardActivity,"",getString(R.string.loading), true, true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							cancel(true);
						}
					});
		}
		
		@Override
		protected ResultInfo doInBackground(BindingInfo... params) {
			mBindingInfo = params[0];
			ResultInfo resultInfo = null;
			try {
				// A JSONException leaves the result null with no message; a HugeError is shown as
				// a toast through onProgressUpdate.
				resultInfo = BusinessService.getInstance().bindingSmartCard(mBindingInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return resultInfo;
		}
		
		@Override
		protected void onPostExecute(ResultInfo result) {
			mProgressDialog.dismiss();
			// A null result only dismisses the dialog, because any error was already reported.
			if (result != null) {
				// The code is compared as a string against ResultInfoCode.SUCCESS; any other code
				// shows the server's message as a long toast.
				String code = result.getCode().toString();
				if (ResultInfoCode.SUCCESS.equals(code)) {
					ToastUtil.showToast(sBindSmartCardActivity, R.string.bindsmartcard_success_message);
					// 绑定成功，更新用户绑定信息
					new FindUserTask().execute();
				} else {
					ToastUtil.showToastLong(sBindSmartCardActivity, result.getMessage());
				}
			}
			super.onPostExecute(result);

		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sBindSmartCardActivity, values[0].getMessage());
			super.onProgressUpdate(values);
		}
		
	}
	
	/**
	 * 更新用户绑定信息
	 */
	private class FindUserTask extends AsyncTask<Void, HugeError, UserInfo> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected UserInfo doInBackground(Void... params) {
			UserInfo userInfo = null;
			try {
				// Looks up the code of the user already stored in HugeApplication, so a user must
				// be logged in.
				userInfo = BusinessService.getInstance().findUserInfo(HugeApplication.getInstance().getUserInfo().getCode());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return userInfo;
		}
		
		@Override
		protected void onPostExecute(UserInfo result) {
			if (result != null) {
				// Copies the current password onto the fetched record before it replaces the
				// application's user, so the stored password is kept.
				result.setPassword(HugeApplication.getInstance().getUserInfo().getPassword());
				HugeApplication.getInstance().setUserInfo(result);
				// The screen closes only when the refresh succeeds; if it fails, the screen stays
				// open after the success toast.
				finish();
			}
		}
		
	}

}
