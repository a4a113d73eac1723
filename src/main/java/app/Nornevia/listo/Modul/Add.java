/*
 * Shows a form for one note, fills it when a note id comes in, and on save writes the note to
 * Notlar and may schedule a reminder. Tasks from the database fill the spinner in list order, so a
 * spinner position maps back to a task id by index. Kaydet checks the text, saves, learns the id
 * of a new note and then calls Hatirlat, which needs that id for the alarm's request code and
 * extras. A caller can instead pass "bildirimTarih" to preset the date of a new note.
 */
package app.Nornevia.listo.Modul;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Items.Item;
import app.Nornevia.listo.R;
import app.Nornevia.listo.Reminder.Service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a note, or edits the one given by the int extra "noteID". A date and a time together set a
 * reminder.
 */
public class Add extends AppCompatActivity {

    Database db;
    EditText txtAciklama, txtTarih, txtZaman;
    Spinner spinnerGorev;
    CheckBox chckBitti;
    List<Item> satirItemTask;
    /**
     * 0 means a new note; after a new note's first save it holds the new row's id.
     */
    int noteID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        db = new Database(this);
        txtAciklama = (EditText) findViewById(R.id.txt_add_text);
        txtTarih = (EditText) findViewById(R.id.txt_add_date);
        txtZaman = (EditText) findViewById(R.id.txt_add_time);
        spinnerGorev = (Spinner) findViewById(R.id.spinner_add_task);
        chckBitti = (CheckBox) findViewById(R.id.check_add_done);

        satirItemTask = db.TasksAdd();
        List<String> basliklar = new ArrayList<String>();
        for (Item task : satirItemTask)
            basliklar.add(task.getText());
        spinnerGorev.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, basliklar));

        noteID = getIntent().getIntExtra("noteID", 0);
        if (noteID > 0) {
            db.getNote(String.valueOf(noteID), txtAciklama, txtTarih, txtZaman, chckBitti);
            // getNote leaves the spinner alone, so the note's task is looked up here and the
            // spinner moved to the index with the same id; with no match it stays on the first
            // task.
            Cursor c = db.getReadableDatabase().rawQuery("select gorevID from Notlar where id=?", new String[]{String.valueOf(noteID)});
            if (c.moveToFirst())
                for (int i = 0; i < satirItemTask.size(); i++)
                    if (satirItemTask.get(i).getID() == c.getInt(0))
                        spinnerGorev.setSelection(i);
            c.close();
        } else if (getIntent().hasExtra("bildirimTarih")) {
            // The text goes into the date field as it is, so it must already be in the form's date
            // format.
            txtTarih.setText(getIntent().getStringExtra("bildirimTarih"));
        }

        findViewById(R.id.btn_add_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kaydet();
            }
        });
    }

    void Kaydet() {
        String aciklama = txtAciklama.getText().toString();
        // An empty text shows the warning and keeps the form open; nothing is written.
        if (aciklama.length() == 0) {
            db.showMessage(getString(R.string.NotUyari));
            return;
        }
        // This works because spinner positions and satirItemTask indexes match.
        int gorev = satirItemTask.get(spinnerGorev.getSelectedItemPosition()).getID();
        // The form shows dd.M.yyyy; the table keeps yyyy-MM-dd, or "" when no date is given.
        String tarih = db.getDateFormat2(txtTarih.getText().toString());
        String saat = txtZaman.getText().toString();
        // Checked means done and is stored as durum 0; open notes are 1.
        int durum = chckBitti.isChecked() ? 0 : 1;
        if (noteID > 0) {
            db.Update(noteID, aciklama, gorev, "", tarih, saat, durum);
        } else {
            db.Add(aciklama, gorev, "", tarih, saat, durum);
            // The new id is read back as the largest id in Notlar, which takes it that this insert
            // got the largest one.
            noteID = Integer.valueOf(db.getData("select max(id) from Notlar", 0));
        }
        Hatirlat(aciklama, tarih, saat);
        finish();
    }

    /**
     * Sets an alarm for the note's date and time, which Reminder.Service turns into a notification.
     * Without both there is nothing to parse and no alarm.
     */
    void Hatirlat(String aciklama, String tarih, String saat) {
        try {
            // Example: "2030-03-05" and "09:30" parse to 5 March 2030, 09:30 in the device's time
            // zone. An empty date or time leaves text this pattern can't parse, which ends in the
            // catch.
            long zaman = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(tarih + " " + saat).getTime();
            Intent intent = new Intent(this, Service.class)
                    .putExtra("noteID", noteID)
                    .putExtra("baslik", getString(R.string.app_name))
                    .putExtra("bildirim", aciklama);
            // Using the note id as request code gives each note its own PendingIntent, so
            // reminders of different notes don't replace each other. Saving the same note again
            // updates its extras, and setting the alarm again replaces its earlier time.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, noteID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, zaman, pendingIntent);
        } catch (ParseException ex) {

        }
    }
}
