package com.garravik.scapplication.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnonex.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Every response, success or failure, is only shown as a toast of errCode and errStr.
		ToastUtil.showToast(this,baseResp.errCode +","+baseResp.errStr);
	}
}
