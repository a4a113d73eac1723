/*
 * Binds notes and section headers from one shared list into a RecyclerView, picking each row's
 * layout from the Item's type. Each note row writes through Database: its box flips the note's
 * durum and its delete button removes the note from Notlar. Both then call Remove so the list and
 * its headers stay in step, while share and a tap on the row hand off to other screens. The
 * constructor keeps the caller's list itself, so Remove changes that list too.
 */
package app.Nornevia.listo.Items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.R;

import java.util.List;

/**
 * Note rows and their section headers. finished is the durum that the listed notes get when their
 * box is clicked: 1 lists open notes, 0 lists finished notes.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    List<Item> satirItem;
    Activity activity;
    Context context;
    Database db;
    /**
     * This also sets the box state: notes are shown ticked when finished is 0.
     */
    public int finished = 1;

    public ItemAdapter(List<Item> satirItem, Activity activity, Context context) {
        this.satirItem = satirItem;
        this.activity = activity;
        this.context = context;
        db = new Database(context);
    }

    @Override
    public int getItemViewType(int position) {
        return satirItem.get(position).type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type gets the header layout, so types 1 to 3 share one view.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_note : R.layout.item_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Item item = satirItem.get(position);
        if (item.type != 0) {
            // Type 1 takes entry 0 of NotBasliklar and type 3 takes entry 2; a header binds only
            // its title and gets no listeners.
            holder.txtBaslik.setText(context.getResources().getStringArray(R.array.NotBasliklar)[item.type - 1]);
            return;
        }
        holder.txtBaslik.setText(item.getText());
        holder.txtTarih.setText(db.getDateFormatAdd(item.getDate()));
        holder.chckBitti.setChecked(finished == 0);
        holder.chckBitti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With finished 1 a click writes durum 0 and the note leaves the open list; with
                // finished 0 it writes 1 and the note goes back to open.
                db.StatusUpdate(item.getID(), 1 - finished);
                // Remove looks the item up again, because rows removed earlier shift the position
                // this row was bound at.
                Remove(item);
            }
        });
        holder.btnSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.Delete(item.getID(), "Notlar");
                Remove(item);
            }
        });
        holder.btnPaylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.Share(item.getText(), activity);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Add.class).putExtra("noteID", item.getID()));
            }
        });
    }

    /**
     * Takes the row out of the list, and its header too when no row is left under it.
     */
    void Remove(Item item) {
        // indexOf matches with Item's equals, which Item doesn't override, so it finds this very
        // object.
        int position = satirItem.indexOf(item);
        satirItem.remove(position);
        notifyItemRemoved(position);
        // Example: removing the note from [header, note] leaves position 1 equal to the size, so
        // the header at 0 goes too. In [header, a, header, b], removing a leaves a header at 1
        // right after the header at 0, which is dropped. A header still followed by a note is
        // kept.
        if (position > 0 && satirItem.get(position - 1).type != 0 && (position == satirItem.size() || satirItem.get(position).type != 0)) {
            satirItem.remove(position - 1);
            notifyItemRemoved(position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return satirItem.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBaslik, txtTarih;
        CheckBox chckBitti;
        Button btnSil, btnPaylas;

        ViewHolder(View view) {
            super(view);
            txtBaslik = (TextView) view.findViewById(R.id.txt_item_note);
            txtTarih = (TextView) view.findViewById(R.id.txt_item_note_date);
            chckBitti = (CheckBox) view.findViewById(R.id.check_item_note);
            btnSil = (Button) view.findViewById(R.id.btn_item_note_delete);
            btnPaylas = (Button) view.findViewById(R.id.btn_item_note_share);
        }
    }
}
