package com.milevo.toastcamui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the toastcamui data-binding layouts to their binding classes, as the databinding processor
 * generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAUDIOCHAT = 1;
  private static final int LAYOUT_ACTIVITYCAMERAIPSETTING = 2;
  private static final int LAYOUT_ACTIVITYCAMERANETWORKSETTING = 3;
  private static final int LAYOUT_ACTIVITYCAMERASETTING = 4;
  private static final int LAYOUT_ACTIVITYCLIPCREATE = 5;
  private static final int LAYOUT_ACTIVITYEVENTALARMZONE = 6;
  private static final int LAYOUT_ACTIVITYEVENTFILTER = 7;
  private static final int LAYOUT_ACTIVITYEVENTLIST = 8;
  private static final int LAYOUT_ACTIVITYEVENTPLAYER = 9;
  private static final int LAYOUT_ACTIVITYEXTRASTREAM = 10;
  private static final int LAYOUT_ACTIVITYPLAYER = 11;
  private static final int LAYOUT_ACTIVITYPTZ = 12;
  private static final int LAYOUT_FRAGMENTCAMERANETWORKSETTING = 13;
  private static final int LAYOUT_FRAGMENTCAMERASETTING = 14;
  private static final int LAYOUT_FRAGMENTEVENTLIST = 15;
  private static final int LAYOUT_FRAGMENTPLAYER = 16;
  private static final int LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGBUTTONITEM = 17;
  private static final int LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGDIVIDEITEM2 = 18;
  private static final int LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGDIVIDEITEM = 19;
  private static final int LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGITEM = 20;
  private static final int LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGITEMHEADER = 21;
  private static final int LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGLOADINGITEM = 22;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGBUTTONITEM = 23;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGDIVIDEITEM = 24;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGFIRMWAREUPGREADITEM = 25;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGITEMHEADER = 26;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGREBOOTITEM = 27;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGSEEKITEM = 28;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGSTORAGEITEM = 29;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGSWITCHITEM = 30;
  private static final int LAYOUT_VIEWHOLDEREVENTALARMZONE = 31;
  private static final int LAYOUT_VIEWHOLDEREVENTFILTER = 32;
  private static final int LAYOUT_VIEWHOLDEREVENTFILTERDIVIDER = 33;
  private static final int LAYOUT_VIEWHOLDEREVENTLIST = 34;
  private static final int LAYOUT_VIEWHOLDEREXTRASTREAMHISTORY = 35;
  private static final int LAYOUT_VIEWHOLDERPLAYERCAMERAINFO = 36;
  private static final int LAYOUT_VIEWHOLDERCAMERASETTINGITEM = 37;
  private static final int LAYOUT_VIEWHOLDERCAMERAEVENTPLAYERZONEDETAIL = 38;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_audio_chat, LAYOUT_ACTIVITYAUDIOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_camera_ip_setting, LAYOUT_ACTIVITYCAMERAIPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_camera_network_setting, LAYOUT_ACTIVITYCAMERANETWORKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_camera_setting, LAYOUT_ACTIVITYCAMERASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_clip_create, LAYOUT_ACTIVITYCLIPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_event_alarm_zone, LAYOUT_ACTIVITYEVENTALARMZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_event_filter, LAYOUT_ACTIVITYEVENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_event_list, LAYOUT_ACTIVITYEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_event_player, LAYOUT_ACTIVITYEVENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_extra_stream, LAYOUT_ACTIVITYEXTRASTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.activity_ptz, LAYOUT_ACTIVITYPTZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.fragment_camera_network_setting, LAYOUT_FRAGMENTCAMERANETWORKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.fragment_camera_setting, LAYOUT_FRAGMENTCAMERASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_button_item, LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_divide_item2, LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGDIVIDEITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_divide_item, LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGDIVIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_item, LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_item_header, LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_loading_item, LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_button_item, LAYOUT_VIEWHOLDERCAMERASETTINGBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_divide_item, LAYOUT_VIEWHOLDERCAMERASETTINGDIVIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_firmware_upgread_item, LAYOUT_VIEWHOLDERCAMERASETTINGFIRMWAREUPGREADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_item_header, LAYOUT_VIEWHOLDERCAMERASETTINGITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_reboot_item, LAYOUT_VIEWHOLDERCAMERASETTINGREBOOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_seek_item, LAYOUT_VIEWHOLDERCAMERASETTINGSEEKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_storage_item, LAYOUT_VIEWHOLDERCAMERASETTINGSTORAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_switch_item, LAYOUT_VIEWHOLDERCAMERASETTINGSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_event_alarm_zone, LAYOUT_VIEWHOLDEREVENTALARMZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_event_filter, LAYOUT_VIEWHOLDEREVENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_event_filter_divider, LAYOUT_VIEWHOLDEREVENTFILTERDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_event_list, LAYOUT_VIEWHOLDEREVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_extra_stream_history, LAYOUT_VIEWHOLDEREXTRASTREAMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_player_camerainfo, LAYOUT_VIEWHOLDERPLAYERCAMERAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_setting_item, LAYOUT_VIEWHOLDERCAMERASETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.milevo.toastcamui.R.layout.viewholder_camera_event_player_zonedetail, LAYOUT_VIEWHOLDERCAMERAEVENTPLAYERZONEDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOCHAT: {
          if ("layout/activity_audio_chat_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityAudioChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAIPSETTING: {
          if ("layout/activity_camera_ip_setting_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityCameraIpSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_ip_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERANETWORKSETTING: {
          if ("layout/activity_camera_network_setting_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityCameraNetworkSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_network_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERASETTING: {
          if ("layout/activity_camera_setting_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityCameraSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIPCREATE: {
          if ("layout/activity_clip_create_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityClipCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clip_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTALARMZONE: {
          if ("layout/activity_event_alarm_zone_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityEventAlarmZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_alarm_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTFILTER: {
          if ("layout/activity_event_filter_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityEventFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTLIST: {
          if ("layout/activity_event_list_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTPLAYER: {
          if ("layout/activity_event_player_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityEventPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRASTREAM: {
          if ("layout/activity_extra_stream_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityExtraStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPTZ: {
          if ("layout/activity_ptz_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ActivityPtzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ptz is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERANETWORKSETTING: {
          if ("layout/fragment_camera_network_setting_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.FragmentCameraNetworkSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_network_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERASETTING: {
          if ("layout/fragment_camera_setting_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.FragmentCameraSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTLIST: {
          if ("layout/fragment_event_list_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.FragmentEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGBUTTONITEM: {
          if ("layout/viewholder_camera_network_setting_button_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_network_setting_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGDIVIDEITEM2: {
          if ("layout/viewholder_camera_network_setting_divide_item2_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingDivideItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_network_setting_divide_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGDIVIDEITEM: {
          if ("layout/viewholder_camera_network_setting_divide_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingDivideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_network_setting_divide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGITEM: {
          if ("layout/viewholder_camera_network_setting_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_network_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGITEMHEADER: {
          if ("layout/viewholder_camera_network_setting_item_header_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_network_setting_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERANETWORKSETTINGLOADINGITEM: {
          if ("layout/viewholder_camera_network_setting_loading_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraNetworkSettingLoadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_network_setting_loading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGBUTTONITEM: {
          if ("layout/viewholder_camera_setting_button_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGDIVIDEITEM: {
          if ("layout/viewholder_camera_setting_divide_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingDivideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_divide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGFIRMWAREUPGREADITEM: {
          if ("layout/viewholder_camera_setting_firmware_upgread_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingFirmwareUpgreadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_firmware_upgread_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGITEMHEADER: {
          if ("layout/viewholder_camera_setting_item_header_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGREBOOTITEM: {
          if ("layout/viewholder_camera_setting_reboot_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingRebootItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_reboot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGSEEKITEM: {
          if ("layout/viewholder_camera_setting_seek_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingSeekItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_seek_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGSTORAGEITEM: {
          if ("layout/viewholder_camera_setting_storage_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingStorageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_storage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGSWITCHITEM: {
          if ("layout/viewholder_camera_setting_switch_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREVENTALARMZONE: {
          if ("layout/viewholder_event_alarm_zone_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderEventAlarmZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_event_alarm_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREVENTFILTER: {
          if ("layout/viewholder_event_filter_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderEventFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_event_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREVENTFILTERDIVIDER: {
          if ("layout/viewholder_event_filter_divider_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderEventFilterDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_event_filter_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREVENTLIST: {
          if ("layout/viewholder_event_list_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREXTRASTREAMHISTORY: {
          if ("layout/viewholder_extra_stream_history_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderExtraStreamHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_extra_stream_history is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPLAYERCAMERAINFO: {
          if ("layout/viewholder_player_camerainfo_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderPlayerCamerainfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_player_camerainfo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERASETTINGITEM: {
          if ("layout/viewholder_camera_setting_item_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERCAMERAEVENTPLAYERZONEDETAIL: {
          if ("layout/viewholder_camera_event_player_zonedetail_0".equals(tag)) {
            return new com.milevo.toastcamui.databinding.ViewholderCameraEventPlayerZonedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_camera_event_player_zonedetail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activityViewModel");
      sKeys.put(2, "extraStreamViewModel");
      sKeys.put(3, "item");
      sKeys.put(4, "labelVisible");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      sKeys.put("layout/activity_audio_chat_0", com.milevo.toastcamui.R.layout.activity_audio_chat);
      sKeys.put("layout/activity_camera_ip_setting_0", com.milevo.toastcamui.R.layout.activity_camera_ip_setting);
      sKeys.put("layout/activity_camera_network_setting_0", com.milevo.toastcamui.R.layout.activity_camera_network_setting);
      sKeys.put("layout/activity_camera_setting_0", com.milevo.toastcamui.R.layout.activity_camera_setting);
      sKeys.put("layout/activity_clip_create_0", com.milevo.toastcamui.R.layout.activity_clip_create);
      sKeys.put("layout/activity_event_alarm_zone_0", com.milevo.toastcamui.R.layout.activity_event_alarm_zone);
      sKeys.put("layout/activity_event_filter_0", com.milevo.toastcamui.R.layout.activity_event_filter);
      sKeys.put("layout/activity_event_list_0", com.milevo.toastcamui.R.layout.activity_event_list);
      sKeys.put("layout/activity_event_player_0", com.milevo.toastcamui.R.layout.activity_event_player);
      sKeys.put("layout/activity_extra_stream_0", com.milevo.toastcamui.R.layout.activity_extra_stream);
      sKeys.put("layout/activity_player_0", com.milevo.toastcamui.R.layout.activity_player);
      sKeys.put("layout/activity_ptz_0", com.milevo.toastcamui.R.layout.activity_ptz);
      sKeys.put("layout/fragment_camera_network_setting_0", com.milevo.toastcamui.R.layout.fragment_camera_network_setting);
      sKeys.put("layout/fragment_camera_setting_0", com.milevo.toastcamui.R.layout.fragment_camera_setting);
      sKeys.put("layout/fragment_event_list_0", com.milevo.toastcamui.R.layout.fragment_event_list);
      sKeys.put("layout/fragment_player_0", com.milevo.toastcamui.R.layout.fragment_player);
      sKeys.put("layout/viewholder_camera_network_setting_button_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_button_item);
      sKeys.put("layout/viewholder_camera_network_setting_divide_item2_0", com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_divide_item2);
      sKeys.put("layout/viewholder_camera_network_setting_divide_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_divide_item);
      sKeys.put("layout/viewholder_camera_network_setting_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_item);
      sKeys.put("layout/viewholder_camera_network_setting_item_header_0", com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_item_header);
      sKeys.put("layout/viewholder_camera_network_setting_loading_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_network_setting_loading_item);
      sKeys.put("layout/viewholder_camera_setting_button_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_button_item);
      sKeys.put("layout/viewholder_camera_setting_divide_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_divide_item);
      sKeys.put("layout/viewholder_camera_setting_firmware_upgread_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_firmware_upgread_item);
      sKeys.put("layout/viewholder_camera_setting_item_header_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_item_header);
      sKeys.put("layout/viewholder_camera_setting_reboot_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_reboot_item);
      sKeys.put("layout/viewholder_camera_setting_seek_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_seek_item);
      sKeys.put("layout/viewholder_camera_setting_storage_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_storage_item);
      sKeys.put("layout/viewholder_camera_setting_switch_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_switch_item);
      sKeys.put("layout/viewholder_event_alarm_zone_0", com.milevo.toastcamui.R.layout.viewholder_event_alarm_zone);
      sKeys.put("layout/viewholder_event_filter_0", com.milevo.toastcamui.R.layout.viewholder_event_filter);
      sKeys.put("layout/viewholder_event_filter_divider_0", com.milevo.toastcamui.R.layout.viewholder_event_filter_divider);
      sKeys.put("layout/viewholder_event_list_0", com.milevo.toastcamui.R.layout.viewholder_event_list);
      sKeys.put("layout/viewholder_extra_stream_history_0", com.milevo.toastcamui.R.layout.viewholder_extra_stream_history);
      sKeys.put("layout/viewholder_player_camerainfo_0", com.milevo.toastcamui.R.layout.viewholder_player_camerainfo);
      sKeys.put("layout/viewholder_camera_setting_item_0", com.milevo.toastcamui.R.layout.viewholder_camera_setting_item);
      sKeys.put("layout/viewholder_camera_event_player_zonedetail_0", com.milevo.toastcamui.R.layout.viewholder_camera_event_player_zonedetail);
    }
  }
}
