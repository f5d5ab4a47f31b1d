package com.milevo.toastcam.activity_v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.milevo.toastcam.R;
import com.milevo.toastcam.data.ClipData2;
import com.milevo.toastcam.data.ContentData;

import java.util.ArrayList;

/**
 * The home screen's list: own cameras, cameras shared with the user, demo cameras (shown only
 * when there is nothing else) and clips, one titled section each, in the header layout.
 */
public class PhoneFragment extends ClipListFragment {

    private View cameraSection;
    private View archivedSection;
    private View pendingSection;
    private View clipSection;

    public static PhoneFragment newInstance(int _sectionNumber) {
        PhoneFragment fragment = new PhoneFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SECTION_NUMBER, _sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        View root = _inflater.inflate(R.layout.fragment_phone, _container, false);
        activity = (MainActivity) getActivity();
        containerView = (ViewGroup) root;
        contentView = root.findViewById(R.id.phone_loading);
        headerLayout = (LinearLayout) root.findViewById(R.id.phone_sections);
        noClipLayout = (LinearLayout) root.findViewById(R.id.phone_empty);
        scrollView = (ScrollView) root.findViewById(R.id.phone_scroll);
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.phone_refresh);
        swipeRefresh.setOnRefreshListener(() -> reload(true));
        // the home's menu opens the drawer with its badges redrawn
        root.findViewById(R.id.phone_menu).setOnClickListener(v -> activity.refreshNavigationDrawer());
        return root;
    }

    @Override
    public void onActivityCreated(Bundle _savedInstanceState) {
        super.onActivityCreated(_savedInstanceState);
        reload(false);
    }

    @Override
    public void updateCameraSection() {
        cameraSection = buildCameraSection(R.string.phone_section_cameras, listItems);
    }

    @Override
    public void updateArchivedSection() {
        archivedSection = buildCameraSection(R.string.phone_section_shared, archivedItems);
    }

    @Override
    public void updatePendingSection() {
        pendingSection = buildCameraSection(R.string.phone_section_demo, pendingItems);
    }

    @Override
    public void updateClipSection() {
        LinearLayout section = newSection(R.string.phone_section_clips);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (ClipData2 clip : clipItems) {
            View row = inflater.inflate(R.layout.item_phone_clip, section, false);
            section.addView(bindClipItem(row, clip));
        }
        clipSection = section;
    }

    /** Types as ClipListFragment numbers them: 1 cameras, 2 pending, 3 archived, 4 clips. */
    @Override
    public void showSection(int _type) {
        View section = null;
        switch (_type) {
            case 1:
                section = cameraSection;
                break;
            case 2:
                section = pendingSection;
                break;
            case 3:
                section = archivedSection;
                break;
            case 4:
                section = clipSection;
                break;
        }
        if (section != null && headerLayout != null) {
            if (section.getParent() != null)
                ((ViewGroup) section.getParent()).removeView(section);
            headerLayout.addView(section);
        }
    }

    private LinearLayout newSection(int _titleRes) {
        LinearLayout section = new LinearLayout(activity);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView title = (TextView) activity.getLayoutInflater().inflate(R.layout.item_phone_section_title, section, false);
        title.setText(_titleRes);
        section.addView(title);
        return section;
    }

    private View buildCameraSection(int _titleRes, ArrayList<ContentData> _items) {
        LinearLayout section = newSection(_titleRes);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (final ContentData item : _items) {
            if (item == null)
                continue;
            View row = inflater.inflate(R.layout.item_phone_camera, section, false);
            ((TextView) row.findViewById(R.id.phone_camera_name)).setText(item.getNickName());
            ImageView thumb = (ImageView) row.findViewById(R.id.phone_camera_thumb);
            String url = item.getThumbnailUrl();
            if (url != null && url.trim().length() > 0)
                Glide.with(activity).load(url.trim()).into(thumb);
            row.setOnClickListener(v -> activity.playContent(item, "", false, 0L));
            section.addView(row);
        }
        return section;
    }
}
