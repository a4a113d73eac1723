/*
 * Prints what the launcher's list shows for three notes: one overdue, one due today with a time,
 * and one without a date. Header rows use the header layout, which has no date view, so a null
 * date field marks a header, printed between equals signs.
 */
package app.Nornevia.listo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher, Panel, on a few notes and prints what its list shows. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void start() {
        Database db = Listo.db();
        db.Add("Pay the rent", 1, "", Listo.day(-1), "", 1);
        db.Add("Call the doctor", 1, "", Listo.day(0), "09:30", 1);
        db.Add("Buy milk", 1, "", "", "", 1);
        Panel panel = Listo.start();

        RecyclerView liste = (RecyclerView) panel.findViewById(R.id.recycler);
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
            // row binds a fresh holder, so each printed row matches the adapter's data at position
            // i.
            View row = Listo.row(liste, i);
            TextView metin = (TextView) row.findViewById(R.id.txt_item_note);
            TextView tarih = (TextView) row.findViewById(R.id.txt_item_note_date);
            System.out.println(tarih == null ? "== " + metin.getText() + " ==" : "  [ ] " + metin.getText() + "  " + tarih.getText());
        }
    }
}
