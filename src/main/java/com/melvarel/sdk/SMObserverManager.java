/*
 * Holds one LiveEvent per SDK event type, such as token, device id, in-app messages and contents,
 * button clicks, message display and dismissal, and generic events, and lets lifecycle owners
 * subscribe to them. Each event is created lazily on first subscription, so a field stays null
 * until someone observes it or, for the device id only, until getDeviceIdEvent is called. Every
 * two-argument observe method forwards with sticky set to false; the three-argument forms pass the
 * caller's flag straight to LiveEvent.observe.
 */
package com.melvarel.sdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;

public class SMObserverManager
{
    /**
     * Public and null until first subscription, so any code posting to one must allow for null.
     */
    public LiveEvent<String> tokenEvent = null;
    public LiveEvent<String> deviceIdEvent = null;
    public LiveEvent<SMInAppMessage[]> inAppMessagesEvent = null;
    public LiveEvent<HashMap<String,Integer>> inAppContentsEvent = null;
    public LiveEvent<SMNotificationButton> clickedButtonEvent = null;
    /**
     * Void events carry no payload; observers only learn that the event happened.
     */
    public LiveEvent<Void> displayedMessageEvent = null;
    public LiveEvent<Void> dismissedMessageEvent = null;
    public LiveEvent<String> eventEvent = null;

    public SMObserverManager()
    {

    }

    /**
     * The only accessor that creates an event without subscribing, so the device id event can be
     * obtained non-null before any observer registers.
     */
    public final LiveEvent<String> getDeviceIdEvent()
    {
        if(this.deviceIdEvent == null)
        {
            this.deviceIdEvent = new LiveEvent();
        }
        return this.deviceIdEvent;
    }

    public void observeClickedButton(@NonNull LifecycleOwner owner, @NonNull Observer<SMNotificationButton> observer, boolean sticky)
    {
        if(this.clickedButtonEvent == null)
        {
            this.clickedButtonEvent = new LiveEvent<>();
        }
        this.clickedButtonEvent.observe(owner, observer, sticky);
    }

    public void observeDeviceId(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer)
    {
        observeDeviceId(owner, observer, false);
    }

    public void observeDismissedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer, boolean sticky)
    {
        if(this.dismissedMessageEvent == null)
        {
            this.dismissedMessageEvent = new LiveEvent<>();
        }
        this.dismissedMessageEvent.observe(owner, observer, sticky);
    }

    public void observeDisplayedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer, boolean sticky)
    {
        if(this.displayedMessageEvent == null)
        {
            this.displayedMessageEvent = new LiveEvent<>();
        }
        this.displayedMessageEvent.observe(owner, observer, sticky);
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer, boolean sticky)
    {
        if(this.eventEvent == null)
        {
            this.eventEvent = new LiveEvent<>();
        }
        this.eventEvent.observe(owner, observer, sticky);
    }

    public void observeInAppContents(@NonNull LifecycleOwner owner, @NonNull Observer<HashMap <String,Integer> > observer, boolean sticky)
    {
        if(this.inAppContentsEvent == null)
        {
            this.inAppContentsEvent = new LiveEvent<>();
        }
        this.inAppContentsEvent.observe(owner, observer, sticky);
    }

    public void observeInAppMessages(@NonNull LifecycleOwner owner, @NonNull Observer<SMInAppMessage[]> observer, boolean sticky)
    {
        if(this.inAppMessagesEvent == null)
        {
            this.inAppMessagesEvent = new LiveEvent<>();
        }
        this.inAppMessagesEvent.observe(owner, observer, sticky);
    }

    public void observeToken(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer, boolean sticky)
    {
        if(this.tokenEvent == null)
        {
            this.tokenEvent = new LiveEvent<>();
        }
        this.tokenEvent.observe(owner, observer, sticky);
    }

    public void observeDeviceId(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer, boolean sticky)
    {
        // Goes through getDeviceIdEvent for the lazy creation, so both ways of reaching this event
        // share one instance.
        this.getDeviceIdEvent().observe(owner, observer, sticky);
    }

    public void observeClickedButton(@NonNull LifecycleOwner owner, @NonNull Observer<SMNotificationButton> observer)
    {
        observeClickedButton(owner, observer, false);
    }

    public void observeDismissedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer)
    {
        observeDismissedMessage(owner, observer, false);
    }

    public void observeDisplayedMessage(@NonNull LifecycleOwner owner, @NonNull Observer<Void> observer)
    {
        observeDisplayedMessage(owner, observer, false);
    }
    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer)
    {
        observeEvent(owner, observer, false);
    }

    public void observeInAppContents(@NonNull LifecycleOwner owner, @NonNull Observer<HashMap <String,Integer> > observer)
    {
        observeInAppContents(owner, observer, false);
    }

    public void observeInAppMessages(@NonNull LifecycleOwner owner, @NonNull Observer<SMInAppMessage[]> observer)
    {
        observeInAppMessages(owner, observer, false);
    }

    public void observeToken(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer)
    {
        observeToken(owner, observer, false);
    }
}
