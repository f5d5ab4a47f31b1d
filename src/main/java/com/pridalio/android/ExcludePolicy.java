/*
 * Holds one named exclusion policy: three lists of excluded types, groups and fields plus an
 * enabled flag, filled in place through the add methods and setEnabled. The getters return the
 * live lists, so changes made through a returned list show up in the policy. Add appends without
 * checking, so duplicates are kept.
 */
package com.pridalio.android;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ExcludePolicy {
    private final String name;
    private final List<String> excludedTypes;
    private final List<String> excludedGroups;
    private final List<String> excludedFields;
    private boolean enabled;

    ExcludePolicy(@NonNull String name) {
        this.name = name;
        this.excludedTypes = new ArrayList<>();
        this.excludedGroups = new ArrayList<>();
        this.excludedFields = new ArrayList<>();
        // A new policy starts disabled with empty lists and stays disabled until setEnabled(true)
        // is called.
        this.enabled = false;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void addExcludedType(@NonNull String type) {
        excludedTypes.add(type);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    public List<String> getExcludedTypes() {
        return excludedTypes;
    }

    public void addExcludedGroup(@NonNull String group) {
        excludedGroups.add(group);
    }

    @NonNull
    public List<String> getExcludedGroups() {
        return excludedGroups;
    }

    public void addExcludedField(@NonNull String field) {
        excludedFields.add(field);
    }

    @NonNull
    public List<String> getExcludedFields() {
        return excludedFields;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
