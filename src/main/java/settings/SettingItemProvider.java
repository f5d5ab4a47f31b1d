package settings;

import com.milevo.toastcamui.setting.model.SettingItemType;

import q3.k_2;

/**
 * Each implementation reports one SettingItemType; this interface declares nothing else.
 */
public interface SettingItemProvider {

    @k_2
    SettingItemType getType();
}
