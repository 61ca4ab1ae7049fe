/*
 * Keeps string values in one private SharedPreferences file named "USER PREFS", one key per
 * setting. Each getter reads its key and returns "" when nothing has been stored. Each setter
 * writes through the single editor made in the constructor and commits at once. The key names are
 * held in public, non-final instance fields. Changing a field on an instance therefore changes
 * which stored entry that instance reads and writes. Every value is a String, so callers convert
 * numbers and flags themselves.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	/**
	 * Reads go through this handle and writes go through prefEditor, so a value set by one
	 * instance is visible to any other instance opened on the same file.
	 */
	public SharedPreferences appSharedPref;
	/**
	 * One editor is created per instance and reused by every setter; each put is followed directly
	 * by commit.
	 */
	public SharedPreferences.Editor prefEditor;
	/**
	 * This is the file name handed to getSharedPreferences, not a key.
	 */
	public static final String USER_PREFS = "USER PREFS";


	/**
	 * Each field from here on holds a key name, not a stored value; for example, getLastAMID reads
	 * the entry stored under the key "AMID".
	 */
	public String LastAMID = "AMID";
	public String lastpipId = "lastPIPID";
	/**
	 * The field is named setLastSCId, but the key it holds is "setLastCategoryId"; getLastSCId and
	 * setLastSCId both use it.
	 */
	public String setLastSCId = "setLastCategoryId";
	public String setLastStickerId = "setLastStickerId";
	public String LastPipCId = "setLastPipCId";
	public String Lastpipratingid = "Lastpipratingid";
	public String Lastsliderid = "sliderid";
	public String last_frameid = "last_frameid";
	public String last_maskid = "last_maskid";
	public String BCID = "BCID";
	public String BGMID = "BGMID";
	public String BMID = "BMID";
	public String BIT128 = "BIT128";
	public String PipId = "PipId";
	public String DownloadURL = "DownloadURL";
	public String ALLDataURL = "ALLDataURL";
	public String SelectedPipID = "SelectedPipID";
	public String currentNoOfImages = "currentNoOfImages";
	public String FileName = "FileName";
	public String FrameType = "FrameType";
	/**
	 * This is a key name too: the first-load flag is stored under the key "True".
	 */
	public String isFirstTimeLoading = "True";
	public String isMainActivityFlat = "isMainActivityFlat";
	/**
	 * The rating flag is stored under the key "true", which differs from "True" only in case, so
	 * the two flags stay separate entries.
	 */
	public String isRatingDialog = "true";


	@SuppressWarnings("static-access")
	public AppPrefs(Context context) {
		// With MODE_PRIVATE, only this app can open the file.
		appSharedPref = context.getSharedPreferences(USER_PREFS,
				context.MODE_PRIVATE);
		// The editor is taken once here, so every setter on this instance shares it.
		prefEditor = appSharedPref.edit();
	}

	/*--------------------------All Getters and Setters------------------------------------*/


	public String getcurrentNoOfImages() {
		// A missing key gives "", so callers cannot tell an unset value from one stored as an
		// empty string.
		return appSharedPref.getString(currentNoOfImages, "");
	}

	public void setcurrentNoOfImages(String _setcurrentNoOfImages) {
		// commit writes synchronously on the calling thread before returning, and the returned
		// success flag is not checked.
		prefEditor.putString(currentNoOfImages, _setcurrentNoOfImages).commit();
	}

	public String getSelectedPipID() {
		return appSharedPref.getString(SelectedPipID, "");
	}

	public void setSelectedPipID(String _SelectedPipID) {
		prefEditor.putString(SelectedPipID, _SelectedPipID).commit();
	}

	public String getFileName() {
		return appSharedPref.getString(FileName, "");
	}

	public void setFileName(String _FileName) {
		prefEditor.putString(FileName, _FileName).commit();
	}

	public String getFrameType() {
		return appSharedPref.getString(FrameType, "");
	}

	public void setFrameType(String _FrameType) {
		prefEditor.putString(FrameType, _FrameType).commit();
	}

	public String getLast_frameid() {
		return appSharedPref.getString(last_frameid, "");
	}

	public void setLast_frameid(String _last_frameid) {
		prefEditor.putString(last_frameid, _last_frameid).commit();
	}

	public String getLast_maskid() {
		return appSharedPref.getString(last_maskid, "");
	}

	public void setLast_maskid(String _last_maskid) {
		prefEditor.putString(last_maskid, _last_maskid).commit();
	}

	public String getPipId() {
		return appSharedPref.getString(PipId, "");
	}

	public void setPipId(String _PipId) {
		prefEditor.putString(PipId, _PipId).commit();
	}

	public String getLastAMID() {
		return appSharedPref.getString(LastAMID, "");
	}

	public void setLastAMID(String _LastAMID) {
		prefEditor.putString(LastAMID, _LastAMID).commit();
	}

	public String getLastPipCId() {
		return appSharedPref.getString(LastPipCId, "");
	}

	public void setLastPipCId(String lastPipCId) {
		this.prefEditor.putString(LastPipCId, lastPipCId).commit();
	}

	public String getLastsliderid() {
		return appSharedPref.getString(Lastsliderid, "");
	}

	public void setLastsliderid(String lastsliderid) {
		this.prefEditor.putString(Lastsliderid, lastsliderid).commit();
	}

	public String getLastpipratingid() {
		return appSharedPref.getString(Lastpipratingid, "");
	}

	public void setLastpipratingid(String lastpipratingid) {
		this.prefEditor.putString(Lastpipratingid, lastpipratingid).commit();
	}

	public String getLastpipId() {
		return appSharedPref.getString(lastpipId, "");
	}

	public void setLastpipId(String _lastpipId) {
		prefEditor.putString(lastpipId, _lastpipId).commit();
	}

	public String getSetLastStickerId() {
		return appSharedPref.getString(setLastStickerId, "");
	}

	public void setSetLastStickerId(String _setLastStickerId) {
		prefEditor.putString(setLastStickerId, _setLastStickerId).commit();
	}

	public String getLastSCId() {
		return appSharedPref.getString(setLastSCId, "");
	}

	/**
	 * The parameter name refers to a category id, and it is stored under the setLastSCId key,
	 * "setLastCategoryId".
	 */
	public void setLastSCId(String _setLastCategoryId) {
		prefEditor.putString(setLastSCId, _setLastCategoryId).commit();
	}

	public String getLastBCID() {
		return appSharedPref.getString(BCID, "");
	}

	public void setLastBCID(String _BCID) {
		prefEditor.putString(BCID, _BCID).commit();
	}

	public String getLastBGMID() {
		return appSharedPref.getString(BGMID, "");
	}

	public void setLastBGMID(String _BGMID) {
		prefEditor.putString(BGMID, _BGMID).commit();
	}

	public String getLastBMID() {
		return appSharedPref.getString(BMID, "");
	}

	public void setLastBMID(String _BMID) {
		prefEditor.putString(BMID, _BMID).commit();

	}

	/**
	 * Reads the string stored under "isMainActivityFlat"; its pairing setter is
	 * setisMainActivityFlat, further down.
	 */
	public String getisMainActivityFlat() {
		return appSharedPref.getString(isMainActivityFlat, "");
	}

	public String getIsFirstTimeLoading() {
		return appSharedPref.getString(isFirstTimeLoading, "");
	}

	public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
		prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
	}

	public void setisMainActivityFlat(String _isMainActivityFlat) {
		prefEditor.putString(isMainActivityFlat, _isMainActivityFlat).commit();
	}

	public String getisRatingDialog() {
		return appSharedPref.getString(isRatingDialog, "");
	}

	public void setisRatingDialog(String _isRatingDialog) {
		prefEditor.putString(isRatingDialog, _isRatingDialog).commit();
	}

	/**
	 * Reads the BIT128 key, so getText and setBIT128 form a getter and setter pair.
	 */
	public String getText() {
		return appSharedPref.getString(BIT128, "");
	}

	public void setBIT128(String _BIT128) {
		prefEditor.putString(BIT128, _BIT128).commit();
	}


	/**
	 * PipName and ThemeType are package-private, unlike the public key fields above, but they work
	 * the same way.
	 */
	String PipName = "PipName";
	public String getPipName() {
		return appSharedPref.getString(PipName, "");
	}

	public void setPipName(String _PipName) {
		prefEditor.putString(PipName, _PipName).commit();
	}
	String ThemeType = "ThemeType";
	public String getThemeType() {
		return appSharedPref.getString(ThemeType, "");
	}

	public void setThemeType(String _ThemeType) {
		prefEditor.putString(ThemeType, _ThemeType).commit();
	}
}
