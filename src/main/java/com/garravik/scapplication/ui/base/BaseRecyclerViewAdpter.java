/*
 * Empty abstract adapter base whose subclasses use the plain RecyclerView.ViewHolder.
 */
package com.garravik.scapplication.ui.base;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerViewAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
