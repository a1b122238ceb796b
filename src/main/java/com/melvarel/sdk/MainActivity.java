/*
 * Base activity that shows an in-app message passed in through its intent. initLayout applies the
 * theme, runs onCreate, sets the layout, reads the message from the "Notification" extra, and
 * resolves the text colours. onCreateOptionsMenu adds one menu item per message button. Every
 * onStop sends a dismissal broadcast and posts to the dismissal LiveEvent.
 */
package com.melvarel.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A super activity showing a notification to the user.
 */
class MainActivity extends SMBaseActivity
{
    public InternalInAppMessage message;
    public Menu menu;
    public int textColor;
    public int disabledColor;

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        handleConfigurationChanged(newConfig);
    }

    /**
     * Each button gets an item whose id and order equal its index. A selected item's id can
     * therefore index message.buttons, for example item id 1 for buttons[1]. The menu is stored
     * even when it is null.
     */
    public boolean onCreateOptionsMenu(Menu menu, int resource)
    {
        if (menu != null)
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(resource, menu);
        }

        int i;

        if (message != null && menu != null && message.buttons != null)
        {
            for (i = 0; i < message.buttons.length; i++)
            {
                menu.add(0, i, i, message.buttons[i].label);
            }
        }

        this.menu = menu;

        return true;
    }

    @Override
    public void onStop()
    {
        // onStop also runs when the activity is only hidden, so this broadcast and the event below
        // are sent then too, not only when the message is closed.
        Intent broadcastIntent = new Intent("SMEventWillDismissNotification");
        SMLog.i("SM_SDK", "Sending broadcast SMEventWillDismissNotification");
        SMLocalBroadcastManager.sendBroadcast(MainActivity.this, broadcastIntent);

        SMObserverManager observerManager = SMManager.getInstance().getObserverManager();
        if(observerManager.dismissedMessageEvent == null)
        {
            // The event is created on first use so the post below always has a target.
            observerManager.dismissedMessageEvent = new LiveEvent<Void>();
        }
        // Posting null makes LiveEvent log that it is triggering Void observers.
        observerManager.dismissedMessageEvent.postValue(null);

        super.onStop();
    }

    public void setupFromIntent()
    {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // A missing extra leaves message null, and the title is then left unchanged.
        this.message = (InternalInAppMessage) getIntent().getSerializableExtra("Notification");
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (this.message != null)
            setTitle(this.message.title);
    }

    public final void initLayout(int contentViewId, Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate and setContentView so that the window and the
        // inflated views use it.
        setTheme(R.style.Theme_SMTheme);
        super.onCreate(savedInstanceState);
        setContentView(contentViewId);

        setupFromIntent();
        prepareTextColors();
    }

    private void prepareTextColors()
    {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);

        // A resourceId of 0 means the attribute resolved directly to a colour value held in data.
        // Otherwise the colour is looked up from the resource against the current theme.
        if (typedValue.resourceId == 0)
        {
            this.textColor = typedValue.data;
        }
        else
        {
            this.textColor = getResources().getColor(typedValue.resourceId, getTheme());
        }

        this.disabledColor = getResources().getColor(R.color.sm_disabled, getTheme());
    }

    public final void handleConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    public final boolean handleOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }
}
