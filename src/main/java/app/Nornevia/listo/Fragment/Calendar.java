/*
 * Shows a month calendar marked with note dates and, below it, the notes of the selected day.
 * onCreateView styles the floating button and sets tarih to today before CalendarView loads the
 * calendar events and listens for day taps. Each tap stores the tapped day in tarih and reruns
 * ListMetod, which builds an ItemAdapter from db.CalendarDetail(tarih) in the background and
 * attaches it to the list; onResume does the same. The button opens Add with tarih, converted by
 * getDateFormatAdd, as the bildirimTarih extra, so Add receives the selected day.
 */
package app.Nornevia.listo.Fragment;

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

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Items.ItemAdapter;
import app.Nornevia.listo.Modul.Add;
import app.Nornevia.listo.R;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.software.shell.fab.ActionButton;

import java.text.ParseException;
import java.util.Date;

public class Calendar extends Fragment {

    View view;
    Context context;
    Database db;
    RecyclerView recyclerView;
    ItemAdapter adapter = null;
    ActionButton islemButon;
    /**
     * Stays empty if getToday() or CalendarView() throws, and the list is then queried with "".
     */
    String tarih = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_calendar, container, false);
        context = getActivity().getApplicationContext();
        db = new Database(context);

        //Floating action Button
        islemButon = (ActionButton) view.findViewById(R.id.action_button_calendar);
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
        islemButon.setImageResource(R.drawable.ic_calendar_today_white_24dp);
        islemButon.playShowAnimation();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerCalendar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimation = new DefaultItemAnimator();
        itemAnimation.setAddDuration(750);
        itemAnimation.setRemoveDuration(750);
        recyclerView.setItemAnimator(itemAnimation);

        try {
            // tarih is set before CalendarView, so the first list load and the button use today
            // until a day is tapped. If getToday throws, CalendarView is skipped and the calendar
            // stays unconfigured.
            tarih = db.getToday();
            CalendarView();
        } catch (Exception ex) {

        }

        islemButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The extra is converted when the button is tapped, so it follows the last day
                    // tapped; a failing conversion or launch is swallowed.
                    startActivity(new Intent(context, Add.class).putExtra("bildirimTarih", db.getDateFormatAdd(tarih)));
                } catch (Exception ex) {

                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The day list reloads on every resume, but the calendar's events load only in
        // onCreateView, so marks for new notes appear once the view is rebuilt.
        new ListMetod().execute((Void) null);
    }

    /**
     * A ParseException thrown here propagates to the catch in onCreateView.
     */
    void CalendarView() throws ParseException {
        CompactCalendarView calendarView = (CompactCalendarView) view.findViewById(R.id.calendar_view);
        // Lets a swipe move the calendar to the next or previous month.
        calendarView.shouldScrollMonth(true);
        calendarView.addEvents(db.NotesCalendar());
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // getDateTarih turns the tapped Date into the string that CalendarDetail queries
                // with. Each tap starts its own ListMetod, so after quick taps the load that
                // finishes last sets the adapter.
                tarih = db.getDateTarih(dateClicked);
                new ListMetod().execute((Void) null);
            }

            // Scrolling to another month changes neither tarih nor the list.
            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

            }
        });


    }

    public class ListMetod extends AsyncTask<Void, Void, ItemAdapter> {
        @Override
        protected ItemAdapter doInBackground(Void... params) {
            // tarih is read when the background step runs, not when the task was started.
            return new ItemAdapter(db.CalendarDetail(tarih), getActivity(), context);
        }

        @Override
        protected void onPostExecute(final ItemAdapter itemAdapter) {
            // Any exception, such as getActivity() returning null after the fragment is detached,
            // is swallowed and the list keeps its old adapter.
            try {
                super.onPostExecute(itemAdapter);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
