package com.pridalio.android.crash;

import java.util.Map;

/**
 * The provider for user fields of crash log.
 */
public interface UserFieldsProvider {

    /**
     * Returns user defined fields. These fields are included in the crash log.
     *
     * @return The map of user fields.
     */
    Map<String, Object> getUserFields();
}
