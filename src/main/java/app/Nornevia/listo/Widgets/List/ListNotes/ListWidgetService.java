/*
 * Gives the home-screen list widget its rows by building a new ListViewFactory with the
 * application context.
 */
package app.Nornevia.listo.Widgets.List.ListNotes;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ListWidgetService extends RemoteViewsService {
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return(new ListViewFactory(this.getApplicationContext(),intent));
    }
}
