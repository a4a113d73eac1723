/*
 * Holds every other screen as a fragment in panel_content and swaps them on menu choices. On start
 * it either shows the list of task 1 or first asks for the password kept in Ayarlar. The options
 * menu gets fixed entries from a resource plus one entry per task whose item id is the task's id,
 * so tapping it opens Active for that task. setMenu, UpdateMenuItem and DeleteMenuItem keep those
 * task entries in step.
 */
package app.Nornevia.listo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import app.Nornevia.listo.Fragment.Active;
import app.Nornevia.listo.Fragment.Calendar;
import app.Nornevia.listo.Fragment.Finished;
import app.Nornevia.listo.Fragment.Setting;
import app.Nornevia.listo.Fragment.Tasks;
import app.Nornevia.listo.Items.Item;

/**
 * The launcher activity. It shows one fragment at a time; its menu holds the screens and, under
 * their ids, the tasks of the Gorevler table.
 */
public class Panel extends AppCompatActivity {

    Database db;
    /**
     * This is null until onCreateOptionsMenu has run, so the menu helpers below must not be called
     * before that.
     */
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel);
        db = new Database(this);
        // With a password set (sifreDurum 1) the notes are shown only after it is given.
        if (db.getData("select sifreDurum from Ayarlar where id=1", 0).equals("1"))
            Sifre();
        else
            Show(new Active(1));
    }

    void Sifre() {
        final EditText txtSifre = new EditText(this);
        // The dialog can't be dismissed without its button, so no list is shown until the password
        // is checked.
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(getString(R.string.Sifre))
                .setView(txtSifre)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.AlertTamam), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A password saved before it was hashed holds no ':' and is compared as
                        // it stands.
                        String sifre = db.getData("select sifre from Ayarlar where id=1", 0);
                        // The part before the first ':' goes to getHash with the typed text, and
                        // the result must equal the whole stored string.
                        if (sifre.contains(":") ? db.getHash(txtSifre.getText().toString(), sifre.split(":")[0]).equals(sifre) : txtSifre.getText().toString().equals(sifre)) {
                            Show(new Active(1));
                        } else {
                            db.showMessage(getString(R.string.SifreHatali));
                            // A wrong password closes the activity instead of asking again.
                            finish();
                        }
                    }
                }).show();
    }

    void Show(Fragment fragment) {
        // replace drops whatever fragment was shown before.
        getSupportFragmentManager().beginTransaction().replace(R.id.panel_content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.panel, menu);
        this.menu = menu;
        // This runs each time the menu is built, after the fixed entries.
        for (Item task : db.Tasks())
            setMenu(task.getText(), task.getID());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_finished:
                Show(new Finished());
                break;
            case R.id.menu_calendar:
                Show(new Calendar());
                break;
            case R.id.menu_tasks:
                Show(new Tasks());
                break;
            case R.id.menu_settings:
                Show(new Setting());
                break;
            default:
                // Task entries carry their Gorevler id as the item id.
                Show(new Active(item.getItemId()));
        }
        return true;
    }

    public void setMenu(String baslik, int id) {
        menu.add(Menu.NONE, id, Menu.NONE, baslik);
    }

    public void UpdateMenuItem(int id, String baslik) {
        menu.findItem(id).setTitle(baslik);
    }

    public void DeleteMenuItem(int id) {
        menu.removeItem(id);
    }

    public void TaskListLoad() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.panel_content);
        // Only a Tasks fragment on screen is reloaded; other screens ignore the call.
        if (fragment instanceof Tasks)
            ((Tasks) fragment).ListLoad();
    }

    @Override
    public void onBackPressed() {
        // super isn't called, so whether back leaves the screen is up to Degerlendir.
        db.Degerlendir(this);
    }
}
