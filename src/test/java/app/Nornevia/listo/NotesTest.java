/*
 * Robolectric tests of the note lists: the quick-note bar on a task's list, moving a note between
 * open and finished, a row's share, open and delete actions, and the calendar's marks and day
 * list. Notes are put into the database before Panel starts, so the first list shown already holds
 * them. Row 0 of an open list is a header, which is why the note is row 1.
 */
package app.Nornevia.listo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import app.Nornevia.listo.Modul.Add;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void quickNoteIsStoredUnderTheShownTaskAndAnEmptyOneIsNot() {
        // A second task is added to show that the quick note goes to the task on screen, id 2, and
        // not to the first one.
        Listo.db().setTaskAdd("Work");
        Panel panel = Listo.start();
        Listo.show(panel, 2);

        ((EditText) panel.findViewById(R.id.txt_speed_note)).setText("call Ann");
        panel.findViewById(R.id.btn_speed_note).performClick();
        Listo.idle();
        // This second tap must store nothing; the counts below stay at one.
        panel.findViewById(R.id.btn_speed_note).performClick();
        Listo.idle();

        assertEquals(Arrays.asList("Later", "call Ann"), Listo.rows((RecyclerView) panel.findViewById(R.id.recycler)));
        assertEquals("1", Listo.db().getData("select count(*) from Notlar where gorevID=2", 0));
        assertEquals("1", Listo.db().getData("select count(*) from Notlar", 0));
    }

    @Test
    public void finishedNoteMovesToFinishedAndBackWhenReopened() {
        Listo.db().Add("milk", 1, "", "", "", 1);
        Panel panel = Listo.start();

        Listo.row((RecyclerView) panel.findViewById(R.id.recycler), 1).findViewById(R.id.check_item_note).performClick();
        // The note leaves the open list, and its Later header goes with it because no note is left
        // under it.
        assertEquals(Collections.emptyList(), Listo.rows((RecyclerView) panel.findViewById(R.id.recycler)));

        Listo.show(panel, R.id.menu_finished);
        RecyclerView biten = (RecyclerView) panel.findViewById(R.id.recycler_notes_finished);
        assertEquals(Arrays.asList("milk"), Listo.rows(biten));
        CheckBox kutu = (CheckBox) Listo.row(biten, 0).findViewById(R.id.check_item_note);
        // The finished list has no headers and shows its notes with the box ticked.
        assertTrue(kutu.isChecked());
        kutu.performClick();
        // Unticking writes the note back as open and drops it from this list.
        assertEquals(Collections.emptyList(), Listo.rows(biten));

        Listo.show(panel, 1);
        // The reopened note is back under Later in task 1's list.
        assertEquals(Arrays.asList("Later", "milk"), Listo.rows((RecyclerView) panel.findViewById(R.id.recycler)));
    }

    @Test
    public void rowSharesOpensAndDeletesItsNote() {
        Listo.db().Add("milk", 1, "", "", "", 1);
        Panel panel = Listo.start();
        RecyclerView liste = (RecyclerView) panel.findViewById(R.id.recycler);

        Listo.row(liste, 1).findViewById(R.id.btn_item_note_share).performClick();
        Intent paylas = shadowOf(panel).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, paylas.getAction());
        assertEquals("milk", paylas.getStringExtra(Intent.EXTRA_TEXT));

        // A tap on the row itself, not a button, opens Add on the note's id.
        Listo.row(liste, 1).performClick();
        Intent ac = shadowOf(panel).getNextStartedActivity();
        assertEquals(Add.class.getName(), ac.getComponent().getClassName());
        assertEquals(1, ac.getIntExtra("noteID", 0));

        Listo.row(liste, 1).findViewById(R.id.btn_item_note_delete).performClick();
        assertEquals(Collections.emptyList(), Listo.rows(liste));
        // Deleting empties the list and removes the row from Notlar.
        assertEquals("0", Listo.db().getData("select count(*) from Notlar", 0));
    }

    @Test
    public void calendarMarksDatedDaysAndListsTheTappedDay() throws Exception {
        Database db = Listo.db();
        db.Add("dentist", 1, "", Listo.day(2), "", 1);
        db.Add("undated", 1, "", "", "", 1);
        // Neither an empty nor a null date marks a day, so only dentist counts as an event.
        db.Add("no date", 1, "", null, null, 1);
        Panel panel = Listo.start();
        Listo.show(panel, R.id.menu_calendar);

        java.util.Date gun = new SimpleDateFormat("yyyy-MM-dd").parse(Listo.day(2));
        CompactCalendarView takvim = (CompactCalendarView) panel.findViewById(R.id.calendar_view);
        assertEquals(1, takvim.getEvents(gun).size());

        // The tap as the calendar's controller hands it on, without working out the day's cell.
        Field denetci = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        denetci.setAccessible(true);
        Object controller = denetci.get(takvim);
        Field dinleyici = controller.getClass().getDeclaredField("listener");
        dinleyici.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) dinleyici.get(controller)).onDayClick(gun);
        Listo.idle();
        // The tapped day lists only the note due on it.
        assertEquals(Arrays.asList("dentist"), Listo.rows((RecyclerView) panel.findViewById(R.id.recyclerCalendar)));

        panel.findViewById(R.id.action_button_calendar).performClick();
        Intent ekle = shadowOf(panel).getNextStartedActivity();
        assertEquals(Add.class.getName(), ekle.getComponent().getClassName());
        // The add button hands Add the tapped day in the form's date format, which Add writes
        // straight into the date field.
        assertEquals(db.getDateFormatAdd(Listo.day(2)), ekle.getStringExtra("bildirimTarih"));
    }
}
