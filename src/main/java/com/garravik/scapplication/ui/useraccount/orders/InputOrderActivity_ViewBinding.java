/*
 * Binds the input-order screen's views to fields of an InputOrderActivity and clears them again.
 * The constructor looks up each view by id in the source through the Finder and assigns it to the
 * matching target field. unbind nulls those same fields and then drops the target, so one binding
 * can be released only once.
 */
package com.garravik.scapplication.ui.useraccount.orders;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.velnonex.view.NormalTitleBar;
import com.velnonex.view.percentsupport.PercentLinearLayout;

public class InputOrderActivity_ViewBinding<T extends InputOrderActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType fails if the id is missing from the source or
   * the view is not of the given class, and the quoted text names the field in that error.
   */
  public InputOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_btn = finder.findRequiredViewAsType(source, R.id.tv_sub_btn, "field 'tv_sub_btn'", TextView.class);
    target.tv_goods_num = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_add_btn = finder.findRequiredViewAsType(source, R.id.tv_add_btn, "field 'tv_add_btn'", TextView.class);
    target.tv_stay_num = finder.findRequiredViewAsType(source, R.id.tv_stay_num, "field 'tv_stay_num'", TextView.class);
    target.tv_real_price = finder.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_freight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.et_input_name = finder.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.et_input_phone = finder.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", EditText.class);
    target.tv_edit_area_btn = finder.findRequiredViewAsType(source, R.id.tv_edit_area_btn, "field 'tv_edit_area_btn'", TextView.class);
    target.et_addr_detail = finder.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'et_addr_detail'", EditText.class);
    target.tv_summit_btn = finder.findRequiredViewAsType(source, R.id.tv_summit_btn, "field 'tv_summit_btn'", TextView.class);
    target.tv_edit_btn = finder.findRequiredViewAsType(source, R.id.tv_edit_btn, "field 'tv_edit_btn'", TextView.class);
    target.tv_default_name = finder.findRequiredViewAsType(source, R.id.tv_default_name, "field 'tv_default_name'", TextView.class);
    target.tv_mobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The fields bound here must match the fields cleared in unbind, or a view would stay
    // referenced by the activity after unbinding.
    target.pll_default_info = finder.findRequiredViewAsType(source, R.id.pll_default_info, "field 'pll_default_info'", PercentLinearLayout.class);
    target.pll_input_connect_info = finder.findRequiredViewAsType(source, R.id.pll_input_connect_info, "field 'pll_input_connect_info'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than passing quietly, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.tv_title = null;
    target.tv_sub_btn = null;
    target.tv_goods_num = null;
    target.tv_add_btn = null;
    target.tv_stay_num = null;
    target.tv_real_price = null;
    target.tv_freight = null;
    target.et_input_name = null;
    target.et_input_phone = null;
    target.tv_edit_area_btn = null;
    target.et_addr_detail = null;
    target.tv_summit_btn = null;
    target.tv_edit_btn = null;
    target.tv_default_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.pll_default_info = null;
    target.pll_input_connect_info = null;

    // Dropping the target last is what makes the check above trip on any later call.
    this.target = null;
  }
}
