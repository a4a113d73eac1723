/*
 * Drives the main Panel activity under Robolectric, with Listo helpers seeding the database,
 * starting the activity, switching screens and reading list rows. Data is seeded before the Panel
 * starts, so its first load sees it. The tests pin the home list's grouping, the menu entries for
 * each screen and task, survival of a recreate, and the rating dialog shown on back.
 */
package app.Nornevia.listo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.Nornevia.listo.Fragment.Active;
import app.Nornevia.listo.Fragment.Calendar;
import app.Nornevia.listo.Fragment.Finished;
import app.Nornevia.listo.Fragment.Setting;
import app.Nornevia.listo.Fragment.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PanelTest {

    @Test
    public void startListsOpenNotesOfTaskOneOverdueTodayLater() {
        Database db = Listo.db();
        db.Add("later", 1, "", "", "", 1);
        db.Add("tomorrow", 1, "", Listo.day(1), "", 1);
        db.Add("today", 1, "", Listo.day(0), "", 1);
        db.Add("yesterday", 1, "", Listo.day(-1), "", 1);
        db.Add("done", 1, "", Listo.day(0), "", 0);
        // A null date and null fifth field are expected to land under Later with the empty-date
        // notes, not to be dropped.
        db.Add("no date", 1, "", null, null, 1);
        db.setTaskAdd("Work");
        db.Add("other task", 2, "", "", "", 1);

        Panel panel = Listo.start();

        RecyclerView liste = (RecyclerView) panel.findViewById(R.id.recycler);
        // Headers precede their groups; the done note (last argument 0) and task 2's note are
        // absent, and tomorrow is expected under Later.
        assertEquals(Arrays.asList("Overdue", "yesterday", "Today", "today", "Later", "later", "tomorrow", "no date"), Listo.rows(liste));
    }

    @Test
    public void menuReachesEachScreenAndEachTask() {
        Database db = Listo.db();
        db.setTaskAdd("Work");
        db.Add("work note", 2, "", "", "", 1);
        Panel panel = Listo.start();

        Listo.show(panel, R.id.menu_finished);
        assertTrue(Listo.shown(panel) instanceof Finished);
        Listo.show(panel, R.id.menu_calendar);
        assertTrue(Listo.shown(panel) instanceof Calendar);
        Listo.show(panel, R.id.menu_tasks);
        assertTrue(Listo.shown(panel) instanceof Tasks);
        Listo.show(panel, R.id.menu_settings);
        assertTrue(Listo.shown(panel) instanceof Setting);

        // Work, created second, has menu item id 2, and showing that item opens an Active screen
        // listing only its own note.
        assertEquals("Work", panel.menu.findItem(2).getTitle().toString());
        Listo.show(panel, 2);
        assertTrue(Listo.shown(panel) instanceof Active);
        assertEquals(Arrays.asList("Later", "work note"), Listo.rows((RecyclerView) panel.findViewById(R.id.recycler)));
    }

    @Test
    public void turningTheScreenKeepsThePanel() {
        // Makes paused AsyncTasks run at once on the calling thread, so loading started by the
        // recreated activity finishes before the assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Panel panel = Robolectric.buildActivity(Panel.class).setup().recreate().get();
        Listo.idle();
        assertTrue(Listo.shown(panel) instanceof Active);
    }

    @Test
    public void backAsksForARatingAndBothButtonsClose() {
        Panel panel = Listo.start();
        panel.onBackPressed();
        // The rate button must both open the store page and finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ButonDegerlendir).performClick();
        Intent sayfa = shadowOf(panel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sayfa.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.Nornevia.listo", sayfa.getDataString());
        assertTrue(panel.isFinishing());

        // A fresh Panel is needed because the first one is already finishing.
        Panel other = Listo.start();
        other.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ButonDegerlendirIptal).performClick();
        assertTrue(other.isFinishing());
    }
}
