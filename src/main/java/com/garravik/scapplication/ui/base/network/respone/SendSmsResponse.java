/*
 * Response type with three independent booleans: a result flag, whether an SMS was sent and
 * whether an email was sent. Each defaults to false when not set.
 */
package com.garravik.scapplication.ui.base.network.respone;

public class SendSmsResponse extends BaseResponse{


    private boolean result;
    private boolean sms_sent;
    private boolean email_sent;



    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isSms_sent() {
        return sms_sent;
    }

    public void setSms_sent(boolean sms_sent) {
        this.sms_sent = sms_sent;
    }

    public boolean isEmail_sent() {
        return email_sent;
    }

    public void setEmail_sent(boolean email_sent) {
        this.email_sent = email_sent;
    }
}
