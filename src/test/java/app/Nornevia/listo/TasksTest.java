/*
 * Exercises the task screen, where the add, edit and delete buttons open dialogs and each
 * confirmed change must show in both the task list and the Panel's navigation menu. The helpers
 * fill and confirm the newest dialog and build list rows straight from the adapter, so assertions
 * read what the adapter would draw.
 */
package app.Nornevia.listo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /** Types the title into the open task dialog and saves it. */
    static void save(String baslik) {
        // Acts on whichever dialog opened last, so the caller must have just clicked the button
        // that opens the task dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_task_dialog_text)).setText(baslik);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushes pending work so the list and menu reflect the save before the caller checks
        // them.
        Listo.idle();
    }

    static View row(Panel panel, int i) {
        ListView liste = (ListView) panel.findViewById(R.id.listView_tasks);
        return liste.getAdapter().getView(i, null, liste);
    }

    static String title(Panel panel, int i) {
        return ((TextView) row(panel, i).findViewById(R.id.txt_item_task)).getText().toString();
    }

    @Test
    public void addRenameAndDeleteKeepListAndMenuInStep() {
        Panel panel = Listo.start();
        Listo.show(panel, R.id.menu_tasks);

        panel.findViewById(R.id.action_button_task).performClick();
        save("Work");
        assertEquals(panel.getString(R.string.GorevEklendi), ShadowToast.getTextOfLatestToast());
        // Index 0 holds the task that exists from the start, so the new task is row 1 and, with id
        // 2, menu item 2.
        assertEquals("Work", title(panel, 1));
        assertEquals("Work", panel.menu.findItem(2).getTitle().toString());

        row(panel, 1).findViewById(R.id.btn_item_task_edit).performClick();
        assertEquals("Work", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txt_task_dialog_text)).getText().toString());
        save("Office");
        assertEquals("Office", title(panel, 1));
        assertEquals("Office", panel.menu.findItem(2).getTitle().toString());

        row(panel, 1).findViewById(R.id.btn_item_task_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Listo.idle();
        // Only the initial task is left, and the menu entry for id 2 is gone.
        assertEquals(1, ((ListView) panel.findViewById(R.id.listView_tasks)).getAdapter().getCount());
        assertNull(panel.menu.findItem(2));
    }

    @Test
    public void emptyTitleIsRefused() {
        Panel panel = Listo.start();
        Listo.show(panel, R.id.menu_tasks);
        panel.findViewById(R.id.action_button_task).performClick();
        save("");
        assertEquals(panel.getString(R.string.GorevUyari), ShadowToast.getTextOfLatestToast());
        // The Gorevler table still holds just the initial task, so the empty title was not stored.
        assertEquals("1", Listo.db().getData("select count(*) from Gorevler", 0));
    }
}
