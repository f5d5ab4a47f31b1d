/*
 * Wraps one SharedPreferences file, chosen by getFileName and getMode, with an in-memory cache and
 * optional encryption of stored values. While persistEnabled is true, put2 writes to the file at
 * once; after setPersistEnabled(false), writes only reach the cache until flush writes the changed
 * entries in one edit and turns persistence back on. Reads normally come from the cache, which the
 * first lookup of a stored key fills with every file entry, decrypted; setDirectRead(true) makes
 * each read go to the file instead. Typed getters convert whatever comes back, since encrypted
 * values return as strings.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalio.android.paycologin.auth.AuthSession;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.CryptoUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PreferenceStore {
    private static final String TAG = "a";
    /**
     * Values by key as callers see them, never encrypted; also holds entries put while persistence
     * is off and not yet flushed.
     */
    private Map<String, Object> cache;
    /**
     * Entries known to match the file, filled when the file is loaded and by flush; flush skips a
     * key whose cached value is the very same object kept here.
     */
    private Map<String, Object> savedValues;
    private String fileName;
    private int mode = Context.MODE_PRIVATE;

    /**
     * When true, put2 writes straight to the file; when false, writes stay in the cache until
     * flush.
     */
    private boolean persistEnabled = true;
    /**
     * Chooses commit, which blocks until written, over apply, which writes in the background.
     */
    private boolean commitSync = false;
    /**
     * When true, getWithDefault reads the file on every call and ignores the cache.
     */
    private boolean directRead = false;
    /**
     * When true, values go to the file as encrypted text of their toString and are decrypted when
     * read back, so their original type is not kept in the file.
     */
    private boolean encrypted = false;

    public PreferenceStore() {
    }

    public PreferenceStore(String fileName, int mode) {
        this.setFileName(fileName);
        this.setMode(mode);
    }

    public PreferenceStore(String fileName, int mode, boolean prevent) {
        this.setFileName(fileName);
        this.setMode(mode);
    }

    /**
     * Picks the typed editor method from the value's runtime type; anything else, such as a String
     * or Double, is stored as its toString, e.g. a Double 2.5 becomes the string "2.5". A null
     * goes to putString with null, which the platform treats as removing the key.
     */
    private void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value != null) {
            editor.putString(key, value.toString());
        } else {
            editor.putString(key, null);
        }
    }

    private void commitEditor(SharedPreferences.Editor editor) {
        if (!isCommitSync()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Writes to the file first when persistence is on, then always to the cache, so a following
     * read sees the value even before flush. With encryption on, a non-null value is written as
     * encrypted text of its toString, e.g. putInt("n", 5) stores the encryption of "5" while the
     * cache keeps the Integer itself. savedValues is not touched here.
     */
    public void put2(String key, Object value) {
        if (isPersistEnabled()) {
            SharedPreferences.Editor editor = getSharedPreferences2().edit();
            if (isEncrypted() && value != null) {
                // If CryptoUtils.encrypt fails it returns null, so the key is written as a null
                // string.
                String encryptedValue = encryptValue(value.toString());
                putValue(editor, key, encryptedValue);
            } else {
                putValue(editor, key, value);
            }
            commitEditor(editor);
        }
        getCache().put(key, value);
    }

    public void putInt(String key, int value) {
        put2(key, Integer.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        put2(key, Boolean.valueOf(value));
    }

    public void putLong(String key, long value) {
        put2(key, Long.valueOf(value));
    }

    /**
     * Removes from the file, the cache and savedValues. Any exception is swallowed and reported as
     * false.
     */
    public boolean remove(String key) {
        try {
            if (getSharedPreferences2() != null) {
                SharedPreferences.Editor editor = getSharedPreferences2().edit();
                editor.remove(key);
                commitEditor(editor);
                getCache().remove(key);
                getSavedValues().remove(key);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setPersistEnabled(boolean persistEnabled) {
        this.persistEnabled = persistEnabled;
    }

    public void setCommitSync(boolean commitSync) {
        this.commitSync = commitSync;
    }

    protected void setCache(Map<String, Object> cache) {
        this.cache = cache;
    }

    protected void setSavedValues(Map<String, Object> savedValues) {
        this.savedValues = savedValues;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setDirectRead(boolean directRead) {
        this.directRead = directRead;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Empties the file, the cache and savedValues, then turns persistence back on, so values put
     * while persistence was off and not yet flushed are dropped rather than written.
     */
    public void clear3() {
        SharedPreferences.Editor editor = getSharedPreferences2().edit();
        editor.clear();
        commitEditor(editor);
        getCache().clear();
        getSavedValues().clear();
        setPersistEnabled(true);
    }

    /**
     * Only does work while persistence is off; with it on, every put2 has already reached the
     * file. Writes each cached entry whose value is not the same object held in savedValues, all
     * in one edit, e.g. cache {a: x, b: y} with savedValues {a: x} writes only b. The check is by
     * reference, so an equal but separate object is written again.
     */
    public void flush() {
        if (isPersistEnabled()) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences2().edit();
        Iterator<Map.Entry<String, Object>> iterator = getCache().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            if (getSavedValues().containsKey(key) && getSavedValues().get(key) == value) {
                continue;
            }
            if (isEncrypted() && value != null) {
                putValue(editor, key, encryptValue(value.toString()));
            } else {
                putValue(editor, key, value);
            }
            // Records the written value, so a later flush skips it while the cache still holds
            // that object.
            getSavedValues().put(key, value);
        }
        commitEditor(editor);
        // From here on, put2 writes through to the file again.
        setPersistEnabled(true);
    }

    /**
     * Checks the file only, not the cache, so a key put while persistence is off is not reported
     * until flushed.
     */
    public boolean contains2(String key) {
        return getSharedPreferences2() != null && getSharedPreferences2().contains(key);
    }

    /**
     * Falls back to the stored text when decryption throws, so an unreadable value comes back as
     * it sits in the file.
     */
    protected String decryptValue(String decryptData) {
        try {
            return CryptoUtils.decrypt(decryptData);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return decryptData;
        }
    }

    protected String encryptValue(String encryptData) {
        try {
            return CryptoUtils.encrypt(encryptData);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return encryptData;
        }
    }

    public Object get3(String key) {
        return getWithDefault(key, null);
    }

    /**
     * Two read paths, chosen by directRead. A direct read goes to the file each time: with
     * encryption, the raw entry is decrypted and the default is used only when the key is absent;
     * without it, the default's type picks the typed getter. The cached path returns the cache's
     * value, loading the whole file into the cache on the first miss for a key the file holds, and
     * returns the default when neither has the key.
     */
    public Object getWithDefault(String key, Object defaultValue) {
        if (this.directRead) {
            SharedPreferences sharedPreferences = getSharedPreferences2();
            if (isEncrypted()) {
                // Encrypted values are always stored as strings, so the raw entry is read untyped
                // and the decrypted result is a String whatever type was put.
                Object encryptData = sharedPreferences.getAll().get(key);
                if (encryptData == null) {
                    return defaultValue;
                }
                return decryptValue(encryptData.toString());
            } else if (defaultValue != null) {
                if (defaultValue instanceof String) {
                    return sharedPreferences.getString(key, (String) defaultValue);
                }
                if (defaultValue instanceof Long) {
                    return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
                }
                if (defaultValue instanceof Integer) {
                    return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
                }
                if (defaultValue instanceof Float) {
                    return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
                }
                // SharedPreferences has no double type, so a Double default means reading the raw
                // entry, which getDouble then converts.
                if (defaultValue instanceof Double) {
                    Object stored = sharedPreferences.getAll().get(key);
                    return stored != null ? stored : defaultValue;
                }
                // A default of any other type is not used even when the key is missing; the result
                // is then null.
                return sharedPreferences.getAll().get(key);
            } else {
                return sharedPreferences.getAll().get(key);
            }
        } else {
            // Loads only when the key is not cached and the file holds it, so a key absent from
            // both costs a contains check on every call and is never cached.
            if (!getCache().containsKey(key)) {
                SharedPreferences sharedPreferences2 = getSharedPreferences2();
                if (sharedPreferences2.contains(key)) {
                    Iterator iterator = sharedPreferences2.getAll().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
                        // Keys already cached are skipped, so values put but not yet flushed win
                        // over the file.
                        if (!getCache().containsKey(entry.getKey())) {
                            Object value = entry.getValue();
                            // Empty strings are kept as they are rather than passed to decryption.
                            if (isEncrypted() && value != null && value.toString().length() > 0) {
                                value = decryptValue(value.toString());
                            }
                            getCache().put(entry.getKey(), value);
                            // Marked as saved too, since these values match the file, so flush
                            // will not rewrite them.
                            getSavedValues().put(entry.getKey(), value);
                        }
                    }
                }
            }
            if (getCache().containsKey(key)) {
                return getCache().get(key);
            }
            return defaultValue;
        }
    }

    public boolean isPersistEnabled() {
        return this.persistEnabled;
    }

    /**
     * Returns null when the key is absent; a stored string is parsed, where any text other than
     * "true" in any case gives false, e.g. "TRUE" gives true and "yes" gives false.
     */
    public Boolean getBoolean(String key) {
        Object obj = getWithDefault(key, null);
        if (obj == null) {
            return null;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        try {
            return Boolean.valueOf(Boolean.parseBoolean(obj.toString()));
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return null;
        }
    }

    public boolean isCommitSync() {
        return this.commitSync;
    }

    /**
     * Every file access fetches the context from AuthSession here rather than keeping one.
     */
    public Context getContext() {
        return AuthSession.getInstance().getContext();
    }

    /**
     * Created on first use, so subclasses need not call setCache.
     */
    protected Map<String, Object> getCache() {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        return this.cache;
    }

    protected Map<String, Object> getSavedValues() {
        if (this.savedValues == null) {
            this.savedValues = new HashMap();
        }
        return this.savedValues;
    }

    /**
     * A Double default is passed, so in direct-read mode the stored value is read untyped and then
     * converted or parsed below.
     */
    public double getDouble(String key, double defValue) {
        Object obj = getWithDefault(key, Double.valueOf(defValue));
        if (obj == null) {
            return defValue;
        }
        if (obj instanceof Double) {
            return ((Double) obj).doubleValue();
        }
        if (obj instanceof Float) {
            return (double) ((Float) obj).floatValue();
        }
        if (obj instanceof Integer) {
            return (double) ((Integer) obj).intValue();
        }
        // Remaining types, such as a Long or a decrypted string, are parsed from their text, e.g.
        // 7L gives 7.0 and "2.5" gives 2.5; unparsable text gives defValue.
        try {
            return Double.parseDouble(obj.toString());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return defValue;
        }
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public float getFloat(String key, float defValue) {
        Object obj = getWithDefault(key, Float.valueOf(defValue));
        if (obj == null) {
            return defValue;
        }
        if (obj instanceof Float) {
            return ((Float) obj).floatValue();
        }
        if (obj instanceof Double) {
            return (float) ((Double) obj).doubleValue();
        }
        if (obj instanceof Integer) {
            return (float) ((Integer) obj).intValue();
        }
        // A Long or a string read back with encryption on is parsed from its text, e.g. "1.5"
        // gives 1.5f; text that does not parse gives defValue.
        try {
            return Float.parseFloat(obj.toString());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return defValue;
        }
    }

    public boolean isDirectRead() {
        return this.directRead;
    }

    /**
     * defValue is boxed to an Integer, which makes a direct, unencrypted read use getInt.
     */
    public int getInt(String key, int defValue) {
        Object obj = getWithDefault(key, defValue);
        if (obj == null) {
            return defValue;
        }
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue();
        }
        if (obj instanceof Long) {
            // A Long is narrowed by intValue, keeping only its low 32 bits, e.g. 4294967297L gives
            // 1.
            return ((Long) obj).intValue();
        }
        // Strings, including every value read back with encryption on, are parsed, e.g. "42" gives
        // 42.
        try {
            return Integer.parseInt(obj.toString());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        Object obj = getWithDefault(key, Long.valueOf(defValue));
        if (obj == null) {
            return defValue;
        }
        // An Integer is widened; other types, such as decrypted strings, are parsed, and a parse
        // failure gives defValue.
        if (obj instanceof Integer) {
            return (long) ((Integer) obj).intValue();
        }
        if (obj instanceof Long) {
            return ((Long) obj).longValue();
        }
        try {
            return Long.parseLong(obj.toString());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return defValue;
        }
    }

    public int getMode() {
        return this.mode;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Looked up on each call with the current file name and mode, so setFileName and setMode take
     * effect on the next access.
     */
    protected SharedPreferences getSharedPreferences2() {
        return getContext().getSharedPreferences(getFileName(), getMode());
    }

    /**
     * Any non-null value is turned into text, e.g. a cached Integer 5 gives "5"; defValue comes
     * back only when the lookup gives null.
     */
    public String getString(String key, String defValue) {
        Object obj = getWithDefault(key, defValue);
        if (obj != null) {
            return obj.toString();
        }
        return defValue;
    }
}
