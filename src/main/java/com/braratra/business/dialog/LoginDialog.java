/*
 * A title-less login dialog built from the login layout, with user name and password fields, a
 * submit button, a register button and a title. Both constructors run init, so the views exist
 * before callers set the title or attach click handlers. The two text fields are static and are
 * reassigned by each new dialog, so code outside it reads the most recently built dialog's fields,
 * and ClearLoginInfo empties both of them.
 */
package com.braratra.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braratra.business.R;

public class LoginDialog extends Dialog 
{
	public static EditText mUserNameEdt;
	public static EditText mPasswordEdt;
	
	private Button mSubmitBtn;
	private Button mRegisterBtn;
	private TextView mTitleText;
	
	public LoginDialog(Activity context) 
	{
		super(context);
		init(context);
	}
	
	public LoginDialog(Activity context, int theme) 
	{
		super(context, theme);
		init(context);
	}
	
	private void init(Activity context)
	{
		// The window feature must be requested before setContentView, or Android rejects the
		// request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题    
		setContentView(R.layout.login);
		
		this.mTitleText = (TextView)findViewById(R.id.loginTitleText);
		this.mUserNameEdt =(EditText)findViewById(R.id.loginUserNameEdt);
		this.mPasswordEdt = (EditText)findViewById(R.id.loginPasswordEdt);
		this.mSubmitBtn = (Button)findViewById(R.id.loginSubmitBtn);
		this.mRegisterBtn = (Button)findViewById(R.id.loginRegisterBtn); 
	}

	public void setTitleValue(CharSequence text) 
	{
		this.mTitleText.setText(text);
	}

	public void setTitleValue(int resid) 
	{
		this.mTitleText.setText(resid);
	}

	public void setLoginClickListener(View.OnClickListener onClickListener) 
	{
		this.mSubmitBtn.setOnClickListener(onClickListener);
	}

	public void setRegisterClickListener(View.OnClickListener onClickListener) 
	{
		this.mRegisterBtn.setOnClickListener(onClickListener);
	}
	
	/**
	 * Setting null text leaves both fields empty.
	 */
	public void ClearLoginInfo()
	{
		this.mUserNameEdt.setText(null);
		this.mPasswordEdt.setText(null);
	}
}
