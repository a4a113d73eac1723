package app.Nornevia.listo.Widgets.List.ListNotes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.R;

/**
 * The home-screen widget: the open notes from ListWidgetService, each opening in Add when tapped.
 */
public class WidgetProvider extends AppWidgetProvider {

    // The extra under which each row's fill-in intent carries its note id, as Add reads it.
    public static final String Key = "noteID";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_notes);
            widget.setRemoteAdapter(R.id.widget_notes_list, new Intent(context, ListWidgetService.class));
            widget.setPendingIntentTemplate(R.id.widget_notes_list, PendingIntent.getActivity(context, 0, new Intent(context, Add.class), PendingIntent.FLAG_UPDATE_CURRENT));
            appWidgetManager.updateAppWidget(appWidgetId, widget);
        }
    }
}
