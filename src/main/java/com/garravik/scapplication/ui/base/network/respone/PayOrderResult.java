package com.garravik.scapplication.ui.base.network.respone;

/**
 * Answer of the gift checkout without a pay type: the same JSON as DepositPage.
 */
public class PayOrderResult extends DepositPage {
}
