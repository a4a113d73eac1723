/*
 * Posts a reminder notification whenever this receiver gets a broadcast whose extras carry a note
 * id (noteID), a title (baslik) and a body text (bildirim). Each broadcast overwrites the fields
 * with its extras before the notification is built from them. The notification plays the default
 * notification sound, vibrates and removes itself when tapped. Tapping it opens the Add activity
 * with the same noteID.
 */
package app.Nornevia.listo.Reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.R;

public class Service extends BroadcastReceiver {

    /**
     * The title and body text shown in the notification, taken from the last broadcast received.
     */
    String baslik,
           bildirim;

    /**
     * The notification is posted under the note's id, which replaces only that note's earlier one.
     */
    int id=0;

    Bundle bundle;

    @Override
    public void onReceive(Context context, Intent intent) {
        bundle = intent.getExtras();
        // Bundle.getInt returns 0 when noteID is absent, so every reminder sent without an id
        // shares notification slot 0.
        id     = bundle.getInt("noteID");
        baslik = bundle.getString("baslik");
        bildirim = bundle.getString("bildirim");

        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, Add.class).putExtra("noteID",id);
        // If an Add activity is already in the task, the activities above it are closed and that
        // instance receives this intent.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The note's id as request code gives each note its own PendingIntent, so
        // FLAG_UPDATE_CURRENT overwrites only that note's noteID extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Values alternate between off and on in milliseconds, so there is a 1000 ms wait, a 1000
        // ms buzz, a wait, a buzz and a final wait: two one-second pulses.
        long pattern[] = {1000,1000,1000,1000,1000};

        // The cast is needed because the support v7 Builder inherits setters that return the base
        // Builder type.
        NotificationCompat.Builder mNotifyBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_panel_logo)
                .setContentTitle(baslik)
                .setContentText(bildirim)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setVibrate(pattern);

        notificationManager.notify(id, mNotifyBuilder.build());

    }
}
