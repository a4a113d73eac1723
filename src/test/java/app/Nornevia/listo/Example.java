package app.Nornevia.listo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Starts the app's launcher, Panel, on a few notes and prints what its list shows. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void start() {
        Database db = new Database(org.robolectric.RuntimeEnvironment.getApplication());
        SimpleDateFormat gun = new SimpleDateFormat("yyyy-MM-dd");
        db.Add("Pay the rent", 1, "", gun.format(new Date(System.currentTimeMillis() - 86400000L)), "", 1);
        db.Add("Call the doctor", 1, "", gun.format(new Date()), "09:30", 1);
        db.Add("Buy milk", 1, "", "", "", 1);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Panel panel = Robolectric.buildActivity(Panel.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView liste = (RecyclerView) panel.findViewById(R.id.recycler);
        for (int i = 0; i < liste.getChildCount(); i++) {
            TextView tarih = (TextView) liste.getChildAt(i).findViewById(R.id.txt_item_note_date);
            TextView metin = (TextView) liste.getChildAt(i).findViewById(R.id.txt_item_note);
            System.out.println(tarih == null ? "== " + metin.getText() + " ==" : "  [ ] " + metin.getText() + "  " + tarih.getText());
        }
    }
}
