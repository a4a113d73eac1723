/*
 * Feeds task rows to a ListView; each row shows the task name and two buttons that hand the task's
 * id to Database for editing or deleting. A row's long id is the task's database id.
 */
package app.Nornevia.listo.Items;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.R;

import java.util.List;

/**
 * Task rows, each with its rename and delete buttons.
 */
public class ItemAdapterTask extends BaseAdapter {

    List<Item> satirItem;
    Activity activity;
    Database db;

    public ItemAdapterTask(Context context, List<Item> satirItem, Activity activity) {
        this.satirItem = satirItem;
        this.activity = activity;
        db = new Database(context);
    }

    @Override
    public int getCount() {
        return satirItem.size();
    }

    @Override
    public Object getItem(int position) {
        return satirItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return satirItem.get(position).getID();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it stands; its text and both listeners are set again below
        // so they point at the item now at this position.
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        final Item item = satirItem.get(position);
        ((TextView) view.findViewById(R.id.txt_item_task)).setText(item.getText());
        view.findViewById(R.id.btn_item_task_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The meaning of the 2 lies in Database.Edit.
                db.Edit(item.getID(), activity, 2);
            }
        });
        view.findViewById(R.id.btn_item_task_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.TaskDelete(item.getID(), activity);
            }
        });
        return view;
    }
}
