/*
 * Checks the note-list home-screen widget end to end: a widget is created through the shadow
 * AppWidgetManager, the list service's factory supplies row views, and a tapped row must start the
 * Add screen for its note. The factory loads its data in onDataSetChanged, so that call comes
 * before getCount and getViewAt. The host's job of putting rows into the widget's ListView is done
 * by hand.
 */
package app.Nornevia.listo.Widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Listo;
import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.R;
import app.Nornevia.listo.Widgets.List.ListNotes.ListWidgetService;
import app.Nornevia.listo.Widgets.List.ListNotes.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetListsOpenNotesAndATappedRowOpensItsNote() {
        Context context = RuntimeEnvironment.getApplication();
        Database db = Listo.db();
        db.Add("done", 1, "", "", "", 0);
        db.Add("dentist", 1, "", "2030-03-05", "", 1);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The list view is taken from the host's widget so the row can be applied into it and its
        // tap handled as in a real widget.
        ListView liste = (ListView) widgets.getViewFor(widgets.createWidget(WidgetProvider.class, R.layout.widget_notes)).findViewById(R.id.widget_notes_list);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(ListWidgetService.class).onGetViewFactory(new Intent());
        factory.onDataSetChanged();
        // Only the open note is counted; the done note (last argument 0) is left out.
        assertEquals(1, factory.getCount());
        RemoteViews satir = factory.getViewAt(0);

        // The host's part: it marks a collection's row (flag 2) and puts it in the widget's list.
        ReflectionHelpers.callInstanceMethod(satir, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
        final View row = satir.apply(context, liste);
        liste.setAdapter(new BaseAdapter() {
            public int getCount() { return 1; }
            public Object getItem(int position) { return row; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return row; }
        });
        // Measuring and laying out at 480 by 800 pixels attaches the row to the list before the
        // click below.
        liste.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 480, 800);

        assertEquals("dentist", ((TextView) row.findViewById(R.id.widget_notes_txt)).getText().toString());
        // The stored date 2030-03-05 is expected as day, month without a leading zero, then year:
        // 05.3.2030.
        assertEquals("05.3.2030", ((TextView) row.findViewById(R.id.widget_notes_txt_date)).getText().toString());
        row.findViewById(R.id.widget_notes_txt).performClick();
        Intent ac = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Add.class.getName(), ac.getComponent().getClassName());
        // The extra noteID is expected to be 2, the dentist note, which was added second.
        assertEquals(2, ac.getIntExtra("noteID", 0));
    }
}
