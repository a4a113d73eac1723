/*
 * Supplies the rows of a home-screen list widget from the notes database. Each data-set change
 * reloads the notes list. Each row then shows a note's text and formatted date, and puts the
 * note's id in a fill-in intent for its text view. ListWidgetService creates one of these for each
 * widget request.
 */
package app.Nornevia.listo.Widgets.List.ListNotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Items.Item;
import app.Nornevia.listo.R;

import java.util.List;

public class ListViewFactory implements RemoteViewsService.RemoteViewsFactory
{
    Context context;
    Database db;
    List<Item> satirItemWidget;
	
	public ListViewFactory(Context con, Intent intent){
        context = con;
		// This instance is replaced by a fresh one on each data-set change.
		db = new Database(context);
        Log.d("Widget:","i\u00e7erde");
	}

    public void onCreate(){
        // no-op
    }

    public void onDataSetChanged(){
        db = new Database(context);
        // getCount and getViewAt read this list, so this method must run before they do.
        satirItemWidget=db.NotesWidget();
        Log.d("Widget:",context.getPackageName());
    }

    public void onDestroy(){
        // no-op
    }

    public int getCount(){
        return(satirItemWidget.size());
    }

    public RemoteViews getViewAt(int position){
        RemoteViews row=new RemoteViews(context.getPackageName(), R.layout.widget_notes_item);
        row.setTextViewText(R.id.widget_notes_txt, satirItemWidget.get(position).getText());
        row.setTextViewText(R.id.widget_notes_txt_date, db.getDateFormatAdd(satirItemWidget.get(position).getDate()));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // This extra is merged into the click template that the widget provider sets, so the click
        // carries this row's note id.
        bundle.putInt(WidgetProvider.Key, satirItemWidget.get(position).getID());
        intent.putExtras(bundle);

        // Only taps on the text view send the fill-in, not taps on the date.
        row.setOnClickFillInIntent(R.id.widget_notes_txt, intent);

        return(row);
    }

    public RemoteViews getLoadingView(){
        // Returning null shows the widget host's default loading row.
        return(null);
    }

    public int getViewTypeCount(){
        return(1);
    }

    public long getItemId(int position){
        // Row ids are list positions, not note ids.
        return(position);
    }

    public boolean hasStableIds(){
        return(true);
    }
}
