/*
 * Handles the OK button of the confirm dialog built by ClipActivity.showConfirmDialog. It gathers
 * the ids of marked clips into one comma list and passes it to appConfig.deleteClips in a single
 * call, or shows a toast when none are marked.
 */
package com.milevo.toastcam.activity_v2;

import android.content.DialogInterface;

import com.milevo.toastcam.R;
import com.milevo.toastcam.data.ClipData2;

class ShareClickListener implements DialogInterface.OnClickListener {

    /**
     * Activity whose adapter and appConfig the click reads.
     */
    final ClipActivity clipActivity;
    ShareClickListener(final ClipActivity clipActivity) {
        this.clipActivity = clipActivity;
    }


    @Override
    public void onClick( DialogInterface dialog, int which ) {
        StringBuffer clipIds = new StringBuffer();

        ClipData2 clipData;

        // Each pass goes through the static getClipAdapter. Ids are joined with a trailing comma,
        // so clips a and b give "a,b,", and rows that throw on cast or read are skipped.
        for(int i = 0; i<ClipActivity.getClipAdapter(clipActivity).getClipCount(); i++){
            try
            {
                clipData = (ClipData2) ClipActivity.getClipAdapter(clipActivity).getItem(i);
                if(clipData.isChecked()) {
                    clipIds.append(clipData.getClipId() + ",");
                }
            }
            catch(Exception e)
            {

            }

        }

        // An empty id list means no selection.
        if(clipIds.length()==0){
            clipActivity.showBottomToast(clipActivity.getResources().getString(R.string.str_ability_2_deleted_or_select));
            return;
        }

        // Unlike shareSelectedClips, this sets no counters or progress view before sending.
        clipActivity.appConfig.deleteClips(clipIds.toString());
    }
}
