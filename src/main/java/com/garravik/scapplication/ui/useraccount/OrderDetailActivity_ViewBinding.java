/*
 * Generated binding that wires OrderDetailActivity to its layout. The constructor finds each
 * annotated view in the source, casts it to the field's type and stores it on the activity, then
 * attaches a debouncing click listener to the logistics label that forwards to onClickMessage.
 * unbind reverses this: it clears the target, nulls every view field and detaches the listener,
 * and may be called only once.
 */
package com.garravik.scapplication.ui.useraccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;
import com.garravik.scapplication.util.ExpandedListView;
import com.velnonex.view.NormalTitleBar;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tv_logistics;

  public OrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout missing any of these ids fails at bind time rather than later.
    target.title_bar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", NormalTitleBar.class);
    target.tv_order_number = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.elv_list_view = finder.findRequiredViewAsType(source, R.id.elv_list_view, "field 'elv_list_view'", ExpandedListView.class);
    target.tv_total_price = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_freight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_practical_price = finder.findRequiredViewAsType(source, R.id.tv_practical_price, "field 'tv_practical_price'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view = finder.findRequiredView(source, R.id.tv_logistics, "method 'onClickMessage'");
    tv_logistics = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks, so a double tap does not
    // open the logistics screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tv_order_number = null;
    target.tv_time = null;
    target.tv_state = null;
    target.elv_list_view = null;
    target.tv_total_price = null;
    target.tv_freight = null;
    target.tv_practical_price = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;

    // Removes the listener so it no longer holds a reference to the activity.
    tv_logistics.setOnClickListener(null);
    tv_logistics = null;
  }
}
