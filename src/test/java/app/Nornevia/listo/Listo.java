package app.Nornevia.listo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Test helper: starts Panel with AsyncTasks run at once, and reads and clicks list rows. */
public class Listo {

    public static Panel start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Panel panel = Robolectric.buildActivity(Panel.class).setup().get();
        idle();
        return panel;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Database db() {
        return new Database(RuntimeEnvironment.getApplication());
    }

    /** Opens the screen of a menu entry: a fixed one by its R.id, a task by its id. */
    public static void show(Panel panel, int itemId) {
        panel.onOptionsItemSelected(panel.menu.findItem(itemId));
        idle();
    }

    public static android.support.v4.app.Fragment shown(Panel panel) {
        return panel.getSupportFragmentManager().findFragmentById(R.id.panel_content);
    }

    /** Row i of a list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView liste, int i) {
        RecyclerView.Adapter adapter = liste.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(liste, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The header or note text of every row. */
    public static List<String> rows(RecyclerView liste) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++)
            rows.add(((TextView) row(liste, i).findViewById(R.id.txt_item_note)).getText().toString());
        return rows;
    }

    public static String day(int offset) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
