/*
 * Butter Knife entry point that binds a ListenerFragment by creating a
 * ListenerFragment_ViewBinding for the given finder and source.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListenerFragment_ViewBinder implements ViewBinder<ListenerFragment> {
  @Override
  public Unbinder bind(Finder finder, ListenerFragment target, Object source) {
    return new ListenerFragment_ViewBinding<>(target, finder, source);
  }
}
