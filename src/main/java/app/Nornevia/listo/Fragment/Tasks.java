/*
 * Lists tasks in a ListView and lets the user add a task. The floating button calls db.Edit(0,
 * getActivity(), 1). Each onResume runs ListLoad, which builds an ItemAdapterTask from db.Tasks()
 * in the background and sets it on the list from onPostExecute. Unlike Active, ListLoad calls
 * execute directly, so it must be called on the main thread.
 */
package app.Nornevia.listo.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.Nornevia.listo.Database;
import app.Nornevia.listo.Items.ItemAdapterTask;
import app.Nornevia.listo.R;

import com.software.shell.fab.ActionButton;

public class Tasks extends Fragment {

    View view;
    Context context;
    Database db;
    ListView listView_tasks;
    ItemAdapterTask adapter;
    ActionButton islemButon;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_task, container, false);
        context = getActivity().getApplicationContext();
        db = new Database(context);
        listView_tasks = (ListView) view.findViewById(R.id.listView_tasks);


        //Floating action Button
        islemButon = (ActionButton) view.findViewById(R.id.action_button_task);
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
        islemButon.setImageResource(R.drawable.ic_playlist_plus_white_24dp);
        islemButon.playShowAnimation();

        islemButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Edit receives the activity rather than the application context; any
                    // exception it throws is swallowed.
                    db.Edit(0, getActivity(), 1);
                } catch (Exception ex) {

                }
            }
        });

        listView_tasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                db.showMessage("içerde");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up tasks added or changed since the list was last built.
        ListLoad();
    }

    public void ListLoad() {
        // AsyncTask.execute must be called on the main thread, which holds when onResume calls
        // this.
        new ListMetod().execute((Void) null);
    }

    public class ListMetod extends AsyncTask<Void, Void, ItemAdapterTask> {
        @Override
        protected ItemAdapterTask doInBackground(Void... params) {
             // The query and the adapter's construction run off the main thread; the new adapter
             // also replaces the one held in the adapter field.
             adapter = new ItemAdapterTask(context, db.Tasks(), getActivity());
            return adapter;
        }

        @Override
        protected void onPostExecute(final ItemAdapterTask itemAdapter) {
            // Any exception, such as getActivity() returning null after the fragment is detached,
            // is swallowed and the list keeps its old adapter.
            try {
                super.onPostExecute(itemAdapter);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting a new adapter replaces all rows of the list at once.
                        listView_tasks.setAdapter(itemAdapter);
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
