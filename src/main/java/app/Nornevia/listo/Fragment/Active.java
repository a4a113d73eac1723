/*
 * Shows the open notes of one task in a RecyclerView and lets the user add notes to it.
 * onCreateView inflates the panel, styles the floating button that opens the Add screen, and wires
 * a quick-note field whose text goes straight into the database. Permission then shows or hides
 * that field from the hizliNot setting. onResume and every quick-note save call ListLoad, which
 * runs ListMetod: the background step builds an ItemAdapter from db.NotesList(1, taskID) and the
 * post step attaches it to the list. taskID, set by the constructor, chooses which task's notes
 * are listed and which task receives quick notes.
 */
package app.Nornevia.listo.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Items.ItemAdapter;
import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.R;

import com.software.shell.fab.ActionButton;

/**
 * Lint's check against a constructor with arguments is suppressed. The framework restores the
 * fragment through the empty constructor, which keeps taskID 1.
 */
@SuppressLint("ValidFragment")
public class Active extends Fragment {

    View view;
    Context context;
    Database db;
    RecyclerView recyclerView, recyclerView_today, recyclerView_delay;
    LinearLayout lnr_speed_note;
    EditText txt_note;
    ImageButton btn_note;
    /**
     * Task whose notes are listed and that quick notes are added to; stays 1 unless the argument
     * constructor sets it.
     */
    int taskID = 1;
    ItemAdapter adapter = null;
    ActionButton islemButon;

    public Active() {
    }

    @SuppressLint("ValidFragment")
    public Active(int taskID) {
        this.taskID = taskID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_panel, container, false);
        // The application context is kept for the database, the adapter and the Add intent.
        context = getActivity().getApplicationContext();
        db = new Database(context);
        btn_note = (ImageButton) view.findViewById(R.id.btn_speed_note);
        txt_note = (EditText) view.findViewById(R.id.txt_speed_note);
        lnr_speed_note = (LinearLayout) view.findViewById(R.id.pnl_speed_note);

        //Floating action Button
        islemButon = (ActionButton) view.findViewById(R.id.action_button);
        islemButon.setType(ActionButton.Type.DEFAULT);
        islemButon.setSize(67.0F);
        islemButon.setButtonColor(getResources().getColor(R.color.toolBar));

        islemButon.setShowAnimation(ActionButton.Animations.JUMP_FROM_DOWN);
        islemButon.setShadowResponsiveEffectEnabled(true);
        islemButon.setRippleEffectEnabled(true);
        islemButon.setButtonColorRipple(getResources().getColor(R.color.colorPrimaryDark));
        islemButon.setButtonColorPressed(getResources().getColor(R.color.toolBar));

        islemButon.setShadowRadius(5.0F);
        islemButon.setShadowYOffset(5.0F);
        islemButon.setImageResource(R.drawable.ic_plus_white_24dp);
        islemButon.playShowAnimation();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Vertical list in normal order; scrollToPosition(0) before the adapter is attached starts
        // it at the first item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimation = new DefaultItemAnimator();
        // Additions and removals animate over 750 ms instead of the default duration.
        itemAnimation.setAddDuration(750);
        itemAnimation.setRemoveDuration(750);
        recyclerView.setItemAnimator(itemAnimation);
        islemButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from starting Add is swallowed, so a failed launch leaves the
                    // screen as it is.
                    startActivity(new Intent(context, Add.class));
                } catch (Exception ex) {

                }
            }
        });

        btn_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored. Task 0 is stored under task 1 and any other taskID is
                // used as is; for example taskID 0 and the text "milk" call db.Add("milk", 1, "",
                // "", "", 1).
                if (txt_note.getText().toString().length() > 0) {
                    if (taskID == 0) {
                        db.Add(txt_note.getText().toString(), 1, "", "", "", 1);
                    } else {
                        db.Add(txt_note.getText().toString(), taskID, "", "", "", 1);
                    }
                    // Clearing the field and reloading the list makes the new note appear at once.
                    txt_note.setText("");
                    ListLoad();
                }
            }
        });
        Permission();
        return view;
    }

    void Permission() {
        // Reads column 0 of the settings row with id 1, which must parse as an integer or
        // Integer.valueOf throws. Only 1 shows the quick-note panel; any other value hides it with
        // GONE, so it takes no space. This runs only from onCreateView, so a changed setting shows
        // once the view is rebuilt.
        int hizliNot = Integer.valueOf(db.getData("select hizliNot from Ayarlar where id=1", 0));
        if (hizliNot == 1) {
            lnr_speed_note.setVisibility(View.VISIBLE);
        } else {

            lnr_speed_note.setVisibility(View.GONE);
        }
    }

    void listviewHeader() {

        String Gecen = "select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where gorevID<>'' and durum=1 and bildirimTarih='" + db.getToday() + "' order by id desc";
        if (!db.getNull(Gecen)) {

        }
        String Bugun = "select id from Notlar where gorevID<>'' and durum=1 and bildirimTarih < Date('" + db.getToday() + "') order by id desc";
        if (!db.getNull(Bugun)) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up notes added or changed in the Add screen.
        ListLoad();
    }

    public void ListLoad() {
        // Posting to the UI thread keeps AsyncTask.execute on the main thread, which AsyncTask
        // requires, wherever ListLoad is called from.
        this.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                new ListMetod().execute((Void) null);
            }
        });
    }

    public class ListMetod extends AsyncTask<Void, Void, ItemAdapter> {
        @Override
        protected ItemAdapter doInBackground(Void... params) {
            // The database read and the adapter's construction run off the main thread, so a long
            // list does not block the UI.
            return new ItemAdapter(db.NotesList(1, taskID), getActivity(), context);
        }

        @Override
        protected void onPostExecute(final ItemAdapter itemAdapter) {
            // When already on the main thread, runOnUiThread runs the block at once. Any
            // exception, such as getActivity() returning null after the fragment is detached, is
            // swallowed and the list keeps its old adapter.
            try {
                super.onPostExecute(itemAdapter);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setHasFixedSize tells the RecyclerView that adapter changes do not
                        // change its own size, so it can skip a full relayout for them.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(itemAdapter);
                    }
                });
            } catch (Exception ex) {

            }
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
