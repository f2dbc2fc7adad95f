/*
 * Implements the bridge's platform calls with SFOnlineHelper and forwards the activity lifecycle
 * to it. Init must succeed first, because only then is the login listener registered. That
 * listener is the path by which login results and logouts reach Unity, since Login and Logout
 * merely start the SDK flow. Exit reports through OnExitCallBack, and role data is both stored in
 * the base class and passed to the SDK.
 */
package com.calrolin.yzdel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.calrolin.Sdk.LoginStat;
import com.calrolin.Sdk.SDKBridgeActivity;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;

import java.net.URLEncoder;

import org.json.JSONObject;

public class MainActivity extends SDKBridgeActivity
{

    @Override
    public void Init(String callBackData) {
        Log.i("MainActivity", "Init");
        SFOnlineHelper.onCreate(this, new SFOnlineInitListener() {
			
			@Override
			public void onResponse(String inState, String resultMsg) {
                // States other than "success" and "fail" (compared case-insensitively) are
                // ignored, so Unity gets no init callback for them.
                if (inState.equalsIgnoreCase("success")){
                	Log.i("MainActivity", inState + "  " + resultMsg  );
                	setLoginListener();
                	OnInitCallBack("");
                }else if(inState.equalsIgnoreCase("fail")){
        	        new AlertDialog.Builder(MainActivity.this).setMessage("")
        	        .setPositiveButton("", new DialogInterface.OnClickListener() {
        				@Override
        				public void onClick(DialogInterface dialog, int which) {
        					// The only way out of a failed init is ending the process from this
        					// dialog.
        					System.exit(0);
        				}
        			}).show();
                }
			}
		});
    }

    @Override
    public void Login(String callBackData) {
    	SFOnlineHelper.login(this, "Login");
    }

    @Override
    public void Pay(float price, String productId, int productCount, String productName, String orderId, String extraData) {
    	// The price is sent in hundredths, rounded: 6.0 becomes 600 and 0.99 becomes 99. The count
    	// is fixed at 1, and productCount and extraData are not forwarded. The listener methods
    	// are empty, so no pay result is reported to Unity here.
    	SFOnlineHelper.pay(this, Math.round(price * 100), productId, 1, productName, orderId, new SFOnlinePayResultListener() {

			@Override
			public void onSuccess(String msg) {
				//支付成功
			}

			@Override
			public void onOderNo(String orderNo) {
				//返回订单号
			}

			@Override
			public void onFailed(String msg) {
				//支付失败
			}
		});
    }

    @Override
    public void SetExtraData(String extraData) {

    }

    @Override
    public void Exit(String callBackData) {
    	SFOnlineHelper.exit(this, new SFOnlineExitListener() {
			@Override
			public void onSDKExit(boolean exit) {
				// Only a confirmed SDK exit is reported, as "success"; when exit is false, Unity
				// receives nothing.
				if(exit){
					OnExitCallBack(exit);
				}
			}

			// With no SDK exit screen, Unity is sent "quit".
			@Override
			public void onNoExiterProvide() {
				//不存在退出界面的回调
				OnExitCallBack(false);
			}
		});
    }

    @Override
    public void Logout(String callBackData) {
    	// Unity is not told here; the logout notice arrives through onLogout in the login
    	// listener.
    	SFOnlineHelper.logout(this, "LoginOut");
    }

	@Override
    public void SetRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String vipLevel, String balance){
        super.SetRoleData(roleId, roleName, roleLevel, zoneId, zoneName, vipLevel, balance);
        // Only a subset reaches the SDK: zoneId and balance are kept in mUserInfo but not
        // forwarded.
        SFOnlineHelper.setRoleData(this, roleId, roleName, roleLevel, zoneName, vipLevel);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}
	public static Handler handler = new Handler();
	@Override
	protected void onResume() {
		super.onResume();
		// The SDK's resume runs one second later, and onPause clears every pending runnable on
		// this static handler, so pausing within that second drops the call.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				SFOnlineHelper.onResume(MainActivity.this);
			}

		}, 1000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		SFOnlineHelper.onPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Lifecycle methods already run on the UI thread, so runOnUiThread executes this at once
		// rather than queueing it.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SFOnlineHelper.onStop(MainActivity.this);
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SFOnlineHelper.onDestroy(MainActivity.this);
			}
		});
		
	}
	
	void setLoginListener(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Registered on the UI thread against UnityPlayer.currentActivity rather than
				// this.
				SFOnlineHelper.setLoginListener(UnityPlayer.currentActivity, new SFOnlineLoginListener() {
					
					@Override
					public void onLoginSuccess(SFOnlineUser sfOnlineUser, Object other) {
						// The JSON built here is only logged; Unity receives the values through
						// OnLoginCallBack below.
						JSONObject jsonObject=new JSONObject();
						JSONObject userJsonObject=new JSONObject();
						try {
							userJsonObject.put("", ""+sfOnlineUser.getId());
							userJsonObject.put("channelid", sfOnlineUser.getChannelId());
							userJsonObject.put("channeluserid",URLEncoder.encode(sfOnlineUser.getChannelUserId(),"UTF-8"));
							userJsonObject.put("username", sfOnlineUser.getUserName());
							userJsonObject.put("token", URLEncoder.encode(sfOnlineUser.getToken(),"UTF-8"));
							userJsonObject.put("productcode", sfOnlineUser.getProductCode());
							jsonObject.put("result", "1");
							jsonObject.put("userinfo", userJsonObject);
							Log.e("Login", "LoginSuccess :"+jsonObject.toString());
							// validateCode joins the channel user id, product code and channel id,
							// e.g. "u1&app=p&sdk=c". OnLoginCallBack then URL-encodes it into
							// "u1%26app%3Dp%26sdk%3Dc" and sends the token as the session.
							OnLoginCallBack(LoginStat.NeedCheckSession,sfOnlineUser.getChannelUserId()+"&app="+sfOnlineUser.getProductCode()+"&sdk="+sfOnlineUser.getChannelId(),sfOnlineUser.getToken());
						} catch (Exception e) {
							// Any exception while building the logged JSON turns the login into a
							// Failed callback with empty values.
							OnLoginCallBack(LoginStat.Failed,"","");
							Log.e("Login", "LoginFailed :"+e.toString());
						}
					}
					
					@Override
					public void onLoginFailed(String reason, Object customParams) {
						OnLoginCallBack(LoginStat.Failed,"","");
					}
					
					@Override
					public void onLogout(Object customParams) {
						Log.e("LoginListener", ""+customParams);
						JSONObject jsonObject=new JSONObject();
						try {
							// Logout is reported to Unity as {"result":"0"}, or as an empty string
							// if JSON building fails.
							jsonObject.put("result", "0");
							OnLogoutCallBack(jsonObject.toString());
						} catch (Exception e) {
							OnLogoutCallBack("");
						}
					}
				});
			}
		});
	}

}
