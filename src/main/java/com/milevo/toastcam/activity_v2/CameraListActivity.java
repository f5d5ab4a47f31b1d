/*
 * Abstract base screen that shows the user's cameras in a list. setupList finds the list view,
 * attaches a ContentAdapter over an empty list, lets the subclass build its views and listeners,
 * and then asks appConfig to refresh the camera list. The result comes back later as a TaskParam
 * event on the main thread through onMessageEvent. That handler hides the progress view and either
 * shows a failure toast or appends the returned cameras to the adapter. ContentAdapter binds each
 * camera row through a ViewHolder and highlights rows whose service has expired.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.CameraListTaskParam;
import com.milevo.toastcam.task.params.TaskParam;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CameraListActivity extends BaseActivity {
    
    /**
     * showProgress toggles this view; if no subclass assigns it, showProgress does nothing.
     */
    public View loadingView                 = null;
    public ListView listView                = null; 
    public ContentAdapter adapter           = null;
    public DateFormat dateFormat            = null;

    @Override
    protected void onCreate(Bundle _icicle) {
        super.onCreate(_icicle);
        
        // The pattern is read from a string resource, so the format follows the app's localized
        // resources.
        dateFormat = new SimpleDateFormat(getResources().getString(R.string.short_date_format));
    }
    
    @Override
    public void showProgress(boolean _on) {
        
        if (loadingView != null) {
            if (_on) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Order matters: the adapter must be attached before initViews, initListeners and the request
     * run, because the request's result is added to this adapter. If the layout has no
     * content_list view, setAdapter throws and the catch skips every later step, including the
     * request.
     */
    public void setupList() {
        
        try {
            listView = (ListView) findViewById(R.id.content_list);
            adapter = new ContentAdapter(getApplicationContext(), R.layout.list_item_v2, new ArrayList<ContentData>());
            listView.setAdapter(adapter);
            
            initViews();
            initListeners();
            
            requestCameraList();
        } catch (Exception e) {}
    }
    
    
    
    @Override
    public void finish() {
        super.finish();
    }

    
    /**
     * These are subclass hooks; setupList calls initViews and then initListeners once the adapter
     * is attached.
     */
    public abstract void onDestroyData(); // must override
    public abstract void initViews(); // must override
    public abstract void initListeners(); // must override
    
    /**
     * The list is not returned here; it arrives later as a TaskParam event handled by
     * onMessageEvent.
     */
    public void requestCameraList() {
        appConfig.requestCameraListRefresh();
    }

    
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam _data) {
        
        if (_data != null) {
            try {
                // Type 41 with function 15 is handled as a failed camera list request; other
                // function codes are ignored on both branches.
                if (_data.getType() == 41) {
                    switch (_data.getFuntinType()) {
                        case 15 :
                            showProgress(false);
                            showBottomToast(getResources().getString(R.string.camera_list_fail));
                            break;
                        default :
                            break;
                    }
                } else {
                    switch (_data.getFuntinType()) {
                        case 15 : // cam list
                            showProgress(false);
                            
                            try {
                                // The cast throws for any other TaskParam subclass that carries
                                // function 15, and the catch turns that into the failure toast.
                                CameraListTaskParam param = (CameraListTaskParam) _data;
                                
                                // update new items
                                for (int i = 0; i < param.dataArray.size(); i++) {
                                    // Entries whose camera ID is add_cam, in any letter case, are
                                    // skipped and never reach the adapter.
                                    if (!"add_cam".equalsIgnoreCase(param.dataArray.get(i).getIpcamID())) {
                                        adapter.add(param.dataArray.get(i));
                                    }
                                }
                                
                             } catch (Exception e) {
                                 showBottomToast(getResources().getString(R.string.camera_list_fail));
                             }
                            
                            break;
                        default :

                            break;
                    }
                }
            } catch (Exception e) {
                
            }
        }
    }

    /**
     * 
     * @brief list adapter
     * 
     */
    public class ContentAdapter extends ArrayAdapter<ContentData> {

        private Context context;
        private ArrayList<ContentData> items;
        /**
         * Holds the item bound by the most recent getView call; it is shared by all rows and
         * overwritten on every bind.
         */
        private ContentData currentItem = null;
        
        /**
         * The same list is passed to ArrayAdapter, which keeps it as its backing store, so items
         * also holds everything added through add().
         */
        public ContentAdapter(Context _context, int _res, ArrayList<ContentData> _datas){
            super(_context, _res, _datas);

            this.context = _context;
            this.items = _datas;
        }
        
        @Override
        public ContentData getItem(int _index) {
            return items.get(_index);
        }
        
        @Override
        public int getCount() {
            return items.size();
        }
          

        @Override
        public View getView(int _pos, View _reuse, ViewGroup _parent) {
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups only run when a new row is inflated.
            View v = _reuse;
            ViewHolder holder;
                
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
                v = vi.inflate(R.layout.list_item_v2, null);
                
                holder = new ViewHolder();
                holder.titleView = (TextView) v.findViewById(R.id.title);
                holder.dateView = (TextView) v.findViewById(R.id.date);
                holder.statusView = (TextView) v.findViewById(R.id.status);
                holder.indicatorView = v.findViewById(R.id.indicator);
                v.setTag(holder);
            } else {
                  holder = (ViewHolder) v.getTag();
            }
                
            currentItem = getItem(_pos);
            
            try {
                // 제목
                holder.titleView.setText(currentItem.getNickName());
                
                // 기간
                holder.dateView.setText(String.format(getResources().getString(currentItem.getTypeNameResId()), String.valueOf(currentItem.getServiceTime())));
                
                // A row counts as expired when the service flag says so or when the current time
                // in milliseconds has reached getCloudEndDate. For example, an end of 5000 with a
                // current time of 5000 is already expired. Expired rows get the button text colour
                // and a visible indicator.
                if (currentItem.isServiceExpired() || (new Date().getTime() >= currentItem.getCloudEndDate())) {
                    holder.dateView.setTextColor(getResources().getColor(R.color.list_button_text));
                    holder.statusView.setText("");
                    holder.indicatorView.setVisibility(View.VISIBLE);
                } else {
                    holder.statusView.setText("");
                    holder.dateView.setTextColor(getResources().getColor(R.color.text_black));
                    holder.indicatorView.setVisibility(View.GONE);
                }
            } catch (Exception e) { }

            return v;
        }

    }
    
    /**
     * Caches the four child views of one row so that getView does not search for them again when
     * the row is reused.
     */
    static class ViewHolder {
        TextView titleView;
        TextView dateView;
        TextView statusView;
        View indicatorView;
    }
    
}
