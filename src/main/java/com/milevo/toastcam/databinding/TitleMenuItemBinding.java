/*
 * Binds the title_menu_item layout to typed fields. inflate inflates without attaching, optionally
 * adds the root to the parent, and calls bind, which finds the icon, the two text views, the title
 * image and the menu area by id in a fixed order. The title area is not looked up: it is the root
 * view itself, so titleArea and getRoot() return the same object. A missing child stops bind with
 * a NullPointerException naming that id.
 */
package com.milevo.toastcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milevo.toastcam.R;

public final class TitleMenuItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView titleIcon;
    @NonNull
    public final LinearLayout menuArea;
    @NonNull
    public final RelativeLayout titleArea;
    /**
     * Parameter names follow the layout ids: tvTermi goes to termsText, and tvTitleBi, an
     * ImageView, goes to titleIcon.
     */
    private TitleMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
        @NonNull TextView tvTermi, @NonNull TextView tvTitle, @NonNull ImageView tvTitleBi,
        @NonNull LinearLayout viewMenuArea, @NonNull RelativeLayout viewTitleArea) {
        this.rootLayout = rootView;
        this.icon = imgIcon;
        this.termsText = tvTermi;
        this.titleText = tvTitle;
        this.titleIcon = tvTitleBi;
        this.menuArea = viewMenuArea;
        this.titleArea = viewTitleArea;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false applies the parent's layout params without adding
        // the view; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.title_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order img_icon, tv_termi, tv_title, tv_title_bi, view_menu_area; the
        // first that returns null ends the block with id naming it.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_termi;
            TextView tvTermi = ViewBindings.findChildViewById(rootView, id);
            if (tvTermi == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_bi;
            ImageView tvTitleBi = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBi == null) {
                break missingId;
            }

            id = R.id.view_menu_area;
            LinearLayout viewMenuArea = ViewBindings.findChildViewById(rootView, id);
            if (viewMenuArea == null) {
                break missingId;
            }

            // Reuses the root instead of a lookup, so a root that is not a RelativeLayout fails
            // here with a ClassCastException before the constructor runs.
            RelativeLayout viewTitleArea = (RelativeLayout) rootView;

            return new TitleMenuItemBinding((RelativeLayout) rootView, imgIcon, tvTermi, tvTitle,
                    tvTitleBi, viewMenuArea, viewTitleArea);
        }
        // Reached only after a break; getResourceName gives the full package:type/entry name used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
