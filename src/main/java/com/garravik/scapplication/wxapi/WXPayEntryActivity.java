/*
 * Receives WeChat SDK callbacks. Each intent this screen is started or re-delivered with is parsed
 * by a WeChat API built from CoreApplication.WXAPPID, which calls back onReq or onResp here.
 * Requests are ignored, and responses only show a toast.
 */
package com.garravik.scapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garravik.scapplication.CoreApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnonex.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

	// WeChat starts this screen with its answer in the intent; the SDK hands it to onReq or onResp.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, CoreApplication.WXAPPID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps later getIntent() calls in step with the intent just
		// handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// With errCode 0 and errStr null the toast reads "0,null", since string concatenation
		// prints null.
		ToastUtil.showToast(this,baseResp.errCode +","+baseResp.errStr);
	}
}
