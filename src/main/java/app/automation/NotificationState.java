package app.automation;

import app.gmtdate.LazyValueFactory;
import app.savedstate.ActionTask;

import i8.l_2;

import net.brirenex.auto.AutoService;

/**
 * Notification state shared with PushActionHandler, which sets activeMessageType while waiting and
 * clears it on a catch or flee message.
 */
public final class NotificationState {

    public final AutoService service;
    public final l_2 handlerLazy;
    public final l_2 managerLazy;
    public String activeMessageType;
    public String activeMessageText;

    public NotificationState(AutoService service) {
        this.service = service;
        this.handlerLazy = new l_2(new LazyValueFactory(21));
        this.managerLazy = new l_2(new ActionTask(11, this));
    }
}
