/*
 * A MutableLiveData that hands each value to each registered observer at most once unless that
 * observer asked to always be notified. Every observer is wrapped in an ObserverWrapper kept in a
 * set. setValue flags all wrappers as pending before LiveData dispatches, and a wrapper forwards a
 * value only when pending or alwaysNotify is set, clearing the flag as it does. When LiveData
 * redelivers the last value to an observer that becomes active again, the cleared flag stops a
 * repeat unless alwaysNotify is true.
 */
package com.melvarel.sdk;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * LiveEvent is a useful class for sending updates between multiple observers of a LiveData source.
 */
class LiveEvent<T> extends MutableLiveData<T>
{
    /**
     * The set lets setValue flag every wrapper and lets removeObserver find a wrapper from the
     * observer it wraps.
     */
    public CopyOnWriteArraySet<ObserverWrapper<T>> observers = new CopyOnWriteArraySet<>();

    public void observe(LifecycleOwner owner, Observer<? super T> observer, boolean alwaysNotify)
    {
        ObserverWrapper<T> wrapper = new ObserverWrapper<>((Observer<T>) observer, alwaysNotify);
        observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(final Observer<? super T> observer)
    {
        // Callers may pass either the wrapper or the original observer. In the second case every
        // wrapper whose inner observer is equal to it is removed from both the set and LiveData.
        if(observers.remove(observer))
        {
            super.removeObserver(observer);
        }
        else
        {
            Iterator<ObserverWrapper<T>> iterator = observers.iterator();
            while (iterator.hasNext())
            {
                ObserverWrapper<T> wrapper = iterator.next();

                if (wrapper.observer.equals(observer))
                {
                    iterator.remove();
                    super.removeObserver(wrapper);
                }
            }
        }
    }

    @Override
    public void setValue(T t)
    {
        Iterator<ObserverWrapper<T>> iterator = observers.iterator();
        while (iterator.hasNext())
        {
            ObserverWrapper<T> wrapper = iterator.next();
            // The flags must be set before super.setValue dispatches, or onChanged would drop the
            // value for observers without alwaysNotify.
            wrapper.pending = true;
        }

        if(t != null)
        {
            SMLog.i("SM_SDK", "Sending data to observers for " + t.getClass().toString());
        }
        else
        {
            SMLog.i("SM_SDK", "Triggering Void observers");
        }

        super.setValue(t);
    }

    public class ObserverWrapper<T> implements Observer<T>
    {
        public Observer<T> observer;
        public boolean alwaysNotify;
        public boolean pending = false;

        public ObserverWrapper(Observer<T> observer, boolean alwaysNotify)
        {
            this.observer = observer;
            this.alwaysNotify = alwaysNotify;
        }

        @Override
        public void onChanged(T t)
        {
            if (pending || alwaysNotify)
            {
                pending = false;
                observer.onChanged(t);
            }
        }
    }
}
