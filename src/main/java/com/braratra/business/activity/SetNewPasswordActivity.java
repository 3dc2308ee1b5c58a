/*
 * Lets a user set a new password. onCreate builds the screen and reads the user code and optional
 * binding details from the launching Intent. The submit button validates the two entries and then
 * runs ModifyNewPassTask. That task calls BusinessService.setNewPassword off the main thread
 * behind a cancelable progress dialog, then reports the outcome by toast and finishes the activity
 * on success. Binding details are sent only when the Intent's hasBinding flag is true and an id
 * card value is present.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.user.BindingInfo;

import org.json.JSONException;

/**
 * Description: 设置新密码
 */

public class SetNewPasswordActivity extends BaseActivity {

   private EditText newPassEdt, confirmNewEdt;
   private Button submitBtn;
   private String romaUserCode;
   private String idCard;
   private String smartCard;
   private String idType;
   private boolean hasBinding;//是否带有绑定信息
   private String bossCustomerCode;
   private ProgressDialog mProgressDialog;
   /**
    * Static reference to the live instance, set in onCreate and used as the Context for every
    * toast and for the progress dialog.
    */
   private static SetNewPasswordActivity mSetNewPasswordActivity;//当前对象

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mSetNewPasswordActivity = this;
      setView(R.layout.set_newpassword);
      setHeadTitle(R.string.set_newpassword_title);
      hideRightImage();
      findViews();
      addListeners();
      initData();
   }

   /**
    * 初始化数据
    */
   private void initData() {
      Intent intent = getIntent();
      romaUserCode = intent.getStringExtra("romaUserCode");
      idCard = intent.getStringExtra("idCard");
      smartCard = intent.getStringExtra("smartCard");
      idType = intent.getStringExtra("idType");
      // Defaults to false when the extra is absent, so the task is then built with null binding
      // fields.
      hasBinding = intent.getBooleanExtra("hasBinding", false);
      bossCustomerCode = intent.getStringExtra("bossCustomerCode");
   }

   /**
    * 查找视图
    */
   private void findViews() {
      newPassEdt = (EditText) findViewById(R.id.setPassNewPassEdt);
      confirmNewEdt = (EditText) findViewById(R.id.setPassConfirmNewEdt);
      submitBtn = (Button) findViewById(R.id.setPassSubmitBtn);
   }

   /**
    * 增加事件监听
    */
   private void addListeners() {
      submitBtn.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              String newPassword = newPassEdt.getText().toString();
              String confirmNewPassword = confirmNewEdt.getText().toString();
              //新密码为空
              if (StringUtil.isNil(newPassword)) {
                  ToastUtil.showToast(mSetNewPasswordActivity, R.string.set_newpassword_new_password_null);
                  return;
              }
              //确认密码为空
              if (StringUtil.isNil(confirmNewPassword)) {
                  ToastUtil.showToast(mSetNewPasswordActivity, R.string.set_newpassword_confirm_new_password_null);
                  return;
              }
              //两次输入密码不一致
              if (!newPassword.equals(confirmNewPassword)) {
                  ToastUtil.showToast(mSetNewPasswordActivity, R.string.set_newpassword_differ);
                  return;
              }
              //传递过来的用户code为空
              if (StringUtil.isNil(romaUserCode)) {
                  ToastUtil.showToast(mSetNewPasswordActivity, R.string.set_newpassword_usercode_empty);
                  return;
              }
              //业务逻辑
              if (hasBinding) {
                 new ModifyNewPassTask(romaUserCode, newPassword, idCard, smartCard, bossCustomerCode, idType).execute();
              } else {
                 new ModifyNewPassTask(romaUserCode, newPassword, null, null, null, null).execute();
              }
          }
      });
   }

   @Override
   protected void HandleHeaderEvent(int flag) {
      switch (flag) {
         case AppConstantNames.COMMON_HEAD_LEFT:
            finish();
            break;
         default:
            break;
      }
   }

   /** 修改密码Task */
   public class ModifyNewPassTask extends AsyncTask<String, HugeError, ResultInfo> {

       private String romaUserCode;
       private String newPssword;
       private String idCard;
       private String smartCard;
       private String bossCustomerCode;
       private String idType;

       private ModifyNewPassTask(String romaUserCode, String newPssword, String idCard, String smartCard, String bossCustomerCode, String idType) {
           this.romaUserCode = romaUserCode;
           this.newPssword = newPssword;
           this.idCard = idCard;
           this.smartCard = smartCard;
           this.bossCustomerCode = bossCustomerCode;
           this.idType = idType;
       }

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         // The dialog is cancelable, and cancelling it cancels the task with interruption; a
         // cancelled AsyncTask skips onPostExecute, so no result toast follows.
         mProgressDialog = ProgressDialog.show(mSetNewPasswordActivity, "",
             getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               ModifyNewPassTask.this.cancel(true);
            }
         });
      }

      @Override
      protected ResultInfo doInBackground(String... params) {
         ResultInfo result = null;
         try {
             BindingInfo bindingCard = new BindingInfo();
             bindingCard.setTvNumber(smartCard);
             bindingCard.setIdentificationNo(idCard);
             bindingCard.setIdentificationTypeCode(idType);
             // BindingInfo is always filled, but it is sent only when idCard is non-null; with
             // hasBinding true but no idCard extra, smartCard and idType are dropped as well.
             result = BusinessService.getInstance().setNewPassword(romaUserCode, newPssword, idCard == null ? null : bindingCard);
         } catch (JSONException e) {
            // A JSON failure is only logged; result stays null and onPostExecute shows the
            // network-error toast.
            e.printStackTrace();
         } catch (HugeError e) {
            // Routes the server error to onProgressUpdate on the main thread for a long toast;
            // result stays null, so the network-error toast follows it.
            publishProgress(e);
         }
         return result;
      }

      @Override
      protected void onPostExecute(ResultInfo result) {
         mProgressDialog.dismiss();
         if (result != null) {
            // Any code other than SUCCESS shows the server's own message and keeps the screen open
            // for another try.
            if (result.getCode().equals(ResultInfoCode.SUCCESS)) {
               ToastUtil.showToast(mSetNewPasswordActivity, R.string.modify_password_success);
               finish();
            } else {
               ToastUtil.showToast(mSetNewPasswordActivity, result.getMessage());
            }
         } else {
            ToastUtil.showToast(mSetNewPasswordActivity, R.string.networkError);
         }
         super.onPostExecute(result);
      }

      @Override
      protected void onProgressUpdate(HugeError... progress) {
         ToastUtil.showDefaultToastLong(mSetNewPasswordActivity, progress[0].getMessage());
         super.onProgressUpdate(progress);
      }
   }

}
