/*
 * Lists finished notes in a RecyclerView. onCreateView only sets up the list and its animations.
 * Each onResume runs ListMetod, which builds an ItemAdapter from db.Finished(1, -1) in the
 * background, sets the adapter's finished field to 0 and attaches the adapter on the main thread.
 */
package app.Nornevia.listo.Fragment;

import android.content.Context;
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
import app.Nornevia.listo.R;

public class Finished extends Fragment {

    View view;
    Context context;
    Database db;
    RecyclerView recyclerView;
    ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_finished, container, false);
        context = getActivity().getApplicationContext();
        db = new Database(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_notes_finished);
        // Built from the activity; LinearLayoutManager defaults to a vertical list in normal
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimation = new DefaultItemAnimator();
        itemAnimation.setAddDuration(750);
        itemAnimation.setRemoveDuration(750);
        recyclerView.setItemAnimator(itemAnimation);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up notes finished on other screens since the last visit.
        new ListMetod().execute((Void) null);
    }

    public class ListMetod extends AsyncTask<Void, Void, ItemAdapter> {
        @Override
        protected ItemAdapter doInBackground(Void... params) {
            // The adapter is stored in the field as well as returned. finished is set to 0 before
            // the adapter is returned, so the value is in place before the list first binds its
            // rows.
            adapter = new ItemAdapter(db.Finished(1,-1), getActivity(), context);
            adapter.finished=0;
            return adapter;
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
