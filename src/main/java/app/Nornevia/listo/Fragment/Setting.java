/*
 * Settings screen built from the ayarlar preference XML, with its actions dispatched by preference
 * key. onCreate attaches one shared click listener to five keys through PreferenceClick, and a
 * change listener to the quick-note checkbox that writes hizliNot 0 or 1 into the settings row
 * Active reads. The password entry opens the Sifre dialog only when purchase.getControlLite() is
 * true; otherwise it shows a message and starts the purchase flow. The BillingProcessor taken from
 * Purchase gets the first chance at activity results and is released in onDestroy.
 */
package app.Nornevia.listo.Fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Purchase;
import app.Nornevia.listo.R;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.github.machinarius.preferencefragment.PreferenceFragment;

public class Setting extends PreferenceFragment {
    Context context;
    Database db;
    Purchase purchase;
    BillingProcessor bp;
    /**
     * Dialog built by Sifre, kept in a field so the save button's listener can close it.
     */
    AlertDialog sifrePanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ayarlar);
        context = getActivity().getApplicationContext();
        purchase = new Purchase(getActivity());
        bp = purchase.getActive();
        // An exception here, such as findPreference returning null for a key that is not in the
        // XML, skips the rest of the listener setup and is swallowed.
        try {
            db = new Database(getContext());
            PreferenceClick("keyDil");
            PreferenceClick("keySifre");
            PreferenceClick("keyPro");
            PreferenceClick("keyDegerlendir");
            PreferenceClick("keyHakkimizda");
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference("keyHizliNot");
            checkBoxPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is compared by its text, so only "true" stores 1. Returning true
                    // lets the checkbox keep its new state.
                    if (!newValue.toString().equals("true")) {
                        db.Komut("update Ayarlar set hizliNot=0 where id=1");
                    } else {
                        db.Komut("update Ayarlar set hizliNot=1 where id=1");
                    }
                    return true;
                }
            });


        } catch (Exception ex) {

        }
    }

    /**
     * One listener serves every key and branches on preference.getKey(); a key with no branch does
     * nothing.
     */
    public void PreferenceClick(String key) {
        Preference pref = findPreference(key);
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    if (preference.getKey().equals("keyDil")) {
                        DilAyar();
                    } else if (preference.getKey().equals("keyPro")) {
                        purchase.setPurchase();
                    } else if (preference.getKey().equals("keyDegerlendir")) {
                        UrlAc("https://play.google.com/store/apps/details?id=app.Nornevia.listo");
                    } else if (preference.getKey().equals("keySifre")) {
                        // The password dialog opens only when getControlLite() is true; otherwise
                        // a message is shown and the purchase flow starts.
                        if (purchase.getControlLite()) {
                            Sifre();
                        } else {
                            db.showMessage(context.getString(R.string.TanitimProSurum));
                            purchase.setPurchase();
                        }
                    } else if (preference.getKey().equals("keyHakkimizda")) {
                        UrlAc("http://www.developer.example");
                    }

                } catch (Exception ex) {
                }
                // Returning false marks the click as not handled, so the default preference click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW. With no such app startActivity throws, and
     * the catch in PreferenceClick swallows it.
     */
    public void UrlAc(String url) {
        Intent sayfa = new Intent(Intent.ACTION_VIEW);
        sayfa.setData(Uri.parse(url));
        startActivity(sayfa);
    }

    /**
     * Tries two voice search settings screens in turn, then falls back to the system language
     * settings with a toast. If the fallback also fails, its exception leaves this method and is
     * swallowed by the catch in PreferenceClick.
     */
    void DilAyar() {
        try {
            Intent vsInt = new Intent(Intent.ACTION_MAIN);
            vsInt.setComponent(new ComponentName("com.google.android.voicesearch",
                    "com.google.android.voicesearch.VoiceSearchPreferences"));
            // FLAG_ACTIVITY_NEW_TASK starts the other app's screen in its own task.
            vsInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(vsInt);
        } catch (Exception e) {
            try {
                Intent vsjInt = new Intent(Intent.ACTION_MAIN);

                vsjInt.setComponent(new ComponentName("com.google.android.googlequicksearchbox",
                        "com.google.android.voicesearch.VoiceSearchPreferences"));
                vsjInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(vsjInt);
            } catch (Exception ex) {
                ex.printStackTrace();
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setClassName("com.android.settings",
                                "com.android.settings.LanguageSettings"));
                Toast.makeText(getContext(), context.getString(R.string.AyarlarDilMesaj), Toast.LENGTH_SHORT).show();
            }
        }
    }

    void Sifre() {
        View promptView = LayoutInflater.from(getActivity()).inflate(R.layout.panel_ayar_sifre, null);
        final CheckBox checkSifre = (CheckBox) promptView.findViewById(R.id.checkSifre);
        final Button butonKaydet = (Button) promptView.findViewById(R.id.btnSifreKaydet);
        final EditText txtSifre = (EditText) promptView.findViewById(R.id.txt_setting_security_pas);


        // Reads column 0 of the settings row with id 1; the checkbox starts checked only when
        // sifreDurum is 1.
        int sifreDurum = Integer.valueOf(db.getData("select sifreDurum from Ayarlar where id=1", 0));
        if (sifreDurum == 1) {
            checkSifre.setChecked(true);
        } else {
            checkSifre.setChecked(false);
        }


        butonKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the salted hash of the entered text is stored, which holds no quote
                if (checkSifre.isChecked()) {

                    // Both branches store the typed text's hash. Only sifreDurum tells whether a
                    // password is active.
                    db.Komut("update Ayarlar set sifreDurum=1,sifre='" + db.getHash(txtSifre.getText().toString(), null) + "' where id=1");
                    // sifrePanel is assigned below before the dialog is shown, so it is set by the
                    // time any click can reach this listener.
                    Toast.makeText(getContext(), context.getString(R.string.SifreBelirlendi), Toast.LENGTH_SHORT).show();
                    sifrePanel.cancel();
                } else {
                    db.Komut("update Ayarlar set sifreDurum=0,sifre='" + db.getHash(txtSifre.getText().toString(), null) + "' where id=1");
                    Toast.makeText(getContext(), context.getString(R.string.SifreIptalEdildi), Toast.LENGTH_SHORT).show();
                    sifrePanel.cancel();
                }
            }
        });

        // setCancelable(true) lets the back key close the dialog without saving anything.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        sifrePanel = alertDialogBuilder.create();
        sifrePanel.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // v can be null; when it is not, the preference list gets 13 pixels of padding on each
        // side.
        if (v != null) {
            ListView liste = (ListView) v.findViewById(android.R.id.list);
            liste.setPadding(13, 13, 13, 13);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // bp can be null, so it is released only when set.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bp handles the result first; only results it does not claim reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
