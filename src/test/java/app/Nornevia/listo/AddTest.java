/*
 * Robolectric tests of Add: saving a new note under a chosen task, refusing an empty one, editing
 * an existing note, and a reminder's path from alarm to notification and back into Add. The tests
 * rely on the first note stored getting id 1 and on the task the app already holds having id 1.
 */
package app.Nornevia.listo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.Reminder.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddTest {

    static Add open(Intent intent) {
        // setup runs the activity through create, start and resume, so onCreate has filled the
        // form and the spinner.
        return Robolectric.buildActivity(Add.class, intent).setup().get();
    }

    static void type(Add add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void addStoresTheNoteUnderItsTaskAndRefusesAnEmptyText() {
        // A second task is added before Panel starts; gorevID=2 below shows that spinner position
        // 1 is this task.
        Listo.db().setTaskAdd("Work");
        Panel panel = Listo.start();
        // The intent Panel started is opened for real, so Add gets whatever extras the action
        // button sets.
        panel.findViewById(R.id.action_button).performClick();
        Add add = open(shadowOf(panel).getNextStartedActivity());

        add.findViewById(R.id.btn_add_save).performClick();
        // Without text, save shows the warning toast and the activity stays.
        assertEquals(add.getString(R.string.NotUyari), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        type(add, R.id.txt_add_text, "report");
        type(add, R.id.txt_add_date, "5.3.2030");
        ((Spinner) add.findViewById(R.id.spinner_add_task)).setSelection(1);
        add.findViewById(R.id.btn_add_save).performClick();
        assertTrue(add.isFinishing());
        // The form's 5.3.2030 is stored as 2030-03-05; durum is 1 because the done box was left
        // unticked.
        assertEquals("2030-03-05", Listo.db().getData("select bildirimTarih from Notlar where gorevID=2 and durum=1", 0));

        Listo.show(panel, 2);
        // A future date puts the note under the Later header; with no time given, Hatirlat sets no
        // alarm.
        assertEquals(Arrays.asList("Later", "report"), Listo.rows((RecyclerView) panel.findViewById(R.id.recycler)));
    }

    @Test
    public void editFillsTheFormAndSavesTheChangeWithTheDoneBox() {
        Listo.db().Add("milk", 1, "", "2030-03-05", "08:15", 1);
        // The note inserted above is the first row, so its id is 1.
        Add add = open(new Intent(RuntimeEnvironment.getApplication(), Add.class).putExtra("noteID", 1));
        assertEquals("milk", ((EditText) add.findViewById(R.id.txt_add_text)).getText().toString());
        // The stored date comes back in the form's format, with the day padded and the month not.
        assertEquals("05.3.2030", ((EditText) add.findViewById(R.id.txt_add_date)).getText().toString());
        assertEquals("08:15", ((EditText) add.findViewById(R.id.txt_add_time)).getText().toString());

        type(add, R.id.txt_add_text, "oat milk");
        ((CheckBox) add.findViewById(R.id.check_add_done)).setChecked(true);
        add.findViewById(R.id.btn_add_save).performClick();

        assertEquals("oat milk", Listo.db().getData("select aciklama from Notlar where id=1", 0));
        assertEquals("0", Listo.db().getData("select durum from Notlar where id=1", 0));
        // A single row shows the save updated the note instead of adding another.
        assertEquals("1", Listo.db().getData("select count(*) from Notlar", 0));
    }

    @Test
    public void reminderFiresAtTheNotesMomentAndItsNotificationOpensTheNote() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Add add = open(new Intent(context, Add.class));
        type(add, R.id.txt_add_text, "dentist");
        type(add, R.id.txt_add_date, "5.3.2030");
        type(add, R.id.txt_add_time, "09:30");
        add.findViewById(R.id.btn_add_save).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm is due at 09:30 on 5 March 2030 in local time, as Hatirlat parses it.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm").parse("05.03.2030 09:30").getTime(), alarm.getTriggerAtMs());
        // Sending the PendingIntent delivers the broadcast to Service, and idle runs the main
        // looper so its work is done.
        alarm.operation.send();
        Listo.idle();

        Notification bildirim = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("dentist", shadowOf(bildirim).getContentText().toString());
        Intent ac = shadowOf(bildirim.contentIntent).getSavedIntent();
        assertEquals(Add.class.getName(), ac.getComponent().getClassName());
        // Opening the notification's intent shows the note's text, so the intent carries the
        // note's id.
        assertEquals("dentist", ((EditText) open(ac).findViewById(R.id.txt_add_text)).getText().toString());

        // A second note's reminder is shown beside the first one.
        Add gym = open(new Intent(context, Add.class));
        type(gym, R.id.txt_add_text, "gym");
        type(gym, R.id.txt_add_date, "6.3.2030");
        type(gym, R.id.txt_add_time, "18:00");
        gym.findViewById(R.id.btn_add_save).performClick();
        // Android builds a new receiver for each broadcast.
        new Service().onReceive(context, shadowOf(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent());
        // getNextScheduledAlarm takes alarms off the shadow's list in order, so the alarm read
        // above is gym's, the first having been taken earlier. Two notifications mean each note's
        // reminder gets its own and neither replaces the other.
        assertEquals(2, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }
}
