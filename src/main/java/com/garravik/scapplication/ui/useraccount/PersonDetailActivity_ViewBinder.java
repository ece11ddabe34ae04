/*
 * Factory that Butter Knife calls to bind a PersonDetailActivity; it creates the binding object
 * that performs the view lookups and returns it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PersonDetailActivity_ViewBinder implements ViewBinder<PersonDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonDetailActivity target, Object source) {
    return new PersonDetailActivity_ViewBinding<>(target, finder, source);
  }
}
