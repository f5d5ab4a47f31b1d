package settings

import com.milevo.toastcamui.setting.model.SettingItemType

/**
 * Each implementation reports one SettingItemType; this interface declares nothing else.
 */
interface SettingItemProvider {

    val type: SettingItemType
}
