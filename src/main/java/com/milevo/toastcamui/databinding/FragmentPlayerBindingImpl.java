/*
 * Keeps the player fragment's views in step with a PlayerFragmentViewModel and a
 * PlayerActivityViewModel, and sends the fragment's clicks back to them. The setters and the
 * LiveData observers only set bits in mDirtyFlags under a lock and ask for a rebind.
 * executeBindings then takes and clears those bits, reads only the inputs whose bits are set,
 * moves its LiveData observers onto the current objects and pushes the derived drawables, texts,
 * colours and visibilities to the views. Each click goes through a ClickListener that carries a
 * fixed integer id into _internalCallbackOnClick, which calls the view model. The constructor must
 * map the views, clear their tags and create every listener before its closing invalidateAll call
 * asks for the first bind.
 */
package com.milevo.toastcamui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.milevo.toastcamcore.net.model.Camera;
import com.milevo.toastcamui.AppResources;
import com.milevo.toastcamui.BR;
import com.milevo.toastcamui.player.PlayerActivityViewModel;
import com.milevo.toastcamui.player.PlayerFragmentViewModel;
import com.milevo.toastcamui.player.model.CameraInfo;

import java.text.Format;
import java.util.Map;
import java.util.Set;

import app.binding.BrightnessBarBindings;
import app.binding.TimelineViewBindings;
import app.binding.ImageViewBindings;
import app.binding.TextViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FragmentPlayerBindingImpl extends FragmentPlayerBinding implements com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback {

    /**
     * No included sub-layouts are passed to mapBindings, so every slot of the bindings array comes
     * from this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 46 to 56 of the bindings array, so mapBindings can fill
     * those slots by looking the views up by id. The constructor casts the same slot numbers:
     * video_view at 46 becomes the last argument passed to super, and iv_thumbnail at 54 is cast
     * to ImageView. A slot number changed here must be changed in the constructor as well.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.video_view, 46);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.area_layout, 47);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.people_area_view, 48);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.table_area_view, 49);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.overlay_frame, 50);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.overlay_portrait, 51);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.overlay_landscape, 52);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.ly_bottom, 53);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.iv_thumbnail, 54);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.ly_controls_landscape, 55);
        sViewsWithIds.put(com.milevo.toastcamui.AppResources.ViewIds.ly_controls_portrait, 56);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Each mboundViewN holds the view from slot N of the bindings array. Unlike the views passed
     * to super, these stay private to this class. Each one is assigned once in the constructor,
     * before any bind runs.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.ImageView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.ImageView mboundView34;
    @NonNull
    private final android.widget.ImageButton mboundView36;
    @NonNull
    private final android.widget.ImageButton mboundView41;
    @NonNull
    private final android.widget.ImageButton mboundView42;
    @NonNull
    private final android.widget.ImageButton mboundView43;
    @NonNull
    private final android.widget.ImageButton mboundView44;
    @NonNull
    private final android.widget.ImageButton mboundView45;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Each mCallbackN is a ClickListener built in the constructor with id N minus 56. mCallback82
     * carries 26, for example, and _internalCallbackOnClick switches on that id. Which view gets
     * which listener is decided by the setOnClickListener calls in executeBindings, not by the
     * number in the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // dirty flag
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the root view and fills a 57-slot array, indices 0 to 56. Views it finds
     * by binding tag go in their tagged slots, and the views listed in sViewsWithIds go in slots
     * 46 to 56. The private constructor then takes that array apart.
     */
    public FragmentPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to super is the number of observable local fields, ids 0 to 15. The same ids
     * are used by onFieldChange and by every updateLiveDataRegistration call. The bindings slots
     * are cast in the order the base class constructor expects, so a change in a view's type or
     * slot in the layout has to be matched here.
     */
    private FragmentPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (android.widget.FrameLayout) bindings[47]
            , (com.milevo.toastcamui.player.view.BrightnessBar) bindings[11]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[50]
            , (com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView) bindings[48]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioGroup) bindings[35]
            , (com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView) bindings[49]
            , (com.milevo.toastcamui.player.view.timeline.TimelineView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (com.milevo.toastcamui.player.view.ToastCamVideoView) bindings[46]
            );
        // mapBindings found these views through their tags. Clearing each tag after mapping leaves
        // it free for other code. The id-mapped views in slots 46 to 56 were found by id and are
        // not touched here.
        this.brightnessBar.setTag(null);
        this.btBrightness.setTag(null);
        this.btCalendarLandscape.setTag(null);
        this.btEventNextLandscape.setTag(null);
        this.btEventPrevLandscape.setTag(null);
        this.btFilter.setTag(null);
        this.btFit.setTag(null);
        this.btOrientation.setTag(null);
        this.btPlay.setTag(null);
        this.btPtz.setTag(null);
        this.btScreenshot.setTag(null);
        this.btZoomlevelLandscape.setTag(null);
        this.btnCameraAiAreaModify.setTag(null);
        this.btnCameraPeopleArea.setTag(null);
        this.btnCameraTableArea.setTag(null);
        this.container.setTag(null);
        this.ivState.setTag(null);
        this.lyCloudLandscape.setTag(null);
        this.lyCloudPortrait.setTag(null);
        // The private bound views are read from the same array slots their names carry and have
        // their tags cleared in the same way as the inherited views above.
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.ImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.widget.ImageButton) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView41 = (android.widget.ImageButton) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.ImageButton) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.ImageButton) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.ImageButton) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.ImageButton) bindings[45];
        this.mboundView45.setTag(null);
        this.rb10m.setTag(null);
        this.rb1d.setTag(null);
        this.rb1h.setTag(null);
        this.rb6h.setTag(null);
        this.rgZoomlevel.setTag(null);
        this.timeline.setTag(null);
        this.tvLive.setTag(null);
        this.tvSpeed.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // inflated view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 14);
        // Each listener holds this binding and a fixed id. The id, not the field name, picks the
        // branch in _internalCallbackOnClick: mCallback82 carries 26, which ends in
        // selectFilterType for rb6h. The listeners are created once here and attached to views
        // only on a full-invalidate pass of executeBindings.
        mCallback82 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 26);
        mCallback83 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 27);
        mCallback71 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 15);
        mCallback80 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 24);
        mCallback81 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 25);
        mCallback59 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 3);
        mCallback69 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 13);
        mCallback57 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 1);
        mCallback58 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 2);
        mCallback67 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 11);
        mCallback79 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 23);
        mCallback68 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 12);
        mCallback65 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 9);
        mCallback77 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 21);
        mCallback64 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 8);
        mCallback78 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 22);
        mCallback66 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 10);
        mCallback87 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 31);
        mCallback74 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 18);
        mCallback86 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 30);
        mCallback62 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 6);
        mCallback76 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 20);
        mCallback88 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 32);
        mCallback63 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 7);
        mCallback75 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 19);
        mCallback72 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 16);
        mCallback84 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 28);
        mCallback60 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 4);
        mCallback85 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 29);
        mCallback61 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 5);
        mCallback73 = new com.milevo.toastcamui.generated.callback.ClickListener(this, 17);
        // Called last, after every listener field has been set, because the first executeBindings
        // pass attaches these listeners to the views.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the full-refresh bit 0x40000, replacing the -1L start value. Every
     * block mask in executeBindings includes this bit, so the next pass recomputes every view. The
     * click listeners are attached only on a pass where this bit is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings instead of running it now, so several changes made close
        // together can be applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Both flag words are read under the same lock the setters and field handlers use, so a
        // bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter. It returns false for any other id so the
     * caller can tell the variable does not belong to this layout. A value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.milevo.toastcamui.player.PlayerFragmentViewModel) variable);
        }
        else if (BR.activityViewModel == variableId) {
            setActivityViewModel((com.milevo.toastcamui.player.PlayerActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.milevo.toastcamui.player.PlayerFragmentViewModel ViewModel) {
        // Bit 0x10000 is in the mask of every block that reads the fragment view model. A new
        // instance therefore makes the next pass re-read all of its values and move the LiveData
        // registrations to the new instance's LiveData. Passing null makes every such value fall
        // back to its default: false, 0 or null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.milevo.toastcamui.player.PlayerActivityViewModel ActivityViewModel) {
        // Bit 0x20000 appears only in the orientation mask 0x61000, so replacing the activity view
        // model re-reads isLandscape and nothing else.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    /**
     * Called when a LiveData observed under localFieldId changes. Id i sets bit 1 << i: id 12, the
     * activity view model's isLandscape, sets 0x1000, and id 15 sets 0x8000. A true result makes
     * the base class request a rebind. Ids outside 0 to 15 return false and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimelineFilterable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSpeed((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelZoomLevelSelectedId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTimelineColorMap((androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeViewModelIsLive((com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTimelineIgnoredEventSet((androidx.lifecycle.MutableLiveData<java.util.Set<java.lang.String>>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPlayOrPause((com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTimelineVisibleEventSet((androidx.lifecycle.MutableLiveData<java.util.Set<java.lang.String>>) object, fieldId);
            case 8 :
                return onChangeViewModelTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 9 :
                return onChangeViewModelCamera((androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera>) object, fieldId);
            case 10 :
                return onChangeViewModelPrevSeekButton((com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelZoomLevelLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeActivityViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelNextSeekButton((com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelCameraInfo((androidx.lifecycle.MutableLiveData<com.milevo.toastcamui.player.model.CameraInfo>) object, fieldId);
            case 15 :
                return onChangeViewModelIsScreenFit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below reacts only to BR._all, the field id a LiveData change is reported with.
     * Any other fieldId leaves the flags as they are and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelTimelineFilterable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTimelineFilterable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls inside the isLive block's mask 0x50012, so a speed change re-runs that block,
     * which decides whether the speed is read at all.
     */
    private boolean onChangeViewModelSpeed(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomLevelSelectedId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelZoomLevelSelectedId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimelineColorMap(androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, java.lang.Integer>> ViewModelTimelineColorMap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives both the live badge values (mask 0x50010) and the speed text (mask 0x50012),
     * because the text shows 1 while live.
     */
    private boolean onChangeViewModelIsLive(com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean> ViewModelIsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimelineIgnoredEventSet(androidx.lifecycle.MutableLiveData<java.util.Set<java.lang.String>> ViewModelTimelineIgnoredEventSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlayOrPause(com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean> ViewModelIsPlayOrPause, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimelineVisibleEventSet(androidx.lifecycle.MutableLiveData<java.util.Set<java.lang.String>> ViewModelTimelineVisibleEventSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads the timestamp and both formats, and then rewrites all four date and time
     * texts.
     */
    private boolean onChangeViewModelTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelTimestamp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCamera(androidx.lifecycle.MutableLiveData<com.milevo.toastcamcore.net.model.Camera> ViewModelCamera, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrevSeekButton(com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean> ViewModelPrevSeekButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomLevelLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelZoomLevelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only handler for the activity view model. Its bit 0x1000 lies outside the
     * 0x5efff guard, so an orientation change runs only the 0x61000 block.
     */
    private boolean onChangeActivityViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityViewModelIsLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextSeekButton(com.milevo.toastcamui.player.DistinctLiveData<java.lang.Boolean> ViewModelNextSeekButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCameraInfo(androidx.lifecycle.MutableLiveData<com.milevo.toastcamui.player.model.CameraInfo> ViewModelCameraInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsScreenFit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsScreenFit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock before any work is done. A change that
        // arrives during the pass sets fresh bits and requests another pass instead of being lost.
        // The method works in two phases: it first computes every value whose mask matches, and
        // then it applies those values to the views under the same masks.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Local copies keep one view model for the whole pass even if a setter runs on another
        // thread in the middle of it.
        PlayerFragmentViewModel viewModel = mViewModel;
        PlayerActivityViewModel activityViewModel = mActivityViewModel;
        // These defaults reach a view only when their block ran, because each apply step below
        // tests the same mask as the block that computes its value.
        int zoomLevelSelectedId = 0;
        Map<String, Integer> timelineColorMap = null;
        Drawable tableAreaDrawable = null;
        Drawable peopleAreaDrawable = null;
        float nextSeekAlpha = 0.0f;
        float prevSeekAlpha = 0.0f;
        Format dateFormat = null;
        Format timeFormat = null;
        Long timestamp = null;
        boolean timestampIsNull = false;
        String zoomLevelTextColor = null;
        String calendarTintColor = null;
        String eventButtonTintColor = null;
        int liveTextSize = 0;
        Drawable landscapeLiveIcon = null;
        String landscapeLiveText = null;
        Drawable landscapeLiveBackground = null;
        int landscapeLiveTextColor = 0;
        Drawable liveIcon = null;
        String liveText = null;
        Drawable liveBackground = null;
        int liveTextColor = 0;
        int liveVisibility = 0;
        boolean isLive = false;
        Set<String> ignoredEventSet = null;
        Set<String> visibleEventSet = null;
        Drawable playDrawable = null;
        Drawable landscapePlayDrawable = null;
        Drawable stateDrawable = null;
        String zoomLevelLabel = null;
        String cloudTitlePortrait = null;
        String cloudDescriptionPortrait = null;
        String cloudTitleLandscape = null;
        boolean cloudClickable = false;
        int cloudIconVisibility = 0;
        int speedVisibility = 0;
        Drawable fitDrawable = null;
        Drawable filterDrawable = null;
        Function1<Float, Unit> brightnessChangedListener = null;

        // 0x5efff covers bits 0 to 11 and 13 to 15 (the fragment view model's LiveData), 0x10000
        // and 0x40000. Bit 12 and 0x20000 are left out because they belong to the activity view
        // model block further down.
        if ((dirtyFlags & 0x5efffL) != 0) {
            if ((dirtyFlags & 0x50001L) != 0) {
                // Reads getSoundOn. A null view model, LiveData or value unboxes to false, which
                // selects filter_off for btFilter.
                LiveData timelineFilterable = null;
                if (viewModel != null) {
                    // read viewModel.timelineFilterable
                    timelineFilterable = viewModel.getSoundOn();
                }
                // Points observer slot 0 at this LiveData, or clears it when null. Later changes
                // come back through onFieldChange case 0 as bit 0x1.
                updateLiveDataRegistration(0, timelineFilterable);
                boolean timelineFilterableValue = ViewDataBinding.safeUnbox(timelineFilterable != null ? (Boolean) timelineFilterable.getValue() : null);
                if ((dirtyFlags & 0x50001L) != 0) {
                    if (timelineFilterableValue) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }
                filterDrawable = AppCompatResources.getDrawable(btFilter.getContext(),
                        timelineFilterableValue ? AppResources.Drawables.filter_on : AppResources.Drawables.filter_off);
            }
            // The formats come from plain getters and are re-read only when this mask fires. Only
            // the timestamp from getLastPlayTime is observed, in slot 8.
            if ((dirtyFlags & 0x50100L) != 0) {
                LiveData timestampData = null;
                if (viewModel != null) {
                    dateFormat = viewModel.getDateFormat();
                    // read viewModel.timestamp
                    timestampData = viewModel.getLastPlayTime();
                    timeFormat = viewModel.getTimeFormat();
                }
                updateLiveDataRegistration(8, timestampData);
                if (timestampData != null) {
                    // read viewModel.timestamp.getValue()
                    timestamp = (Long) timestampData.getValue();
                }
                // The null check is kept for the formatting step further down, which uses the
                // current clock in place of a missing timestamp.
                timestampIsNull = timestamp == null;
                if ((dirtyFlags & 0x50100L) != 0) {
                    if (timestampIsNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // The selected zoom id comes from getTimeRange. A null view model, LiveData or value
            // unboxes to 0, and that 0 is what rgZoomlevel receives.
            if ((dirtyFlags & 0x50004L) != 0) {
                LiveData zoomLevelSelectedIdData = null;
                if (viewModel != null) {
                    // read viewModel.zoomLevelSelectedId
                    zoomLevelSelectedIdData = viewModel.getTimeRange();
                }
                updateLiveDataRegistration(2, zoomLevelSelectedIdData);
                zoomLevelSelectedId = ViewDataBinding.safeUnbox(zoomLevelSelectedIdData != null ? (Integer) zoomLevelSelectedIdData.getValue() : null);
            }
            // The colour map from getEventCounts is passed on unchanged and may be null. Slot 3
            // keeps it observed.
            if ((dirtyFlags & 0x50008L) != 0) {
                LiveData timelineColorMapData = null;
                if (viewModel != null) {
                    // read viewModel.timelineColorMap
                    timelineColorMapData = viewModel.getEventCounts();
                }
                updateLiveDataRegistration(3, timelineColorMapData);
                if (timelineColorMapData != null) {
                    timelineColorMap = (Map<String, Integer>) timelineColorMapData.getValue();
                }
            }
            // Mask 0x50000 matches only a new fragment view model or a full invalidate. The plain
            // getters read here are not observed, so a change inside the view model reaches these
            // views only when it is set again or invalidateAll runs.
            if ((dirtyFlags & 0x50000L) != 0) {
                Boolean tableAreaMode = null;
                Boolean peopleAreaMode = null;
                boolean controlEnabled = false;
                if (viewModel != null) {
                    brightnessChangedListener = viewModel.getBrightnessListener();
                    tableAreaMode = viewModel.getPausedValue();
                    peopleAreaMode = viewModel.getMutedValue();
                    controlEnabled = viewModel.isPtzAvailable();
                }
                if ((dirtyFlags & 0x50000L) != 0) {
                    if (controlEnabled) {
                            dirtyFlags |= 0x400400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200200000000000L;
                    }
                }
                // A null paused or muted value unboxes to false, which picks the table_area_off
                // and people_area_off drawables.
                boolean tableAreaModeValue = ViewDataBinding.safeUnbox(tableAreaMode);
                boolean peopleAreaModeValue = ViewDataBinding.safeUnbox(peopleAreaMode);
                // Worked example: with isPtzAvailable false, the event buttons get tint "#555555",
                // the calendar gets "#A6A6A6" and the zoom label text gets "#666666". With it
                // true, the event tint is null and the other two become "#ffffff" and "#d4d4d4".
                eventButtonTintColor = controlEnabled ? null : "#555555";
                calendarTintColor = controlEnabled ? "#ffffff" : "#A6A6A6";
                zoomLevelTextColor = controlEnabled ? "#d4d4d4" : "#666666";
                if ((dirtyFlags & 0x50000L) != 0) {
                    if (tableAreaModeValue) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                tableAreaDrawable = AppCompatResources.getDrawable(btnCameraTableArea.getContext(),
                        tableAreaModeValue ? AppResources.Drawables.table_area_on : AppResources.Drawables.table_area_off);
                peopleAreaDrawable = AppCompatResources.getDrawable(btnCameraPeopleArea.getContext(),
                        peopleAreaModeValue ? AppResources.Drawables.people_area_on : AppResources.Drawables.people_area_off);
            }
            // The mask includes the speed bit 0x2, so a speed change re-runs this block to decide
            // again whether speed is read. The live badge work inside, under 0x50010, runs only
            // when isLive, the view model or the full-refresh bit changed.
            if ((dirtyFlags & 0x50012L) != 0) {
                LiveData isLiveData = null;
                if (viewModel != null) {
                    // read viewModel.isLive
                    isLiveData = viewModel.getPlaying();
                }
                updateLiveDataRegistration(4, isLiveData);
                Boolean isLiveValue = null;
                if (isLiveData != null) {
                    // read viewModel.isLive.getValue()
                    isLiveValue = (Boolean) isLiveData.getValue();
                }
                // isLive becomes false when the view model, the LiveData or its value is null. The
                // raw isLiveValue is kept for the visibility decision below.
                isLive = ViewDataBinding.safeUnbox(isLiveValue);
                if ((dirtyFlags & 0x50010L) != 0) {
                    if (isLive) {
                            dirtyFlags |= 0x0144100010400000L;
                    }
                    else {
                            dirtyFlags |= 0x80A2080008200000L;
                    }
                }
                if ((dirtyFlags & 0x50012L) != 0) {
                    // the speed is only read when not live
                    if (isLive) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // When live: no background, the ic_live icon, the live_on string and colour, and
                // text size 13. When not live: a live background drawable, no icon, live_off, and
                // size 12. The portrait badge tvLive and the landscape badge mboundView16 get
                // matching values from their own contexts and resources.
                if ((dirtyFlags & 0x50010L) != 0) {
                    liveBackground = isLive ? null : AppCompatResources.getDrawable(tvLive.getContext(), AppResources.Drawables.live_background);
                    liveTextSize = isLive ? 13 : 12;
                    landscapeLiveIcon = isLive ? AppCompatResources.getDrawable(this.mboundView16.getContext(), AppResources.Drawables.ic_live) : null;
                    landscapeLiveText = this.mboundView16.getResources().getString(isLive ? AppResources.Strings.live_on : AppResources.Strings.live_off);
                    liveIcon = isLive ? AppCompatResources.getDrawable(tvLive.getContext(), AppResources.Drawables.ic_live) : null;
                    landscapeLiveTextColor = ViewDataBinding.getColorFromResource(this.mboundView16, isLive ? AppResources.Colors.live_on : AppResources.Colors.live_off);
                    liveTextColor = ViewDataBinding.getColorFromResource(tvLive, isLive ? AppResources.Colors.live_on : AppResources.Colors.live_off);
                    landscapeLiveBackground = isLive ? null : AppCompatResources.getDrawable(this.mboundView16.getContext(), AppResources.Drawables.live_background_landscape);
                    liveText = tvLive.getResources().getString(isLive ? AppResources.Strings.live_on : AppResources.Strings.live_off);
                    if (isLiveValue == null) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    // Visibility depends on the raw Boolean, not on isLive. A null value hides
                    // tvLive and mboundView12 with GONE, while false still shows them, in the off
                    // style.
                    liveVisibility = isLiveValue == null ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x50020L) != 0) {
                LiveData ignoredEventSetData = null;
                if (viewModel != null) {
                    // read viewModel.timelineIgnoredEventSet
                    ignoredEventSetData = viewModel.getSelectedEventTypes();
                }
                updateLiveDataRegistration(5, ignoredEventSetData);
                if (ignoredEventSetData != null) {
                    ignoredEventSet = (Set<String>) ignoredEventSetData.getValue();
                }
            }
            // The value from getExpanded picks ic_play_on or ic_play_off for btPlay and
            // mboundView12, and state_on or state_off for ivState. A null value counts as false.
            if ((dirtyFlags & 0x50040L) != 0) {
                LiveData playOrPauseData = null;
                if (viewModel != null) {
                    // read viewModel.isPlayOrPause
                    playOrPauseData = viewModel.getExpanded();
                }
                updateLiveDataRegistration(6, playOrPauseData);
                boolean playOrPause = ViewDataBinding.safeUnbox(playOrPauseData != null ? (Boolean) playOrPauseData.getValue() : null);
                if ((dirtyFlags & 0x50040L) != 0) {
                    if (playOrPause) {
                            dirtyFlags |= 0x500000000L;
                    }
                    else {
                            dirtyFlags |= 0x280000000L;
                    }
                }
                landscapePlayDrawable = AppCompatResources.getDrawable(this.mboundView12.getContext(),
                        playOrPause ? AppResources.Drawables.ic_play_on : AppResources.Drawables.ic_play_off);
                playDrawable = AppCompatResources.getDrawable(btPlay.getContext(),
                        playOrPause ? AppResources.Drawables.ic_play_on : AppResources.Drawables.ic_play_off);
                stateDrawable = AppCompatResources.getDrawable(ivState.getContext(),
                        playOrPause ? AppResources.Drawables.state_on : AppResources.Drawables.state_off);
            }
            if ((dirtyFlags & 0x50080L) != 0) {
                LiveData visibleEventSetData = null;
                if (viewModel != null) {
                    // read viewModel.timelineVisibleEventSet
                    visibleEventSetData = viewModel.getAvailableEventTypes();
                }
                updateLiveDataRegistration(7, visibleEventSetData);
                if (visibleEventSetData != null) {
                    visibleEventSet = (Set<String>) visibleEventSetData.getValue();
                }
            }
            // speedVisibility is GONE only when a non-null camera reports isDvr true. A null
            // camera leaves the speed views VISIBLE.
            if ((dirtyFlags & 0x50200L) != 0) {
                LiveData cameraData = null;
                if (viewModel != null) {
                    // read viewModel.camera
                    cameraData = viewModel.getCamera();
                }
                updateLiveDataRegistration(9, cameraData);
                Camera camera = null;
                if (cameraData != null) {
                    camera = (Camera) cameraData.getValue();
                }
                speedVisibility = (camera != null ? camera.isDvr() : false) ? View.GONE : View.VISIBLE;
            }
            // The value from getCloudPlayable sets mboundView36's alpha to 1.0 when true and 0.5
            // otherwise, null included. Click case 23 reads the same LiveData again at click time
            // to choose its seek.
            if ((dirtyFlags & 0x50400L) != 0) {
                LiveData prevSeekButton = null;
                if (viewModel != null) {
                    // read viewModel.prevSeekButton
                    prevSeekButton = viewModel.getCloudPlayable();
                }
                updateLiveDataRegistration(10, prevSeekButton);
                boolean prevSeekEnabled = ViewDataBinding.safeUnbox(prevSeekButton != null ? (Boolean) prevSeekButton.getValue() : null);
                if ((dirtyFlags & 0x50400L) != 0) {
                    if (prevSeekEnabled) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                prevSeekAlpha = prevSeekEnabled ? 1.0f : 0.5f;
            }
            if ((dirtyFlags & 0x50800L) != 0) {
                LiveData zoomLevelLabelData = null;
                if (viewModel != null) {
                    // read viewModel.zoomLevelLabel
                    zoomLevelLabelData = viewModel.getFilterLabel();
                }
                updateLiveDataRegistration(11, zoomLevelLabelData);
                if (zoomLevelLabelData != null) {
                    zoomLevelLabel = (String) zoomLevelLabelData.getValue();
                }
            }
            // The value from getLiveVisible sets mboundView41's alpha to 1.0 or 0.5 in the same
            // way. Click case 28 reads it again when the button is pressed.
            if ((dirtyFlags & 0x52000L) != 0) {
                LiveData nextSeekButton = null;
                if (viewModel != null) {
                    // read viewModel.nextSeekButton
                    nextSeekButton = viewModel.getLiveVisible();
                }
                updateLiveDataRegistration(13, nextSeekButton);
                boolean nextSeekEnabled = ViewDataBinding.safeUnbox(nextSeekButton != null ? (Boolean) nextSeekButton.getValue() : null);
                if ((dirtyFlags & 0x52000L) != 0) {
                    if (nextSeekEnabled) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                nextSeekAlpha = nextSeekEnabled ? 1.0f : 0.5f;
            }
            if ((dirtyFlags & 0x54000L) != 0) {
                LiveData cameraInfoData = null;
                if (viewModel != null) {
                    // read viewModel.cameraInfo
                    cameraInfoData = viewModel.getCameraInfo();
                }
                updateLiveDataRegistration(14, cameraInfoData);
                CameraInfo cameraInfo = null;
                if (cameraInfoData != null) {
                    cameraInfo = (CameraInfo) cameraInfoData.getValue();
                }
                CameraInfo.Info info = null;
                if (cameraInfo != null) {
                    info = cameraInfo.getInfo();
                }
                // cloudClickable is true when the CameraInfo, its Info or the cloud flag is
                // missing or false. Worked example: isCloudAvailable true gives false, so both
                // layouts use the _on strings, both cloud icons are GONE and the cloud layouts
                // stop being clickable.
                cloudClickable = !(info != null && info.isCloudAvailable());
                if ((dirtyFlags & 0x54000L) != 0) {
                    if (cloudClickable) {
                            dirtyFlags |= 0x0010010040100000L;
                    }
                    else {
                            dirtyFlags |= 0x0008008020080000L;
                    }
                }
                cloudTitlePortrait = this.mboundView29.getResources()
                        .getString(cloudClickable ? AppResources.Strings.cloud_title_off : AppResources.Strings.cloud_title_on);
                cloudIconVisibility = cloudClickable ? View.VISIBLE : View.GONE;
                cloudTitleLandscape = this.mboundView33.getResources()
                        .getString(cloudClickable ? AppResources.Strings.cloud_title_off : AppResources.Strings.cloud_title_on);
                cloudDescriptionPortrait = this.mboundView31.getResources()
                        .getString(cloudClickable ? AppResources.Strings.cloud_description_off : AppResources.Strings.cloud_description_on);
            }
            // The value from getFullscreen picks fit_on or fit_off for btFit. A null value picks
            // fit_off.
            if ((dirtyFlags & 0x58000L) != 0) {
                LiveData screenFitData = null;
                if (viewModel != null) {
                    // read viewModel.isScreenFit
                    screenFitData = viewModel.getFullscreen();
                }
                updateLiveDataRegistration(15, screenFitData);
                boolean screenFit = ViewDataBinding.safeUnbox(screenFitData != null ? (Boolean) screenFitData.getValue() : null);
                fitDrawable = AppCompatResources.getDrawable(btFit.getContext(),
                        screenFit ? AppResources.Drawables.fit_on : AppResources.Drawables.fit_off);
            }
        }
        Drawable orientationDrawable = null;
        // Mask 0x61000 is bit 12 plus 0x20000 and 0x40000. A new fragment view model does not
        // re-run this block, and the orientation drawable depends only on the activity view model.
        if ((dirtyFlags & 0x61000L) != 0) {
            LiveData isLandscape = null;
            if (activityViewModel != null) {
                // read activityViewModel.isLandscape
                isLandscape = activityViewModel.isLandscape();
            }
            updateLiveDataRegistration(12, isLandscape);
            boolean isLandscapeValue = ViewDataBinding.safeUnbox(isLandscape != null ? (Boolean) isLandscape.getValue() : null);
            if ((dirtyFlags & 0x61000L) != 0) {
                if (isLandscapeValue) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            orientationDrawable = AppCompatResources.getDrawable(btOrientation.getContext(),
                    isLandscapeValue ? AppResources.Drawables.orientation_landscape : AppResources.Drawables.orientation_portrait);
        }
        // The speed is read only when the not-live bit 0x2000000000 was set earlier in this pass,
        // and that bit is set only in the isLive block. On a live pass slot 1 is not re-registered
        // and speed stays 0, which the text step replaces with 1.
        int speed = 0;
        if ((dirtyFlags & 0x2000000000L) != 0) {
            LiveData speedData = null;
            if (viewModel != null) {
                // read viewModel.speed
                speedData = viewModel.getPlaySpeed();
            }
            updateLiveDataRegistration(1, speedData);
            speed = ViewDataBinding.safeUnbox(speedData != null ? (Integer) speedData.getValue() : null);
        }
        String dateText = null;
        String timeText = null;
        // A null timestamp is replaced by System.currentTimeMillis() at bind time, so the clock
        // shown is the moment of binding. A missing format leaves its text null. The same two
        // strings go to the portrait and the landscape date and time views.
        if ((dirtyFlags & 0x50100L) != 0) {
            long time;
            if (timestampIsNull) {
                time = System.currentTimeMillis();
            } else {
                time = timestamp;
            }
            if (dateFormat != null) {
                dateText = dateFormat.format(Long.valueOf(time));
            }
            if (timeFormat != null) {
                timeText = timeFormat.format(Long.valueOf(time));
            }
        }
        String tvSpeedText = null;
        String mboundView13Text = null;
        String mboundView18Text = null;
        // The number shown is 1 while live and the read speed otherwise, followed by the
        // speed_unit string. For example, not live with speed 4 gives "4" plus the unit. All three
        // speed views get the same text from their own resources.
        if ((dirtyFlags & 0x50012L) != 0) {
            String speedValue = String.valueOf(isLive ? 1 : speed);
            int speedUnit = AppResources.Strings.speed_unit;
            tvSpeedText = speedValue + tvSpeed.getResources().getString(speedUnit);
            mboundView13Text = speedValue + this.mboundView13.getResources().getString(speedUnit);
            mboundView18Text = speedValue + this.mboundView18.getResources().getString(speedUnit);
        }

        // Applies the unobserved values computed under 0x50000 through the app.binding helpers:
        // the brightness listener, the tints, the zoom label colour and the two area drawables.
        if ((dirtyFlags & 0x50000L) != 0) {
            BrightnessBarBindings.bindOnChangedListener(this.brightnessBar, brightnessChangedListener);
            ImageViewBindings.bindTintColorHex(this.btCalendarLandscape, calendarTintColor);
            ImageViewBindings.bindTintColorHex(this.btEventNextLandscape, eventButtonTintColor);
            ImageViewBindings.bindTintColorHex(this.btEventPrevLandscape, eventButtonTintColor);
            TextViewBindings.bindTextColor(this.btZoomlevelLandscape, zoomLevelTextColor);
            ImageViewBindings.bindImageDrawable(this.btnCameraPeopleArea, peopleAreaDrawable);
            ImageViewBindings.bindImageDrawable(this.btnCameraTableArea, tableAreaDrawable);
        }
        // The listeners are attached only on a full-refresh pass. Setting a new view model does
        // not re-attach them, and none is needed, because each branch of _internalCallbackOnClick
        // reads mViewModel when the click happens.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.btBrightness.setOnClickListener(mCallback61);
            this.btCalendarLandscape.setOnClickListener(mCallback73);
            this.btEventNextLandscape.setOnClickListener(mCallback72);
            this.btEventPrevLandscape.setOnClickListener(mCallback71);
            this.btFilter.setOnClickListener(mCallback76);
            this.btFit.setOnClickListener(mCallback60);
            this.btOrientation.setOnClickListener(mCallback65);
            this.btPlay.setOnClickListener(mCallback69);
            this.btPtz.setOnClickListener(mCallback63);
            this.btScreenshot.setOnClickListener(mCallback64);
            this.btZoomlevelLandscape.setOnClickListener(mCallback74);
            this.btnCameraAiAreaModify.setOnClickListener(mCallback59);
            this.btnCameraPeopleArea.setOnClickListener(mCallback57);
            this.btnCameraTableArea.setOnClickListener(mCallback58);
            this.mboundView12.setOnClickListener(mCallback66);
            this.mboundView13.setOnClickListener(mCallback67);
            this.mboundView16.setOnClickListener(mCallback68);
            this.mboundView18.setOnClickListener(mCallback70);
            this.mboundView36.setOnClickListener(mCallback79);
            this.mboundView41.setOnClickListener(mCallback84);
            this.mboundView42.setOnClickListener(mCallback85);
            this.mboundView43.setOnClickListener(mCallback86);
            this.mboundView44.setOnClickListener(mCallback87);
            this.mboundView45.setOnClickListener(mCallback88);
            this.rb10m.setOnClickListener(mCallback80);
            this.rb1d.setOnClickListener(mCallback83);
            this.rb1h.setOnClickListener(mCallback81);
            this.rb6h.setOnClickListener(mCallback82);
            this.tvLive.setOnClickListener(mCallback75);
            this.tvSpeed.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x50001L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btFilter, filterDrawable);
        }
        if ((dirtyFlags & 0x58000L) != 0) {
            ImageViewBindings.bindImageDrawable(this.btFit, fitDrawable);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            ImageViewBindings.bindImageDrawable(this.btOrientation, orientationDrawable);
        }
        if ((dirtyFlags & 0x50040L) != 0) {
            ImageViewBindings.bindImageDrawable(this.btPlay, playDrawable);
            ImageViewBindings.bindImageDrawable(this.ivState, stateDrawable);
            ImageViewBindings.bindImageDrawable(this.mboundView12, landscapePlayDrawable);
        }
        if ((dirtyFlags & 0x50800L) != 0) {
            TextViewBindingAdapter.setText(this.btZoomlevelLandscape, zoomLevelLabel);
        }
        if ((dirtyFlags & 0x54000L) != 0) {
            // setOnClick attaches the listener and sets clickability from cloudClickable. The
            // portrait layout (id 21) and the landscape layout (id 22) therefore respond only
            // while cloudClickable is true. Their listeners are set here, outside the full-refresh
            // block, so clickability follows each change of cameraInfo.
            ViewBindingAdapter.setOnClick(this.lyCloudLandscape, mCallback78, cloudClickable);
            ViewBindingAdapter.setOnClick(this.lyCloudPortrait, mCallback77, cloudClickable);
            TextViewBindingAdapter.setText(this.mboundView29, cloudTitlePortrait);
            this.mboundView30.setVisibility(cloudIconVisibility);
            TextViewBindingAdapter.setText(this.mboundView31, cloudDescriptionPortrait);
            TextViewBindingAdapter.setText(this.mboundView33, cloudTitleLandscape);
            this.mboundView34.setVisibility(cloudIconVisibility);
        }
        if ((dirtyFlags & 0x50010L) != 0) {
            // liveVisibility also hides or shows mboundView12, the landscape play image, together
            // with tvLive.
            this.mboundView12.setVisibility(liveVisibility);
            ViewBindingAdapter.setBackground(this.mboundView16, landscapeLiveBackground);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView16, landscapeLiveIcon);
            TextViewBindingAdapter.setText(this.mboundView16, landscapeLiveText);
            this.mboundView16.setTextColor(landscapeLiveTextColor);
            // The int size is widened to float once and passed to both badges, so they always get
            // the same size: 13 live, 12 not live.
            float liveTextSizeValue = liveTextSize;
            TextViewBindings.bindTextDpSize(this.mboundView16, liveTextSizeValue);
            ViewBindingAdapter.setBackground(this.tvLive, liveBackground);
            TextViewBindingAdapter.setDrawableLeft(this.tvLive, liveIcon);
            TextViewBindingAdapter.setText(this.tvLive, liveText);
            this.tvLive.setTextColor(liveTextColor);
            this.tvLive.setVisibility(liveVisibility);
            TextViewBindings.bindTextDpSize(this.tvLive, liveTextSizeValue);
        }
        if ((dirtyFlags & 0x50012L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, mboundView13Text);
            TextViewBindingAdapter.setText(this.mboundView18, mboundView18Text);
            TextViewBindingAdapter.setText(this.tvSpeed, tvSpeedText);
        }
        if ((dirtyFlags & 0x50200L) != 0) {
            this.mboundView13.setVisibility(speedVisibility);
            this.mboundView18.setVisibility(speedVisibility);
        }
        if ((dirtyFlags & 0x50100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, dateText);
            TextViewBindingAdapter.setText(this.mboundView15, timeText);
            TextViewBindingAdapter.setText(this.mboundView21, dateText);
            TextViewBindingAdapter.setText(this.mboundView22, timeText);
        }
        if ((dirtyFlags & 0x50400L) != 0) {
            // The SDK check lets setAlpha run only on API 11 and above.
            if (getBuildSdkInt() >= 11) {
                this.mboundView36.setAlpha(prevSeekAlpha);
            }
        }
        if ((dirtyFlags & 0x52000L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.mboundView41.setAlpha(nextSeekAlpha);
            }
        }
        if ((dirtyFlags & 0x50004L) != 0) {
            // Checks the radio button whose id matches the selected value. The value is 0 when the
            // view model or its LiveData gives nothing.
            RadioGroupBindingAdapter.setCheckedButton(this.rgZoomlevel, zoomLevelSelectedId);
        }
        if ((dirtyFlags & 0x50008L) != 0) {
            // The timeline's colour map, ignored set and visible set each have their own bit.
            // Changing one of them rebinds only that property.
            TimelineViewBindings.bindEventColorMap(this.timeline, timelineColorMap);
        }
        if ((dirtyFlags & 0x50020L) != 0) {
            TimelineViewBindings.bindIgnoredEventSet(this.timeline, ignoredEventSet);
        }
        if ((dirtyFlags & 0x50080L) != 0) {
            TimelineViewBindings.bindVisibleEventSet(this.timeline, visibleEventSet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mViewModel into a local and does nothing if it is null, so a click
        // before a view model is set is ignored. The ids map to views as wired in executeBindings:
        // 1 is btnCameraPeopleArea, 8 is btScreenshot, 19 is tvLive, and 21 and 22 are the
        // portrait and landscape cloud layouts.
        switch(sourceId) {
            // Id 1 comes from btnCameraPeopleArea, through mCallback57.
            case 1: {
                // localize variables for thread safety
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleMuted();
                }
                break;
            }
            // Id 2 comes from btnCameraTableArea, through mCallback58.
            case 2: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.togglePaused();
                }
                break;
            }
            // Id 3, from btnCameraAiAreaModify, needs both view models. If either is null the
            // click is ignored. The fragment view model's people zone info is handed to the
            // activity view model's openAiAreaSetting.
            case 3: {
                PlayerFragmentViewModel viewModel = mViewModel;
                PlayerActivityViewModel activityViewModel = mActivityViewModel;
                if (activityViewModel != null && viewModel != null) {
                    activityViewModel.openAiAreaSetting(viewModel.getPeopleZoneInfo());
                }
                break;
            }
            // Id 4 comes from btFit, through mCallback60.
            case 4: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitZoomOut();
                }
                break;
            }
            // Id 5 comes from btBrightness, through mCallback61.
            case 5: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitPause();
                }
                break;
            }
            // Id 6 comes from tvSpeed. Id 11 (mboundView13) and id 14 (mboundView18) make the same
            // emitPlay call.
            case 6: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitPlay();
                }
                break;
            }
            // Id 7 comes from btPtz, through mCallback63.
            case 7: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitRetryEvent();
                }
                break;
            }
            case 8: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickScreenshot();
                }
                break;
            }
            case 9: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickOrientation();
                }
                break;
            }
            // Id 10 comes from mboundView12, the landscape play image. Id 13, from btPlay, makes
            // the same toggleExpanded call.
            case 10: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleExpanded();
                }
                break;
            }
            case 11: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitPlay();
                }
                break;
            }
            // Id 12 comes from the landscape live badge mboundView16. Id 19, from tvLive, makes
            // the same requestLive call.
            case 12: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestLive();
                }
                break;
            }
            case 13: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleExpanded();
                }
                break;
            }
            case 14: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitPlay();
                }
                break;
            }
            // Ids 15 and 16 come from btEventPrevLandscape and btEventNextLandscape and pass false
            // and true to setReverse. Ids 29 and 30, from mboundView42 and mboundView43, repeat
            // that pair.
            case 15: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setReverse(false);
                }
                break;
            }
            case 16: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setReverse(true);
                }
                break;
            }
            // Id 17 comes from btCalendarLandscape. Id 32, from mboundView45, makes the same
            // emitRetry call.
            case 17: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitRetry();
                }
                break;
            }
            // Id 18 comes from btZoomlevelLandscape, whose text and colour are bound from the same
            // view model.
            case 18: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.cycleFilterType();
                }
                break;
            }
            case 19: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestLive();
                }
                break;
            }
            // Id 20 comes from btFilter, through mCallback76.
            case 20: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickFilter();
                }
                break;
            }
            case 21: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCloud();
                }
                break;
            }
            case 22: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCloud();
                }
                break;
            }
            // Id 23 comes from mboundView36. Worked example: with getCloudPlayable's value true it
            // calls seekBy(-30000); with false or null it calls seekBy(0). If that LiveData itself
            // is null, nothing is called.
            case 23: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData prevSeekButton = viewModel.getCloudPlayable();
                    if (prevSeekButton != null) {
                        if (ViewDataBinding.safeUnbox((Boolean) prevSeekButton.getValue())) {
                            viewModel.seekBy(-30000);
                            break;
                        }
                        viewModel.seekBy(0);
                    }
                }
                break;
            }
            // Ids 24 to 27 come from the radio buttons rb10m, rb1h, rb6h and rb1d. Each passes its
            // own view id to selectFilterType, so the button's layout id becomes the value. A null
            // clicked view is ignored.
            case 24: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    viewModel.selectFilterType(callbackArg_0.getId());
                }
                break;
            }
            case 25: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    viewModel.selectFilterType(callbackArg_0.getId());
                }
                break;
            }
            case 26: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    viewModel.selectFilterType(callbackArg_0.getId());
                }
                break;
            }
            case 27: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    viewModel.selectFilterType(callbackArg_0.getId());
                }
                break;
            }
            // Id 28 comes from mboundView41. A true getLiveVisible value calls seekBy(30000),
            // false or null calls seekBy(0), and a null LiveData calls nothing.
            case 28: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData nextSeekButton = viewModel.getLiveVisible();
                    if (nextSeekButton != null) {
                        if (ViewDataBinding.safeUnbox((Boolean) nextSeekButton.getValue())) {
                            viewModel.seekBy(30000);
                            break;
                        }
                        viewModel.seekBy(0);
                    }
                }
                break;
            }
            case 29: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setReverse(false);
                }
                break;
            }
            case 30: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setReverse(true);
                }
                break;
            }
            // Id 31 comes from mboundView44, through mCallback87.
            case 31: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitSnapshot();
                }
                break;
            }
            case 32: {
                PlayerFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitRetry();
                }
                break;
            }
            // Ids outside 1 to 32 are never created by the constructor and fall through here
            // without any action.
            default:
                break;
        }
    }
}
