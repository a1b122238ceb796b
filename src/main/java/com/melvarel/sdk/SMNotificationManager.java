/*
 * Builds and posts the SDK's system notifications, creates the PendingIntents behind their tap
 * targets, and keeps the default notification channel in step with SMManager's channel settings.
 * displayNotification fills a NotificationCompat.Builder held in a field from the message and
 * SMManager's icons and color, adds up to three buttons, then either posts at once through
 * showNotification or, for an image message, starts a download whose callback restyles that same
 * builder, posts it and sets the WorkManager completer. Because the callback reuses the instance's
 * builder, each display needs its own SMNotificationManager. On API 26 and later the builder only
 * names a channel, so ensureNotificationChannel must have created it beforehand.
 */
package com.melvarel.sdk;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.ListenableWorker;

/**
 * This class is used to display notifications
 */
class SMNotificationManager
{
    /**
     * A field rather than a local so the image download callback can change the style and large
     * icon of this same builder before posting.
     */
    private NotificationCompat.Builder notifBuilder;

    public SMNotificationManager() {
        
    }

    /**
     * Displays the notification without callback
     */
    public final void displayNotificationNoCallback(Context context, Bundle extras, NotificationMessage message) { displayNotification(context, message,extras,null, null); }

    /**
     * Displays the notification with callback which is used to asynchronously fetch an image
     */
    public final AfterDownload displayNotificationWithCallback(Context context, NotificationMessage message, Bundle extras, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer)
    {
        // Both public entry points pass null for installedChannelId, so their notifications always
        // use the primary channel.
        return displayNotification(context, message,extras, null, completer);
    }

    /**
     * Displays a notification and fetches an image if needed
     * @param context the context
     * @param message the notification message
     * @param extras the extras added to the click intents
     * @param installedChannelId when not null, the notification is posted on the secondary channel
     * @param completer completed once the image download is done
     */
    @SuppressWarnings("deprecation")
    private AfterDownload displayNotification(final Context context, final NotificationMessage message, Bundle extras, String installedChannelId, final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer)
    {
        final SMManager manager = SMManager.getInstance();
        final Bitmap largeIcon = manager.getNotificationLargeIcon();
        // message.id must not be null: its hashCode is taken before the try block, so a null id
        // throws to the caller instead of being logged.
        final int notificationId = message.id.hashCode();
        final int notificationIconColor = manager.getNotificationIconColor();
        AfterDownload completion = null;
        final Bitmap largeIconFinal = largeIcon;
        try {
            try {
                // Probes for the Builder constructor taking a channel id; if the support library
                // lacks it, NoSuchMethodException drops to the channel-less constructor.
                NotificationCompat.Builder.class.getConstructor(Context.class, String.class);
                if (installedChannelId != null) {
                    this.notifBuilder = new NotificationCompat.Builder(context, "SMChannel002");
                }
                else
                {
                    // Uses the same default id that ensureNotificationChannel creates when
                    // SMManager.channelId is null.
                    this.notifBuilder = new NotificationCompat.Builder(context, SMManager.channelId != null ? SMManager.channelId : "SMChannel001");
                }
            } catch (Exception ex) {
                this.notifBuilder = new NotificationCompat.Builder(context);
            }
            this.notifBuilder.setSmallIcon(manager.getNotificationSmallIcon());
            if(largeIcon != null)
            {
                this.notifBuilder.setLargeIcon(largeIcon);
            }
            this.notifBuilder.setContentTitle(message.notificationTitle);
            final NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(message.notificationBody);
            this.notifBuilder.setStyle(textStyle);
            this.notifBuilder.setContentText(message.notificationBody);
            if(notificationIconColor != 0)
            {
                this.notifBuilder.setColor(notificationIconColor);
            }
            final long[] vibrationPattern = { 0L, 250L };
            // Below API 26 lights, vibration and sound are set per notification; from 26 the
            // channel carries them, and ensureNotificationChannel gives it the same light color
            // and pattern, a 0 ms delay then 250 ms of vibration.
            if(installedChannelId == null && Build.VERSION.SDK_INT < 26)
            {
                this.notifBuilder.setLights(-16711936, 1000, 500);
                this.notifBuilder.setVibrate(vibrationPattern);
                // Any non-empty sound value turns on the default sound; the value itself is not
                // given to the builder.
                if(message.sound != null && !message.sound.equals(""))
                {
                    this.notifBuilder.setDefaults(Notification.DEFAULT_SOUND);
                }
            }
            if(message.notificationButtons != null)
            {
                int doActionCount = 0;
                for(final SMNotificationButton button : message.notificationButtons)
                {
                    // Only the first three buttons become actions. A null button id throws below,
                    // which the outer catch logs, and nothing is posted.
                    if(doActionCount >= 3)
                    {
                        break;
                    }
                    // The request code is the button id's hashCode; the intents differ only in
                    // extras, so distinct codes keep each button's PendingIntent from being
                    // replaced by another's.
                    this.notifBuilder.addAction(0, button.label, createPendingIntent(context, true, button.id.hashCode(), button, message, extras));
                    ++doActionCount;
                }
            }
            this.notifBuilder.setContentIntent(createPendingIntent(context, false, notificationId, message.mainAction, message,extras));
            this.notifBuilder.setAutoCancel(true);
            if(message.mediaUrl == null || message.mediaUrl.equals("")) {
                completion = null;
            } else {
                // With a media URL set, mediaType must be non-null; otherwise the exception is
                // logged by the outer catch and nothing is posted.
                switch (message.mediaType.toLowerCase()) {
                    case "3"://Code for image
                    {
                        // Returning this non-null completion tells the caller that posting and
                        // setting the completer are left to this callback.
                        completion = new AfterDownload() {
                            @Override
                            public void onAfterDownload(Bitmap result) {
                                SMLog.i("SM_SDK", "onAfterDownload...");
                                // A failed download posts nothing, yet the completer is still set
                                // to success so the work does not stay pending.
                                if(result != null)
                                {
                                    SMLog.i("SM_SDK", "Image downloaded correctly");
                                    NotificationCompat.BigPictureStyle bigPic = new NotificationCompat.BigPictureStyle();
                                    bigPic.bigPicture(result);
                                    bigPic.bigLargeIcon(largeIconFinal);
                                    SMNotificationManager.this.notifBuilder.setLargeIcon(result);
                                    SMNotificationManager.this.notifBuilder.setStyle(bigPic);
                                    SMNotificationManager.showNotification(context, SMNotificationManager.this.notifBuilder,message.id, notificationId);
                                }
                                if(completer != null)
                                {
                                    completer.set(ListenableWorker.Result.success());
                                }
                            }
                        };
                        new DownloadAsyncTask(completion).execute(message.mediaUrl);
                        break;
                    }
                    // Sound media and unknown types post straight away as text notifications.
                    case "sound"://Code for sound
                    default:
                        completion = null;
                        break;
                }
            }
            if(completion == null)
            {
                showNotification(context, this.notifBuilder,message.id, notificationId);
            }
            return completion;
        } catch (Exception ex2) {
            // Errors are logged, not thrown; the caller gets null unless the image download had
            // already started.
            SMLog.e("SM_SDK", "An error occurred while creating the notification", ex2);
        }
        return completion;
    }

    /**
     * Does the Android API job to display a notification
     */
    public static void showNotification(Context callingContext, NotificationCompat.Builder notifBuilder, String messageTag, int notificationId)
    {
        try
        {
            NotificationManagerCompat notifManager = NotificationManagerCompat.from(callingContext);
            Notification notification = notifBuilder.build();
            notification.flags |= 16;//auto cancel
            SMLog.d("SM_SDK", "Displaying the notification " + notificationId);
            // Posts under the message id as tag with a fixed id of 0, so a later notification with
            // the same message id replaces this one; notificationId only reaches the log.
            // Side-channel notifications go through NotificationManagerCompat, all others straight
            // to the platform service.
            if(notification.extras != null && notification.extras.getBoolean("android.support.useSideChannel"))
            {
                notifManager.notify(messageTag, 0, notification);
            }
            else
            {
                ((NotificationManager) callingContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(messageTag, 0, notification);
            }
        }
        catch (Exception ex)
        {
            // Errors are only logged, so callers cannot tell whether anything appeared.
            SMLog.e("SM_SDK", "Error while trying to display the notification", ex);
        }
    }

    /**
     * Makes sure that the default notification channel exists and is up to date. It's not created by default.
     */
    @TargetApi(26)
    public static void ensureNotificationChannel(Application application)
    {
        if(Build.VERSION.SDK_INT < 26)
        {
            return;
        }
        boolean packageExist;
        try
        {
            // Confirms the platform channel class loads; if it does not, nothing is done.
            Class.forName("android.app.NotificationChannel");
            packageExist = true;
        }
        catch (Exception e)
        {
            packageExist = false;
        }
        if (packageExist)
        {
            NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(application);
            String currentNotifTag = SMManager.channelId;
            if (currentNotifTag == null)
            {
                currentNotifTag = "SMChannel001";
            }
            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= 26)
            {
                notificationChannel = notificationHelper.getNotificationChannel(currentNotifTag);
            }
            if (notificationChannel == null)
            {
                // A missing channel gets the configured name, or SMDefaultChannel when that is
                // null or empty, plus lights and the 0/250 ms vibration pattern.
                notificationChannel  = new NotificationChannel(currentNotifTag, ((SMManager.channelName != null) && !"".equals(SMManager.channelName)) ? SMManager.channelName : "SMDefaultChannel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(-16711936);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[] { 0L, 250L });
                notificationChannel.setDescription(SMManager.channelDescription);
                if(Build.VERSION.SDK_INT >= 26)
                {
                    notificationHelper.createNotificationChannel(notificationChannel);
                }
            }
            else
            {
                // For an existing channel only name and description are compared, as recreating an
                // existing channel id updates those but keeps settings such as lights and
                // vibration.
                boolean changed = false;
                String currentName = "";
                if (notificationChannel.getName() != null)
                {
                    currentName = notificationChannel.getName().toString();
                }
                String currentDescription = notificationChannel.getDescription();
                if (SMManager.channelName != null && !"".equals(SMManager.channelName))
                {
                    // A configured name equal to SMDefaultChannel never replaces the current name.
                    if (!"SMDefaultChannel".equals(SMManager.channelName))
                    {
                        if (!currentName.equals(SMManager.channelName))
                        {
                            notificationChannel.setName(SMManager.channelName);
                            changed = true;
                        }
                    }
                }
                // A null or empty configured description never clears the current one.
                if (SMManager.channelDescription != null && !"".equals(SMManager.channelDescription) && (currentDescription == null || !currentDescription.equals(SMManager.channelDescription)))
                {
                    notificationChannel.setDescription(SMManager.channelDescription);
                    changed = true;
                }
                if (changed && (Build.VERSION.SDK_INT >= 26))
                {
                    notificationHelper.createNotificationChannel(notificationChannel);
                }
            }
        }
    }

    /**
     * Creates a pending intent, used when a notification is clicked
     * @param context the context
     * @param isButton if the pending intent is for a button
     * @param uid the unique identifier used by the pending intent
     * @param notificationButton the button or the main action if {@code isButton} is false
     * @param message the associated message
     * @param extras the dynamic content
     * @return the created {@link PendingIntent}
     */
    public static PendingIntent createPendingIntent(final Context context, final boolean isButton, final int uid, SMNotificationButton notificationButton, final NotificationMessage message, Bundle extras)
    {
        PendingIntent resultPendingIntent;
        Intent resultIntent = new Intent();
        // Action 13 opens the button's value as a URI in whatever app handles ACTION_VIEW; any
        // other action, or a null button, opens SMManager.NOTIFICATION_ACTIVITY.
        if(notificationButton != null && notificationButton.action == 13)
        {
            resultIntent.setAction(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse(notificationButton.value));
        }
        else
        {
            resultIntent.setClass(context, SMManager.NOTIFICATION_ACTIVITY);
        }
        if(isButton && notificationButton != null)
        {
            resultIntent.putExtra("buttonId", notificationButton.id);
        }
        // && binds tighter than ||: the flag is true when displayType is ShowDialog, or for the
        // main action when displayType is null. A button with null displayType gets false. message
        // must be non-null.
        resultIntent.putExtra("DisplayMessage", !isButton && message.displayType == null || message.displayType == NotificationMessage.DisplayType.ShowDialog);
        resultIntent.putExtra("NotificationId", message.id);
        // Added after the SDK keys, so an extras key named buttonId, DisplayMessage or
        // NotificationId overwrites the SDK value.
        resultIntent.putExtras(extras);
        // This flag ensures that if there is a second notification opened. The current activity is not recreated.
        // Instead the intent will arrive in the {@link Activity.onNewIntent}
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Non-zero backStackMode launches the activity alone; zero builds a stack from the
        // activity's declared parent chain so Back leads through it.
        if(SMManager.getInstance().getSettings().backStackMode != 0)
        {
            // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE keeps it from being filled
            // in by whoever fires it.
            resultPendingIntent = PendingIntent.getActivity(context, uid, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        else
        {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(resultIntent);
            resultPendingIntent = stackBuilder.getPendingIntent(uid, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        return resultPendingIntent;
    }
}
