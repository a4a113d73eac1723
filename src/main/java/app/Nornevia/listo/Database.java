/*
 * SQLite storage and screen helpers for a to-do app: notes (Notlar) that can be filed under a task
 * group (Gorevler) and carry a yyyy-MM-dd due date in bildirimTarih, plus settings and other
 * tables created at first open. Query methods read the database through a shared Cursor field and
 * build lists of Item rows for list screens, a widget and a calendar, with marker rows between the
 * overdue, today and later sections. NotesList depends on call order: NotesDelay creates a fresh
 * satirItem list, and NotesToday and Notes then append to that same list. Date helpers convert
 * between the stored yyyy-MM-dd text and display forms. The dialog methods write task groups and
 * then call back into the hosting Panel activity so its menu and list match the table.
 */
package app.Nornevia.listo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.Nornevia.listo.Items.Item;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * As a SQLiteOpenHelper, the database file is opened lazily on the first getReadableDatabase or
 * getWritableDatabase call, and onCreate runs only when that file does not yet exist.
 */
public class Database extends SQLiteOpenHelper {

    //Veritabanının Oluşturulması
    private static final String VeritabaniAdi = "ListoDb";
    /**
     * Passed to the helper; raising it makes the platform call onUpgrade on an existing database
     * instead of onCreate.
     */
    private static final int version = 1;

    /**
     * The list methods reuse c, and each closes it before returning. Komut uses cKomut and getData
     * uses cVeriGetirS, so a query in one of those never closes the other's cursor.
     */
    Cursor c,cKomut,cVeriGetirS;
    Item item,itemTask,itemTaskAdd,itemCalendar,itemWidget;
    /**
     * Returned by reference from the note list methods, so a caller holds the same object that the
     * next NotesDelay or Finished call replaces with a new list.
     */
    public List<Item> satirItem;
    public List<Item> satirItemTask;
    public List<Item> satirItemTaskAdd;
    /**
     * Filled by NotesWidget.
     */
    public List<Item> satirItemCalendar;
    /**
     * Filled by CalendarDetail.
     */
    public List<Item> satirItemWidget;
    /**
     * Dots built by NotesCalendar, one per dated open note.
     */
    public List<Event> eventItem;

    Event event;
    /**
     * Holds the dialog most recently shown by Edit or TaskDelete. alertEvalute holds the one shown
     * by Degerlendir.
     */
    AlertDialog taskDialog,alertEvalute;
    Context context;
    /**
     * Set once, at construction, to getDate's "dd MMM yyyy" text.
     */
    String date;
    int statusToday=0;

    /**
     * Keeps the context for resource strings, colours and Toasts. The super call does not open the
     * database yet.
     */
    public Database(Context context) {
        super(context, VeritabaniAdi, null, version);
        this.context = context;
        date=getDate();
    }

    //Veritabanı Oluşturullacak Tabloların Yapısı
    @Override
    public void onCreate(SQLiteDatabase db) {
        // In Notlar, tarih is the save stamp from getDate, bildirimTarih is yyyy-MM-dd text that
        // the queries compare as text, and durum is 1 for an open note and 0 for a completed one,
        // as getNote and the list queries read it.
        db.execSQL("CREATE TABLE Notlar (id INTEGER PRIMARY KEY AUTOINCREMENT, aciklama TEXT,tarih TEXT,gorevID INTEGER,bildirim TEXT,bildirimTarih TEXT,bildirimSaat TEXT,durum INTEGER)");
        db.execSQL("CREATE TABLE Gorevler (id INTEGER PRIMARY KEY AUTOINCREMENT, baslik TEXT,tarih TEXT,durum INTEGER)");
        db.execSQL("CREATE TABLE Ayarlar (id INTEGER PRIMARY KEY AUTOINCREMENT, Baslik TEXT,Aciklama TEXT,durum Boolean,ceviriKalan INTEGER,sifreDurum Boolean,sifre TEXT,sifreHatirla TEXT,onay Integer,hizliNot Integer,eleman2 Text)");
        db.execSQL("CREATE TABLE Sifre (id INTEGER PRIMARY KEY AUTOINCREMENT, baslik TEXT,tarih TEXT,durum INTEGER,konum1 Integer,konum2 Integer,konum3 Integer,konum4 Integer,konum5 Integer,konum6 Integer,konum7 Integer,konum8 Integer,konum9 Integer,konum10 Integer,extra1 Integer,extra2 Text)");
        db.execSQL("CREATE TABLE Alarm (id INTEGER PRIMARY KEY AUTOINCREMENT, baslik TEXT,tarih TEXT,durum INTEGER,bildirimTarih Text,bildirimSaat TEXT,etiket TEXT,extra1 Text,extra2 Integer,extra3 Text)");
        db.execSQL("CREATE TABLE Sayac (id INTEGER PRIMARY KEY AUTOINCREMENT, baslik TEXT,tarih TEXT,durum INTEGER,saat TEXT,etiket TEXT,extra1 Text,extra2 Integer,extra3 Text)");
        // Seeds the single settings row with its flags preset.
        db.execSQL("insert into Ayarlar (Baslik,durum,sifreDurum,hizliNot) values('Listeleme Tipi',0,0,1)");
        // Seeds the first task group. Because the table is empty and uses AUTOINCREMENT, this row
        // gets id 1. Its tarih is today converted to "dd MMM yyyy", the same form getDate writes.
        db.execSQL("insert into Gorevler (baslik,tarih) values('Default','"+getDateFormatDay(getToday())+"')");
    }

    /**
     * Empty, so a higher version number would leave the existing tables untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    //Yapılacaklar maddelerinin gösterilecek olan değerler hesaplanarak listenin yapıldığı alan
    public List<Item> NotesList(int islem,int gorev){

        // Order matters: NotesDelay must run first because it starts a new list. Example: one
        // overdue note, none due today and two later ones give [overdue marker (id -3), overdue
        // note, later marker (id -1), later note, later note]. The today marker is missing because
        // NotesToday found no rows.
        NotesDelay(islem,gorev);
        NotesToday(islem,gorev);
        Notes(islem,gorev);

        return satirItem;
    }

    /**
     * Appends the "later or undated" section to satirItem and does not reset it, so calling it
     * alone keeps whatever the last list call left there.
     */
    public List<Item> Notes(int islem,int gorev){
        SQLiteDatabase db = this.getReadableDatabase();

        // bildirimTarih holds yyyy-MM-dd text, and SQLite's Date() returns the same form, so the
        // comparisons are plain text comparisons that follow calendar order. gorev 0 means all
        // tasks. gorev -1 returns every completed row (durum=0) whatever islem is. Any other value
        // filters by that gorevID. Rows dated today are left out here, and NULL, empty or '@null'
        // dates count as undated.
        if(gorev==0)
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where gorevID IS NOT NULL and  bildirimTarih IS NOT '" + getToday() + "' and (bildirimTarih > Date('" + getToday() + "') or bildirimTarih IS NULL or bildirimTarih='' or bildirimTarih='@null') and durum="+islem+" order by tarih asc", null);
        else if(gorev==-1)
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where durum=0 order by tarih asc", null);
        else
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where gorevID IS NOT NULL and gorevID=" + gorev + " and bildirimTarih IS NOT '" + getToday() + "' and (bildirimTarih > Date('" + getToday() + "') or bildirimTarih IS null or bildirimTarih='' or bildirimTarih='@null') and durum="+islem+" order by tarih asc", null);

        // The Item's date slot gets bildirimTarih, the due date, and not the tarih save stamp.
        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("aciklama");
        int colum_tarih = c.getColumnIndex("bildirimTarih");
        int colum_gorev = c.getColumnIndex("gorevID");

        // A section marker row (id -1, type 3) is added only when the section has at least one
        // note, so an empty section shows no header.
        if(c.getCount()>0) {
            Item satir1 = new Item(-1, "", "", "");
            satir1.type=3;
            satirItem.add(satir1);
        }

        // On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
        // runs.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // gorevID is read as an int and passed on in its decimal text form.
            item = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),String.valueOf(c.getInt(colum_gorev)) );
            satirItem.add(item);
            c.moveToNext();
        }
        c.close();

        return satirItem;
    }

    /**
     * Appends notes whose due date equals today's yyyy-MM-dd text exactly. gorev 0 means every
     * group. The marker row uses id -2 and type 2.
     */
    public List<Item> NotesToday(int islem,int gorev){
        SQLiteDatabase db = this.getReadableDatabase();

        if(gorev==0)
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where (gorevID<>'' or gorevID IS NOT NULL) and durum="+islem+" and bildirimTarih='" + getToday() + "' order by tarih asc", null);
        else
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where (gorevID<>'' or gorevID IS NOT NULL) and gorevID=" + gorev + " and durum="+islem+" and bildirimTarih='" + getToday() + "' order by tarih asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("aciklama");
        int colum_tarih = c.getColumnIndex("bildirimTarih");
        int colum_gorev = c.getColumnIndex("gorevID");

        if(c.getCount()>0) {
            Item satir1 = new Item(-2, "", "", "");
            satir1.type=2;
            satirItem.add(satir1);
        }

        c.moveToFirst();
        while (!c.isAfterLast()) {
            item = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),String.valueOf(c.getInt(colum_gorev)) );
            satirItem.add(item);
            c.moveToNext();
        }
        c.close();

        return satirItem;
    }

    /**
     * Selects open or closed notes (per islem) whose non-empty due date sorts before today as
     * text. The zero-padded yyyy-MM-dd form makes that calendar order, so day 04 sorts before day
     * 05 of the same month.
     */
    public List<Item> NotesDelay(int islem,int gorev){
        SQLiteDatabase db = this.getReadableDatabase();

        if(gorev==0)
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where (gorevID<>'' or gorevID IS NOT NULL) and durum="+islem+" and bildirimTarih < Date('" + getToday() + "') and bildirimTarih<>'' order by tarih asc", null);
        else
            c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where (gorevID<>'' or gorevID IS NOT NULL) and gorevID=" + gorev + " and durum="+islem+" and bildirimTarih < Date('" + getToday() + "') and bildirimTarih<>'' order by tarih asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("aciklama");
        int colum_tarih = c.getColumnIndex("bildirimTarih");
        int colum_gorev = c.getColumnIndex("gorevID");

        // This is the only one of the three NotesList steps that creates the list, which is why
        // NotesList calls it first.
        satirItem = new ArrayList<Item>();

        // The overdue marker uses id -3 and type 1, so the three markers differ by both id and
        // type.
        if(c.getCount()>0) {
            Item satir1 = new Item(-3, "", "", "");
            satir1.type=1;
            satirItem.add(satir1);
        }

        c.moveToFirst();
        while (!c.isAfterLast()) {
            item = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),String.valueOf(c.getInt(colum_gorev)) );
            satirItem.add(item);
            c.moveToNext();
        }
        c.close();

        return satirItem;
    }

    //Ana sayfa için widget listesinin verileri
    public List<Item> NotesWidget(){
        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where durum=1 order by tarih asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("aciklama");
        int colum_tarih = c.getColumnIndex("bildirimTarih");
        int colum_gorev = c.getColumnIndex("gorevID");

        satirItemCalendar = new ArrayList<Item>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemCalendar = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),String.valueOf(c.getInt(colum_gorev)) );
            satirItemCalendar.add(itemCalendar);
            c.moveToNext();
        }
        c.close();

        return satirItemCalendar;
    }

    //Verilen güne ait tamamlanmamış maddelerin döndürülmesi
    public List<Item> CalendarDetail(String date){
        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where durum=1 and bildirimTarih='" + date + "' order by tarih asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("aciklama");
        int colum_tarih = c.getColumnIndex("bildirimTarih");
        int colum_gorev = c.getColumnIndex("gorevID");

        satirItemWidget = new ArrayList<Item>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemWidget = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),String.valueOf(c.getInt(colum_gorev)) );
            satirItemWidget.add(itemWidget);
            c.moveToNext();
        }
        c.close();

        return satirItemWidget;
    }

    //Takvim gösterimin sağlandığı alan
    public List<Event> NotesCalendar() throws ParseException {
        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where durum=1 order by tarih asc", null);

        int colum_tarih = c.getColumnIndex("bildirimTarih");

        eventItem = new ArrayList<Event>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Rows with no or an empty date get no calendar dot. The stored yyyy-MM-dd is turned
            // into dd.MM.yyyy and then into millis. For example, day 5 of month 3 becomes
            // "05.03.<year>".
            if(c.getString(colum_tarih)!=null && !c.getString(colum_tarih).equals("")){
                // The stored yyyy-MM-dd is rewritten as dd.MM.yyyy and then parsed to millis at
                // local midnight. If the text cannot be parsed, getDateFormatLong gives "" and
                // getLongDate returns 0.
                event = new Event(context.getResources().getColor(R.color.fab_material_black),getLongDate(getDateFormatLong(c.getString(colum_tarih))));
                eventItem.add(event);
            }

            c.moveToNext();
        }
        c.close();

        return eventItem;
    }

    //Tamamlanan görevlerin listesi
    public List<Item> Finished(int islem,int gorev){
        SQLiteDatabase db = this.getReadableDatabase();

        c = db.rawQuery("select id,aciklama,tarih,gorevID,bildirimTarih from Notlar where (gorevID<>'' or gorevID IS NOT NULL) and  durum=0 order by tarih asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("aciklama");
        int colum_tarih = c.getColumnIndex("bildirimTarih");
        int colum_gorev = c.getColumnIndex("gorevID");

        satirItem = new ArrayList<Item>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            item = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),String.valueOf(c.getInt(colum_gorev)) );
            satirItem.add(item);
            c.moveToNext();
        }
        c.close();

        return satirItem;
    }

    //Alınan sorgunun en az bir satır döndürüp döndürmediğini verir
    public boolean getNull(String komut) {

        c = getReadableDatabase().rawQuery(komut, null);

        boolean dolu = c.getCount()>0;
        c.close();

        return dolu;
    }

    //Panelde görevler listesi
    public List<Item> Tasks() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select id,baslik,tarih from Gorevler order by id asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("baslik");
        int colum_tarih = c.getColumnIndex("tarih");

        // Tasks and TasksAdd read the same rows into separate lists, so reloading one does not
        // change a list already handed out by the other.
        satirItemTask = new ArrayList<Item>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemTask = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),null );
            satirItemTask.add(itemTask);
            c.moveToNext();
        }
        c.close();

        return satirItemTask;
    }

    //Maddelere görev atanırken kullanılan görev listesi
    public List<Item> TasksAdd() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select id,baslik,tarih from Gorevler order by id asc", null);

        int colum_id = c.getColumnIndex("id");
        int colum_notlar = c.getColumnIndex("baslik");
        int colum_tarih = c.getColumnIndex("tarih");

        satirItemTaskAdd = new ArrayList<Item>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemTaskAdd = new Item(c.getInt(colum_id), c.getString(colum_notlar),c.getString(colum_tarih),null );
            satirItemTaskAdd.add(itemTaskAdd);
            c.moveToNext();
        }
        c.close();

        return satirItemTaskAdd;
    }

    //Yeni madde ekleme kodları
    public void Add(String aciklama, int gorev, String bildirim,String bildirimTarih,String bildirimSaat,Integer durum){

        SQLiteDatabase veridb = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();

        cv1.put("aciklama",aciklama);
        cv1.put("gorevID",gorev);
        cv1.put("bildirim",bildirim);
        cv1.put("bildirimTarih",bildirimTarih);
        cv1.put("bildirimSaat",bildirimSaat);

        cv1.put("tarih",getDate());
        cv1.put("durum",durum);
        veridb.insert("Notlar", null, cv1);
        // Closing here is allowed because the helper reopens the database on the next get call.
        veridb.close();
    }

    //Madde düzenleme kodları
    public void Update(int id,String aciklama, int gorev, String bildirim,String bildirimTarih,String bildirimSaat,Integer durum){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv1 = new ContentValues();
        cv1.put("aciklama",aciklama);
        cv1.put("gorevID",gorev);
        cv1.put("bildirim",bildirim);
        cv1.put("bildirimTarih",bildirimTarih);
        cv1.put("bildirimSaat",bildirimSaat);
        cv1.put("tarih",getDate());
        cv1.put("durum",durum);

        db.update("Notlar", cv1, "id=" + id, null);
        db.close();

        // Logs the values written, for debugging.
        Log.d("Update:",cv1.toString());
    }

    /**
     * The caller names the table. Only the row with that id is removed; in this code, removing a
     * Gorevler row leaves Notlar rows with that gorevID as they are.
     */
    public void Delete(int id,String tablo){

        SQLiteDatabase veridb = this.getWritableDatabase();

        veridb.delete(tablo, "id=" + id, null);
        veridb.close();
    }

    /**
     * Changes only durum, so unlike Update it keeps the note's tarih stamp and its place in the
     * list order.
     */
    public void StatusUpdate(int id,int durum){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        cv1.put("durum",durum);
        db.update("Notlar", cv1, "id=" + id, null);
        db.close();
    }

    //Maddeleri edit ederken ekrana verilerin gelmesi
    public void getNote(String id, EditText txtAciklama, EditText txtTarih, EditText txtZaman,CheckBox chckBitti){
        txtAciklama.setText(getData("select aciklama from Notlar where id=" + id, 0));
        txtTarih.setText(getDateFormatAdd(getData("select bildirimTarih from Notlar where id=" + id, 0)));
        txtZaman.setText(getData("select bildirimSaat from Notlar where id=" + id, 0));

        // durum "1" (open) shows an unchecked box with one label. Any other value, including the
        // "" that getData returns for a missing row, shows a checked box.
        if(getData("select durum from Notlar where id=" + id, 0).equals("1")) {
            chckBitti.setChecked(false);
            chckBitti.setText(context.getString(R.string.AddGorevTamam));
        }else {
            chckBitti.setChecked(true);
            chckBitti.setText(context.getString(R.string.AddGorevBitis));
        }
    }

    public  void showMessage(String mesaj){
        Toast.makeText(context, mesaj, Toast.LENGTH_LONG).show();
    }

    //Alınan kodlar ile veritabanı komutlarını çalıştı
    public void Komut(String query) {
        try {
            cKomut = getWritableDatabase().rawQuery(query, null);
            cKomut.moveToFirst();
            cKomut.close();

        } catch (Exception e) {
            Log.d("komut", e.getMessage() + e.toString());
        }
    }

    //Değer geri dönüren komutlar
    public String getData(String query, int kolonNo) {
        try {

            cVeriGetirS = getReadableDatabase().rawQuery(query, null);
            cVeriGetirS.moveToFirst();

            return cVeriGetirS.getString(kolonNo);

        } catch (Exception e) {

        } finally {
            cVeriGetirS.close();
        }

        return "";
    }

    //Şifrenin tuzlu özeti "tuz:özet" olarak; tuz null ise yenisi üretilir
    public String getHash(String sifre, String tuz) {
        try {
            if (tuz == null)
                tuz = Long.toHexString(new SecureRandom().nextLong());
            byte[] ozet = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(sifre.toCharArray(), tuz.getBytes(), 10000, 160)).getEncoded();
            return tuz + ":" + new BigInteger(1, ozet).toString(16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Month names follow the device's default locale, so the text differs between locales. This is
     * the form written to every tarih column.
     */
    public String getDate(){
        String veri="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            veri = formatter.format(new Date());
        }catch (Exception e){}
        return veri;
    }

    /**
     * Unpadded day and month, so day 5 of month 3 gives "5.3.<year>".
     */
    public String getDateFormat(){
        String veri="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("d.M.yyyy");
            veri = formatter.format(new Date());
        }catch (Exception e){}
        return veri;
    }

    /**
     * Current month number, 1 to 12. The initial value is returned only if formatting throws.
     */
    public int getMonth(){
        int veri=5;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("M");
            veri = Integer.valueOf(formatter.format(new Date()));
        }catch (Exception e){}
        return veri;
    }

    /**
     * Today as yyyy-MM-dd, the same form stored in bildirimTarih, so query comparisons with it
     * follow calendar order.
     */
    public String getToday(){
        String veri="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            veri =formatter.format(new Date());
        }catch (Exception e){}
        return veri;
    }

    /**
     * Turns the entry form's dd.M.yyyy text into the stored yyyy-MM-dd. Parsing is lenient and
     * accepts unpadded numbers, so "5.3.<year>" and "05.03.<year>" both give "<year>-03-05".
     * Unparsable input gives "".
     */
    public String getDateFormat2(String deger){
        String veri="";
        try {
            SimpleDateFormat miFormato = new SimpleDateFormat ("dd.M.yyyy");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            veri = formatter.format(miFormato.parse(deger));
        }catch (Exception e){}
        return veri;
    }

    public String getDateTime(String tarih){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(tarih);
    }

    /**
     * Inverse of getDateFormat2, from stored yyyy-MM-dd to the dd.M.yyyy form the entry field
     * uses. Unparsable input gives "".
     */
    public String getDateFormatAdd(String deger){
        String veri="";
        try {
            SimpleDateFormat miFormato = new SimpleDateFormat ("yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat("dd.M.yyyy");
            veri = formatter.format(miFormato.parse(deger));
        }catch (Exception e){}
        return veri;
    }

    /**
     * Stored yyyy-MM-dd to the locale-dependent "dd MMM yyyy" form. getDateFormatDay uses the same
     * two patterns and gives the same result.
     */
    public String getDateFormatAy(String deger){
        String veri="";
        try {
            SimpleDateFormat miFormato = new SimpleDateFormat ("yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            veri = formatter.format(miFormato.parse(deger));
        }catch (Exception e){}
        return veri;
    }

    /**
     * Pads the month to two digits so the result matches the dd.MM.yyyy pattern that getLongDate
     * parses.
     */
    public String getDateFormatLong(String deger){
        String veri="";
        try {
            SimpleDateFormat miFormato = new SimpleDateFormat ("yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            veri = formatter.format(miFormato.parse(deger));
        }catch (Exception e){}
        return veri;
    }

    /**
     * Used by onCreate to give the default group's tarih the same form getDate writes.
     */
    public String getDateFormatDay(String deger){
        String veri="";
        try {
            SimpleDateFormat miFormato = new SimpleDateFormat ("yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            veri = formatter.format(miFormato.parse(deger));
        }catch (Exception e){}
        return veri;
    }

    /**
     * Formats a Date into the stored yyyy-MM-dd form. A failure, such as a null Date, is caught
     * and gives "".
     */
    public String getDateTarih(Date tarih){
        String veri="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            veri = formatter.format(tarih);
        }catch (Exception e){}
        return veri;
    }

    //Görev Ekleme ve Düzenleme Formu
    public void Edit(final int id, final Activity aktive, final int status){
        try {
            //Set Data
            LayoutInflater li = LayoutInflater.from(aktive);
            View promptView = li.inflate(R.layout.dialog_task, null);

            //Set Controls
            final EditText txtBaslik = (EditText) promptView.findViewById(R.id.txt_task_dialog_text);
            aktive.setTheme(R.style.AppTheme);

            // Any status other than 1 or 2 leaves the field empty but still saves through the
            // update branch.
            switch (status) {
                case 1:
                    break;
                case 2:
                    txtBaslik.setText(getData("select baslik from Gorevler where id=" + id, 0));
                    break;
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(aktive, R.style.AlertDialog);
            alertDialogBuilder.setView(promptView);

            // setup a dialog window
            alertDialogBuilder.setCancelable(true)
                    .setPositiveButton(context.getString(R.string.AlertKaydet),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty title saves nothing and shows a warning.
                                    // TaskListLoad still runs afterwards in every case.
                                    if (txtBaslik.getText().toString().length() > 0) {
                                        if (status == 1) {
                                            setTaskAdd(txtBaslik.getText().toString());
                                            ((Panel) aktive).setMenu(txtBaslik.getText().toString(), Integer.valueOf(getData("select max(id) from Gorevler", 0)));
                                            showMessage(context.getString(R.string.GorevEklendi));
                                        } else {
                                            setTaskUpdate(id, txtBaslik.getText().toString());
                                            ((Panel) aktive).UpdateMenuItem(id, txtBaslik.getText().toString());
                                            showMessage(context.getString(R.string.GorevKaydet));
                                        }
                                    } else
                                        showMessage(context.getString(R.string.GorevUyari));
                                    ((Panel) aktive).TaskListLoad();
                                }})
                    .setNegativeButton(context.getString(R.string.AlertIptal),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }});
            // create an alert dialog
            taskDialog = alertDialogBuilder.create();
            taskDialog.show();
        }catch (Exception e){}
    }

    //Görev Silme Onay Formu
    public void TaskDelete(final int id,final Activity aktive){
        try {
            //Set Data
            LayoutInflater li = LayoutInflater.from(aktive);
            View promptView = li.inflate(R.layout.dialog_alert, null);

            //Set Controls
            final TextView txtBaslik = (TextView) promptView.findViewById(R.id.txt_dialog_alert);
            txtBaslik.setText(context.getString(R.string.GorevSilme));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(aktive, R.style.AlertDialog);
            alertDialogBuilder.setView(promptView);

            // setup a dialog window
            alertDialogBuilder.setCancelable(true)
                    .setPositiveButton(context.getString(R.string.AlertSil),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Delete(id, "Gorevler");
                                    ((Panel)aktive).TaskListLoad();
                                    ((Panel) aktive).DeleteMenuItem(id);
                                }})
                    .setNegativeButton(context.getString(R.string.AlertIptal),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }});
            // create an alert dialog
            taskDialog = alertDialogBuilder.create();
            taskDialog.show();
        }catch (Exception e){}
    }

    //Görev Ekleme
    public void setTaskAdd(String baslik){

        SQLiteDatabase veridb = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        cv1.put("baslik",baslik);
        cv1.put("tarih",getDate());
        veridb.insert("Gorevler", null, cv1);
        veridb.close();
    }

    //Görev Düzenleme
    void setTaskUpdate(int id,String baslik){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv1 = new ContentValues();
        cv1.put("baslik",baslik);

        db.update("Gorevler", cv1, "id=" + id, null);
        db.close();
    }

    //Değerlendirmeyi tetikleyen haberci
    public void Degerlendir(final Activity aktive) {

        LayoutInflater li = LayoutInflater.from(aktive);
        View promptView = li.inflate(R.layout.panel_evalute, null);
        Button butonDegerlendir=(Button) promptView.findViewById(R.id.ButonDegerlendir);
        Button butonDegerlendirIptal=(Button) promptView.findViewById(R.id.ButonDegerlendirIptal);

        butonDegerlendir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlAc("https://play.google.com/store/apps/details?id=app.Nornevia.listo", aktive);
                aktive.finish();
            }
        });
        butonDegerlendirIptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aktive.finish();
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(aktive);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        alertEvalute=alertDialogBuilder.create();
        alertEvalute.show();
    }

    //Uygulama Degerlendirme icin yonlendirme
    public void UrlAc(String url,Activity aktive){
        Intent sayfa = new Intent(Intent.ACTION_VIEW);
        sayfa.setData(Uri.parse(url));
        aktive.startActivity(sayfa);
    }

    /**
     * Offers plain text through the system share sheet. Any failure to start it is ignored.
     */
    public void Share(String deger,Activity aktive){
        try {
            Intent paylas = new Intent(Intent.ACTION_SEND);
            paylas.setType("text/plain");
            paylas.putExtra(Intent.EXTRA_TEXT, deger);
            aktive.startActivity(paylas);
        }catch (Exception e){

        }
    }

    /**
     * Parses dd.MM.yyyy in the default time zone, giving local midnight in milliseconds. Text that
     * fails to parse is logged and gives 0.
     */
    public long getLongDate (String strDate){
        long returnDate=0;
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

        try {
            returnDate = formatter.parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return returnDate;
    }
}
