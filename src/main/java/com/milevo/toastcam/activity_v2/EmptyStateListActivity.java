/*
 * An abstract list screen base with a tappable empty view, an optional loading view and a
 * swipe-to-refresh layout. Its subclass supplies loadData. bindViews must run before
 * setupListeners, because setupListeners uses emptyView and swipeRefreshLayout without null
 * checks. A tap on the empty view or a swipe clears the adapter, if one is set, and then calls
 * loadData.
 */
package com.milevo.toastcam.activity_v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;

public abstract class EmptyStateListActivity extends BaseActivity {

    public View emptyView = null;
    public View loadingView = null;
    public TextView messageView = null;
    protected SwipeRefreshLayout swipeRefreshLayout;
    public ArrayAdapter adapter = null;

    /**
     * Reload the list content
     */
    public abstract void loadData();

    /**
     * Hides the empty view before reloading so it does not sit over the content that loadData
     * brings back. Any exception from clearing the adapter is swallowed, so loadData always runs.
     */
    private void clearAndReload(View view) {
        emptyView.setVisibility(View.GONE);
        try {
            if (adapter != null) {
                adapter.clear();
            }
        } catch (Exception e2) {
            // pass
        }
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Show progress
     * @param _show
     */
    @Override
    public void showProgress(boolean _show) {
        // When the layout has no loadingView, findViewById in bindViews leaves it null, and the
        // progress indicator falls back to the one in BaseActivity.
        if(loadingView != null) {
            if(_show) {
                loadingView.setVisibility(View.VISIBLE);
            }
            else {
                loadingView.setVisibility(View.GONE);
            }
        }
        else {
            super.showProgress(_show);
        }
    }

    /**
     * Setup button listeners
     */
    public void setupListeners() {
        emptyView.setOnClickListener(view -> {
            clearAndReload(view);
        });
        // A swipe does the same clear-then-load as clearAndReload, except that the empty view's
        // visibility is left as it is.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if(adapter != null) {
                        adapter.clear();
                    }
                }
                catch(Exception e) {
                    // pass
                }
                loadData();
            }
        });
    }

    /**
     * Each lookup gives null if the id is missing from the subclass's layout; only a null
     * loadingView is handled, through the showProgress fallback.
     */
    public void bindViews() {
        emptyView = findViewById(R.id.zero_button);
        loadingView = findViewById(R.id.loadingView);
        messageView = (TextView)findViewById(R.id.txt_caution);
        swipeRefreshLayout = findViewById(R.id.swipe_main);
    }

}
