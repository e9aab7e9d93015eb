/*
 * Static helpers for persisting values in SharedPreferences. The typed get, save and remove
 * methods each open the private file CONFIG_FILE_NAME through the MainApplication singleton and
 * write with commit, which blocks until the value is written to disk. The bean methods instead
 * take a Context and a file name, store an object as a Base64 string of its Java serialization,
 * and read it back by reversing those steps. They share a file with the typed helpers only when
 * the caller passes the same name.
 */
package com.nortevia.manke.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.nortevia.manke.MainApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtils {
    //SharedPreference的文件名
    public static final String CONFIG_FILE_NAME = "cn.sddd.manke";

    /**
     * Returns true only for a stored non-empty string: a missing key yields the null default and
     * an empty string fails the length test, so both give false.
     */
    public static boolean isStringExist(String strKey) {
        String value = getStringPreference(strKey, null);
        if (value != null && value.length() != 0) {
            return true;
        }
        return false;
    }
    //=============================================================
    //	SharedPreference 存放String
    //=============================================================
    public static void saveStringPreference(String strKey, String strValue) {
        // Each call looks the preferences object up again rather than caching it, and the boolean
        // that commit returns is not checked.
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(strKey, strValue);
        editor.commit();
    }
    public static String getStringPreference(String strKey, String strDefaultValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // Reading a key that was saved with a different type, for example through
        // saveIntPreference, makes SharedPreferences throw ClassCastException.
        return config.getString(strKey, strDefaultValue);
    }
    //=============================================================
    //	SharedPreference 存放Bool
    //=============================================================
    public static boolean getBoolPreference(String strKey, boolean defaultValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return config.getBoolean(strKey, defaultValue);
    }
    public static void saveBoolPreference(String strKey, boolean boolValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putBoolean(strKey, boolValue);
        editor.commit();
    }
    //=============================================================
    //	SharedPreference 存放Float
    //=============================================================
    public static float getFloatPreference(String strKey, float defaultValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return config.getFloat(strKey, defaultValue);
    }
    public static void saveFloatPreference(String strKey, float floatValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putFloat(strKey, floatValue);
        editor.commit();
    }
    //=============================================================
    //	SharedPreference 存放int
    //=============================================================
    public static int getIntPreference(String strKey, int defaultValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return config.getInt(strKey, defaultValue);
    }
    public static void saveIntPreference(String strKey, int intValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt(strKey, intValue);
        editor.commit();
    }
    //=============================================================
    //	SharedPreference 存放long
    //=============================================================
    public static long getLongPreference(String strKey, int defaultValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // The int default is widened to long, so a default outside the int range cannot be passed
        // here.
        return config.getLong(strKey, defaultValue);
    }
    public static void saveLongPreference(String strKey, long longValue) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putLong(strKey, longValue);
        editor.commit();
    }
    public static void removePreference(String strKey) {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.remove(strKey);
        editor.commit();
    }
    /**
     * Clears every key in CONFIG_FILE_NAME, including keys written by the other helpers here;
     * beans saved under a different file name are untouched.
     */
    public static void removeAllPreference() {
        SharedPreferences config = MainApplication.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 存储实体类
     * @param ctx
     * @param val
     * @param fileName
     * @param name
     * @param <T>
     */
    public static <T> void saveBean2Sp(Context ctx, T val, String fileName,String name) {
        // val must implement Serializable, as must everything it references; otherwise writeObject
        // throws NotSerializableException, an IOException, which is caught and logged, so nothing
        // is written and the caller is not told.
        SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        ObjectOutputStream ous = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ous = new ObjectOutputStream(baos);
            ous.writeObject(val);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String objectStr = Base64.encodeToString(
                    baos.toByteArray(), Base64.DEFAULT);
            // 将编码后的字符串写入SharedPreferences
            SharedPreferences.Editor editor = sp.edit();
            // The serialized byte array is Base64 encoded so it fits in a string preference;
            // Base64.DEFAULT inserts line breaks, which decode accepts when the value is read
            // back.
            editor.putString(name, objectStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // ous is null only when the ObjectOutputStream constructor failed; flush and close run
            // after the bytes were already copied out of baos, so they do not change what was
            // stored.
            if(ous != null) {
                try {
                    ous.flush();
                    ous.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取实体类
     *
     * @param name
     * @return
     */
    public static <T> T getBeanFromSp(Context ctx,String fileName, String name) {
        SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        ObjectInputStream ois = null;
        Object val = null;
        try {
            // A missing key falls back to an empty string, which decodes to zero bytes; the
            // ObjectInputStream constructor then reaches end of stream and throws an IOException,
            // so the method logs it and returns null.
            String base64Str = sp.getString(name, "");

            // base64解码
            byte[] base64 = Base64.decode(base64Str, Base64.DEFAULT);
            // 获取ObjectInputStream输入流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ois = new ObjectInputStream(bais);
            // The cast at the return is unchecked, so a wrong T shows up as ClassCastException
            // where the caller assigns the result.
            val = ois.readObject();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // Thrown when the stored bytes name a class that cannot be loaded in this process; the
            // result is then null as well.
            e.printStackTrace();
        } finally {
            if(ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null after any caught failure, so callers must check for null besides handling a
        // possible ClassCastException on assignment.
        return (T) val;
    }
}
