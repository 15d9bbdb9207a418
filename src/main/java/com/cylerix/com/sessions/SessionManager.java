/*
 * Keeps the signed-in user's profile as string entries in one private SharedPreferences file, with
 * a boolean flag marking that a session exists. createLoginSession writes every profile field and
 * the flag in one batch. The generic setters and getters then read or change single keys.
 * logoutUser wipes the whole file, so afterwards every getter returns its default. All writes go
 * through the one editor made in the constructor.
 */
package com.cylerix.com.sessions;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private static final String PREF_NAME = "TonkCity";

    /**
     * Set true by createLoginSession and removed by logoutUser; isLoggedIn treats an absent key as
     * false.
     */
    private static final String Is_Login = "IsUserIn";

    public static final String KEY_UserID = "UserID";
    public static final String KEY_Name = "FullName";
    public static final String KEY_FatherName="FatherName";
    public static final String KEY_Mobile = "MobileNumber";
    public static final String KEY_DOB = "Dob";
    public static final String KEY_Address = "Address";
    public static final String KEY_AlternetNumber = "AlterNetNumber";
    public static final String KEY_ProfilePic = "ProfilePic";
    public static final String KEY_IsShowDir = "IsShowDir";
    public static final String KEY_WardNo = "WardNo";

    private SharedPreferences pref;

    private SharedPreferences.Editor editor;

    private Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The editor is created once and shared by every write method; each one ends with apply or
        // commit, so puts from one call are not left pending for the next.
        editor = pref.edit();
    }

    public void createLoginSession(String UserID,String Name,String FatherName, String MobileNumber,String Dob,
                                   String Address,String AlterNetNumber,String ProfilePic,String IsShowDir,String WardNo){
        
        editor.putString(KEY_UserID, UserID);

        editor.putString(KEY_Name, Name);

        editor.putString(KEY_FatherName, FatherName);

        editor.putString(KEY_Mobile, MobileNumber);
        editor.putString(KEY_DOB, Dob);
        editor.putString(KEY_Address, Address);
        editor.putString(KEY_AlternetNumber, AlterNetNumber);
        editor.putString(KEY_ProfilePic, ProfilePic);
        editor.putString(KEY_IsShowDir, IsShowDir);
        editor.putString(KEY_WardNo, WardNo);

        // The flag goes into the same batch as the profile fields, so they are saved together by
        // the apply below.
        editor.putBoolean(Is_Login, true);

        // apply updates the in-memory values at once and writes to disk in the background, so
        // isLoggedIn returns true right after this call.
        editor.apply();
    }
    
    public void setValuesSession(String key, String value){
        editor.putString(key, value);
        editor.apply();
    }

    public void setValuesSession(String key, boolean value){
        editor.putBoolean(key, value);
        editor.apply();
    }
    
    public String getValuesSession(String key) {
        // A key never written, or removed by logoutUser, reads as an empty string rather than
        // null.
        return pref.getString(key, "");
    }

    public boolean getValuesSessionBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public void checkLogin(){
        // Check login status
        this.isLoggedIn();
    }


    public void logoutUser(){
        // clear removes every key in this file, including ones written through setValuesSession.
        // commit writes synchronously, so the cleared state is on disk before the method returns.
        editor.clear();
        editor.commit();
    }


    public boolean isLoggedIn(){
        return pref.getBoolean(Is_Login, false);
    }

}
