/*
 * Factory ButterKnife calls for MessageActivity; bind returns a new MessageActivity_ViewBinding
 * for the target, which serves as its Unbinder.
 */
package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
    @Override
    public Unbinder bind(Finder finder, MessageActivity target, Object source) {
        return new MessageActivity_ViewBinding<>(target, finder, source);
    }
}
