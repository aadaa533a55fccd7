/*
 * Holds one station reading: a name, an id, date and time text, and four numbered groups of level,
 * total content, flow, daily flow and chlorine stored as floats. StationParser creates instances
 * through the package-private constructor and fills them with setters. The setters for zone id,
 * zone name and the four alarm values accept a value and drop it, and none of them has a getter.
 * Fields that are never set keep Java defaults, null for the strings and 0 for the numbers, so a
 * reading of 0.0f looks the same as a missing one.
 */
package com.app.rmcgov.station;

public class StationReading {
	
	private String stationName;
	private int stationID;
	/**
	 * Date and time keep the source text exactly as given, with no parsing or format check.
	 */
	private String date;
	private String time;
	private float level1;
	private float totalContent1; 
	private float flow1;
	/**
	 * This is filled only when the parser's DailyFlow check calls the setter; otherwise it stays
	 * 0.0f.
	 */
	private float dailyFlow1;
	private float chlorine1;
	private float level2;
	private float totalContent2;
	private float flow2;
	private float dailyFlow2;
	private float chlorine2;
	private float level3;
	private float totalContent3;
	private float flow3;
	private float dailyFlow3;
	private float chlorine3;
	/**
	 * ESRGSR readings never fill the group 4 fields, so for them these stay 0.0f.
	 */
	private float level4;
	private float totalContent4;
	private float flow4;
	private float dailyFlow4;
	private float chlorine4;
	
	
	/**
	 * Package-private, so only classes in com.app.rmcgov.station can create readings; nothing is
	 * set up here.
	 */
	StationReading()
	{
		
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public int getStationID() {
		return stationID;
	}

	public void setStationID(int stationID) {
		this.stationID = stationID;
	}

	// The zone id is not stored.
	public void setZoneId(int zoneId) {
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// The zone name is not stored.
	public void setZoneName(String zoneName) {
	}

	public float getLevel1() {
		return level1;
	}

	public void setLevel1(float level1) {
		this.level1 = level1;
	}

	// Alarm values are not stored.
	public void setLevel1Alarm(int level1Alarm) {
	}

	public float getTotalContent1() {
		return totalContent1;
	}

	public void setTotalContent1(float totalContent1) {
		this.totalContent1 = totalContent1;
	}

	public float getFlow1() {
		return flow1;
	}

	public void setFlow1(float flow1) {
		this.flow1 = flow1;
	}

	public float getDailyFlow1() {
		return dailyFlow1;
	}

	public void setDailyFlow1(float dailyFlow1) {
		this.dailyFlow1 = dailyFlow1;
	}

	public float getChlorine1() {
		return chlorine1;
	}

	public void setChlorine1(float chlorine1) {
		this.chlorine1 = chlorine1;
	}

	public float getLevel2() {
		return level2;
	}

	public void setLevel2(float level2) {
		this.level2 = level2;
	}

	/**
	 * Like setLevel1Alarm, this drops its argument. The parser still converts the alarm text to
	 * int before the call, so a non-integer alarm fails there.
	 */
	public void setLevel2Alarm(int level2Alarm) {
	}

	public float getTotalContent2() {
		return totalContent2;
	}

	public void setTotalContent2(float totalContent2) {
		this.totalContent2 = totalContent2;
	}

	public float getFlow2() {
		return flow2;
	}

	public void setFlow2(float flow2) {
		this.flow2 = flow2;
	}

	public float getDailyFlow2() {
		return dailyFlow2;
	}

	public void setDailyFlow2(float dailyFlow2) {
		this.dailyFlow2 = dailyFlow2;
	}

	public float getChlorine2() {
		return chlorine2;
	}

	public void setChlorine2(float chlorine2) {
		this.chlorine2 = chlorine2;
	}

	public float getLevel3() {
		return level3;
	}

	public void setLevel3(float level3) {
		this.level3 = level3;
	}

	public void setLevel3Alarm(int level3Alarm) {
	}

	public float getTotalContent3() {
		return totalContent3;
	}

	public void setTotalContent3(float totalContent3) {
		this.totalContent3 = totalContent3;
	}

	public float getFlow3() {
		return flow3;
	}

	public void setFlow3(float flow3) {
		this.flow3 = flow3;
	}

	public float getDailyFlow3() {
		return dailyFlow3;
	}

	public void setDailyFlow3(float dailyFlow3) {
		this.dailyFlow3 = dailyFlow3;
	}

	public float getChlorine3() {
		return chlorine3;
	}

	public void setChlorine3(float chlorine3) {
		this.chlorine3 = chlorine3;
	}

	public float getLevel4() {
		return level4;
	}

	public void setLevel4(float level4) {
		this.level4 = level4;
	}

	public void setLevel4Alarm(int level4Alarm) {
	}

	public float getTotalContent4() {
		return totalContent4;
	}

	public void setTotalContent4(float totalContent4) {
		this.totalContent4 = totalContent4;
	}

	public float getFlow4() {
		return flow4;
	}

	public void setFlow4(float flow4) {
		this.flow4 = flow4;
	}

	public float getDailyFlow4() {
		return dailyFlow4;
	}

	public void setDailyFlow4(float dailyFlow4) {
		this.dailyFlow4 = dailyFlow4;
	}

	public float getChlorine4() {
		return chlorine4;
	}

	public void setChlorine4(float chlorine4) {
		this.chlorine4 = chlorine4;
	}
	
	
}
