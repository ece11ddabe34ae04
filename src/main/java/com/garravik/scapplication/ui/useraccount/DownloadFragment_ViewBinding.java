/*
 * Sets and clears the view fields of a DownloadFragment. The constructor finds each view by its id
 * in source and casts it to the field's type, using the quoted field name when it reports a
 * failure. unbind sets every one of those fields back to null and drops the target, so each
 * binding can be cleared only once.
 */
package com.garravik.scapplication.ui.useraccount;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.scapplication.R;
import com.velnonex.view.percentsupport.PercentLinearLayout;
import com.velnonex.view.percentsupport.PercentRelativeLayout;

public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
    /**
     * Becomes null once unbind has run.
     */
    protected T target;

    /**
     * Every view is required, so this must run on an inflated layout, and a missing id or a wrong
     * type throws during binding.
     */
    public DownloadFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;


        target.pll_all_select = finder.findRequiredViewAsType(source, R.id.pll_all_select, "field 'pll_all_select'", PercentLinearLayout.class);
        target.tv_opeartion_btn = finder.findRequiredViewAsType(source, R.id.tv_opeartion_btn, "field 'tv_opeartion_btn'", TextView.class);
        target.pll_data_layout = finder.findRequiredViewAsType(source, R.id.pll_data_layout, "field 'pll_data_layout'", PercentLinearLayout.class);
        target.pll_nodata_layout = finder.findRequiredViewAsType(source, R.id.pll_nodata_layout, "field 'pll_nodata_layout'", PercentLinearLayout.class);
        target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XRecyclerView.class);
        target.tv_show_num = finder.findRequiredViewAsType(source, R.id.tv_show_num, "field 'tv_show_num'", TextView.class);
        target.tv_select_num = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
        target.pll_delect_layout = finder.findRequiredViewAsType(source, R.id.pll_delect_layout, "field 'pll_delect_layout'", PercentRelativeLayout.class);
        target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_all_select_btn = finder.findRequiredViewAsType(source, R.id.tv_all_select_btn, "field 'tv_all_select_btn'", TextView.class);
        target.tv_nodate = finder.findRequiredViewAsType(source,R.id.tv_nodate,"field 'tv_nodate'",TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.pll_all_select = null;
        target.tv_opeartion_btn = null;
        target.pll_data_layout = null;
        target.pll_nodata_layout = null;
        target.listview = null;
        target.tv_show_num = null;
        target.tv_select_num = null;
        target.pll_delect_layout = null;
        target.tv_delete = null;
        target.tv_all_select_btn = null;
        target.tv_nodate=null;
        // Clearing target drops this binder's reference to the fragment and makes any later unbind
        // call fail.
        this.target = null;
    }
}
