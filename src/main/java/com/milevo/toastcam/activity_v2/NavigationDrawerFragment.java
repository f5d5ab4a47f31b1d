/*
 * Provides a navigation drawer with a header account button, optional wifi, settings and help
 * buttons, and a list of entries from a string-array resource. Every click ends in selectItem,
 * which records the position, checks the list row, reports the index to the host through
 * DrawerCallbacks and closes the drawer 700 ms later. The host activity must implement
 * DrawerCallbacks, or onAttach throws. It must also call setUp with its DrawerLayout before the
 * open, close and delayed-close paths do anything. Badge counts live in static fields that the
 * adapter reads when it draws rows, and refreshItems triggers a redraw.
 */
package com.milevo.toastcam.activity_v2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.milevo.toastcam.R;
import com.milevo.toastcamcore.config.UserConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class NavigationDrawerFragment extends Fragment {
    /**
     * These counts are static, so every instance shares them. A new value shows only once the rows
     * are drawn again, for example after refreshItems.
     */
    public static int firstBadgeCount = 0;
    public static int secondBadgeCount = 0;
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    private View rootView = null;

    private DrawerCallbacks mCallbacks;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private ListView drawerList;
    /**
     * List rows and header buttons share one index space: the buttons report the fixed positions
     * 4, 5, 6 and 7 through the same callback.
     */
    private int selectedPosition = 0;
    private boolean wasOpenedFlag;
    private DrawerAdapter adapter = null;
    private Button accountButton = null;

    public NavigationDrawerFragment() {
    }

    public boolean isDrawerOpen() {
        return (drawerLayout != null) && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * In onCreate, drawerList and drawerLayout are still null, so only the position is stored and
     * the host is told. mCallbacks was already set in onAttach.
     */
    private void selectItem(int position) {
        selectedPosition = position;
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
        if (mCallbacks != null) {
            mCallbacks.onItemSelected(position);
        }
        if (drawerLayout != null) {
            // The no-argument Handler binds to the calling thread's looper. The close therefore
            // runs 700 ms later on the UI thread and uses whatever drawerView setUp stored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawer(drawerView);
                }
            }, 700);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement DrawerCallbacks fails here, when the fragment is
        // attached, rather than at the first click.
        try {
            mCallbacks = (DrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the stored flag from default shared preferences, falling back to false when the
        // key is absent.
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        // Gives the host an onItemSelected(0) as soon as the fragment is created.
        selectItem(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fms2_fragment_navigation_drawer, container, false);

        // Push the header below the status bar.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                rootView.findViewById(R.id.drawer_header).getLayoutParams());
        // Uses a top margin equal to the status-bar height, so the header starts just below it.
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        rootView.findViewById(R.id.drawer_header).setLayoutParams(new LinearLayout.LayoutParams(params));

        accountButton = (Button)rootView.findViewById(R.id.Btn_app_account);
        // If the login id cannot be read, the button keeps the text from the layout.
        try {
            accountButton.setText(UserConfig.INSTANCE.getLoginId(getActivity()));
        } catch (Exception e) {

        }

        rootView.setOnClickListener(NavigationDrawerFragment::onRootClicked);

        accountButton.setOnClickListener(this::onAccountClicked);

        View btnWifi = rootView.findViewById(R.id.btn_wifi);
        // Shows the wifi button only when UserConfig reports auto-play as blocked, and hides it
        // otherwise.
        btnWifi.setVisibility(!UserConfig.INSTANCE.isAutoPlayBlocked(getActivity())?View.GONE:View.VISIBLE);
        btnWifi.setOnClickListener(this::onFourthItemClicked);

        rootView.findViewById(R.id.btn_app_setting)
                .setOnClickListener(this::onFifthItemClicked);

        rootView.findViewById(R.id.btn_help)
                .setOnClickListener(this::onSeventhItemClicked);

        drawerList = (ListView) rootView.findViewById(R.id.drawer_listView);

        drawerList.setOnItemClickListener(this::onDrawerItemClicked);

        // Copies the fixed-size array list into an ArrayList so that ArrayAdapter operations that
        // add or remove items do not throw.
        adapter = new DrawerAdapter(getActivity(), R.layout.fms2_drawer_listview_row, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.drawer_entries))));
        drawerList.setAdapter(adapter);        
        // Restores the checked row from selectedPosition, which onCreate has already set to 0.
        drawerList.setItemChecked(selectedPosition, true);        
        return rootView;
    }

    private static void onRootClicked(View v) {

    }

    private void onAccountClicked(View v) {

        selectItem(6);

    }

    private void onFourthItemClicked(View v) {

        selectItem(4);
    }

    private void onFifthItemClicked(View v) {

        selectItem(5);
    }

    private void onSeventhItemClicked(View v) {

        selectItem(7);
    }

    private void onDrawerItemClicked(AdapterView<?> parent, View view, int position, long id) {

        selectItem(position);
    }

    /**
     * Looks up the platform's status_bar_height dimension. If it is not found, it uses 25 dp,
     * rounded up to whole pixels: density 1.5 gives ceil(37.5) = 38 px, and density 3.0 gives 75
     * px.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
        }
        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback makes later selectItem calls skip the host that has gone away.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected index in the saved state bundle under STATE_SELECTED_POSITION.
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    /**
     * Call this once the activity's layout contains fragmentId. The view found here is the one
     * that isDrawerOpen, openDrawer and the delayed close in selectItem act on.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.fms2_drawer_shadow, GravityCompat.START);

        this.drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {

            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

                // Any drawer state change (dragging, settling or idle) re-reads the login id, so
                // the account button follows account changes. Errors leave the old text.
                try {

                    if (accountButton != null)   {
                        accountButton.setText(UserConfig.INSTANCE.getLoginId(getActivity()));
                    }
                } catch (Exception e) {

                }

                }

            @Override
            public void onDrawerSlide(View view, float v) {

            }
        });
    }

    /**
     * closeDrawers closes every drawer in the layout, whereas openDrawer opens only drawerView.
     */
    public void closeDrawer() {
        if (this.drawerLayout != null) {
            this.drawerLayout.closeDrawers();
        }
    }

    public void openDrawer() {
        if (this.drawerLayout != null) {
            this.drawerLayout.openDrawer(drawerView);
        }
    }

    private ActionBar getActionBar2() {
        return getActivity().getActionBar();
    }

    private void setupActionBar() {
        ActionBar localActionBar = getActionBar2();
        localActionBar.setDisplayShowTitleEnabled(true);
        localActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        localActionBar.setTitle(R.string.app_name);
    }

    public interface DrawerCallbacks {
    	
        void onItemSelected(int position);
    }

    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    private boolean drawerLearned;


    /**
     * Binds each list row to its title, a per-position icon and, for the first two positions, a
     * badge count.
     */
    class DrawerAdapter extends ArrayAdapter<String> {

        public DrawerAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {

            super(context, textViewResourceId, objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // Reuses the recycled row when one is given and inflates a fresh row only when
            // convertView is null.
            if (v == null) {

                LayoutInflater vi;

                vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                v = vi.inflate(R.layout.fms2_drawer_listview_row, null);

            }

            try {

                String o = getItem(position);

                ImageView tvIcon = (ImageView)v.findViewById(R.id.img);

                TextView textView = (TextView)v.findViewById(R.id.tilte);

                TextView textNumberView = (TextView)v.findViewById(R.id.txt_notic_number);

                textView.setText(o);

                String prefix = "(";

                String suffix = ")";


                // Only positions 0 to 3 set an icon. Badge text is written only for positions 0
                // and 1.
                switch (position) {
                 case 0:

                     tvIcon.setImageResource(R.drawable.fms2_drawer_item_icon_home_button_select);

                     // For example, firstBadgeCount 3 shows "(3)", while 0 or a negative count
                     // clears the text.
                     textNumberView.setText(firstBadgeCount > 0 ? prefix + firstBadgeCount + suffix : "");


                     break;

                 case 1:

                     tvIcon.setImageResource(R.drawable.fms2_drawer_item_icon_cloud);

                     textNumberView.setText(secondBadgeCount > 0 ? prefix + secondBadgeCount + suffix : "");

                    break;

                 case 2:

                     tvIcon.setImageResource(R.drawable.fms2_drawer_item_icon_life);


                     break;

                 case 3:

                     tvIcon.setImageResource(R.drawable.fms2_drawer_item_icon_marketing);


                     break;

                 default:

                     break;

                }

                RelativeLayout mLayout = (RelativeLayout)v.findViewById(R.id.right);

                // Hides the right-hand section on every row.
                mLayout.setVisibility(View.GONE);

            } catch (Exception e) {

            }

            return v;

        }

    }

    /**
     * Redraws the rows so they pick up the current static badge counts. The catch also covers
     * calls made before onCreateView has created the adapter.
     */
    public void refreshItems() {

        try {

            adapter.notifyDataSetChanged();

        } catch (Exception e) {


        }

    }
}
