/*
 * Robolectric tests of the Setting fragment, reached through Panel's menu: the quick-note switch,
 * the keys that open other pages, and the password, which needs the pro purchase. The password
 * test starts Panel twice more, to check that a wrong answer closes it and the right one shows the
 * list.
 */
package app.Nornevia.listo.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import app.Nornevia.listo.Listo;
import app.Nornevia.listo.Panel;
import app.Nornevia.listo.Purchase;
import app.Nornevia.listo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    static Setting open(Panel panel) {
        Listo.show(panel, R.id.menu_settings);
        // The fragment is read back from panel_content after the menu tap has run.
        return (Setting) Listo.shown(panel);
    }

    /** Taps the settings row of the key. */
    static void click(Setting setting, String key) {
        ListView liste = (ListView) setting.getView().findViewById(android.R.id.list);
        // Rows are found by preference key rather than position, so row order doesn't matter; idle
        // then lets the click's work finish.
        for (int i = 0; i < liste.getAdapter().getCount(); i++)
            if (key.equals(((Preference) liste.getAdapter().getItem(i)).getKey()))
                liste.performItemClick(null, i, 0);
        Listo.idle();
    }

    @Test
    public void quickNoteSwitchHidesTheQuickNoteBar() {
        Panel panel = Listo.start();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pnl_speed_note).getVisibility());
        // Turning quick notes off only shows once a list is opened again, hence the show of task
        // 1.
        click(open(panel), "keyHizliNot");
        Listo.show(panel, 1);
        assertEquals(View.GONE, panel.findViewById(R.id.pnl_speed_note).getVisibility());
    }

    @Test
    public void keysOpenTheirPages() {
        Panel panel = Listo.start();
        Setting setting = open(panel);
        click(setting, "keyDil");
        // Each click starts an activity, and each is read off right after its click.
        assertEquals("com.google.android.voicesearch.VoiceSearchPreferences", shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        click(setting, "keyDegerlendir");
        assertEquals("https://play.google.com/store/apps/details?id=app.Nornevia.listo", shadowOf(panel).getNextStartedActivity().getDataString());
        click(setting, "keyHakkimizda");
        Intent sayfa = shadowOf(panel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sayfa.getAction());
        assertEquals("http://www.developer.example", sayfa.getDataString());
    }

    @Test
    public void passwordIsForProOnly() {
        Panel panel = Listo.start();
        Setting setting = open(panel);
        click(setting, "keySifre");
        // Without the purchase the dialog never opens; only the toast appears.
        assertEquals(panel.getString(R.string.TanitimProSurum), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordSetWhenPaidIsAskedOnStart() {
        Panel panel = Listo.start();
        Setting setting = open(panel);
        // Paid, as only a test may make it.
        setting.purchase = new Purchase(panel) {
            @Override
            public boolean getControlLite() {
                return true;
            }
        };
        click(setting, "keySifre");
        Dialog sifre = ShadowDialog.getLatestDialog();
        ((CheckBox) sifre.findViewById(R.id.checkSifre)).setChecked(true);
        ((EditText) sifre.findViewById(R.id.txt_setting_security_pas)).setText("4711");
        sifre.findViewById(R.id.btnSifreKaydet).performClick();
        assertEquals(panel.getString(R.string.SifreBelirlendi), ShadowToast.getTextOfLatestToast());
        // The saved value differs from what was typed, so the password isn't kept as plain text.
        assertNotEquals("4711", Listo.db().getData("select sifre from Ayarlar where id=1", 0));

        Panel wrong = Listo.start();
        // A freshly started Panel shows no fragment while the password dialog waits.
        assertNull(Listo.shown(wrong));
        answer("1234");
        assertEquals(wrong.getString(R.string.SifreHatali), ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());
        // After a wrong answer the Panel finishes and still shows nothing.
        assertNull(Listo.shown(wrong));

        Panel right = Listo.start();
        answer("4711");
        // The right password leads to Active.
        assertTrue(Listo.shown(right) instanceof Active);
    }

    static void answer(String sifre) {
        // The EditText that Panel passes to setView sits in the dialog's custom frame as its first
        // child.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(sifre);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Listo.idle();
    }
}
