/*
 * A mutable holder of one station's reading names: StationParser.parseStationAliases fills it
 * through its setters, and stationId ties the names to one station's readings. The names come as
 * five readings (level, total content, flow, daily flow, chlorine) for each of four channels,
 * numbered 1 to 4 in both the field and the method names. The activity tests show these names as
 * the row titles of a station's details dialog.
 */
package com.app.rmcgov.station;

/**
 * One station's display names for its readings, read from filter.xml. Each name is set under the
 * reading's own name (setLevel1) and read with Name added (getLevel1Name); a name that was never
 * set stays null, which hides that reading's row. Values that nothing reads are not stored.
 */
public class StationAlias {

	/**
	 * Zero until setStationId is called; the parser test reads back 1001 from a StationID written
	 * with spaces around it.
	 */
	private int stationId;
	/**
	 * The channel 1 names. Each stays null until its setter is given a string, and an empty string
	 * is stored as it is rather than turned back into null.
	 */
	private String level1Name;
	private String totalContent1Name;
	private String flow1Name;
	private String dailyFlow1Name;
	private String chlorine1Name;
	private String level2Name;
	private String totalContent2Name;
	private String flow2Name;
	private String dailyFlow2Name;
	private String chlorine2Name;
	private String level3Name;
	private String totalContent3Name;
	private String flow3Name;
	private String dailyFlow3Name;
	private String chlorine3Name;
	/**
	 * The channel 4 names are kept even though the ESRGSR parser reads only three channels of
	 * readings.
	 */
	private String level4Name;
	private String totalContent4Name;
	private String flow4Name;
	private String dailyFlow4Name;
	private String chlorine4Name;

	public int getStationId() {
		return stationId;
	}

	/**
	 * Overwrites any earlier id; nothing here checks for duplicates, so two aliases can carry the
	 * same station id.
	 */
	public void setStationId(int stationId) {
		this.stationId = stationId;
	}

	// The station name, zone, date and time are not stored.
	public void setStationName(String stationName) {
	}

	/**
	 * Takes an int, so a non-numeric ZoneID must fail in the caller before this point; the parser
	 * test expects such an alias to end the list.
	 */
	public void setZoneId(int zoneId) {
	}

	public void setDate(String date) {
	}

	public void setTime(String time) {
	}

	public void setZoneName(String zoneName) {
	}

	public String getLevel1Name() {
		return level1Name;
	}

	/**
	 * Passing null clears a name set earlier, and the row is hidden again.
	 */
	public void setLevel1(String level1Name) {
		this.level1Name = level1Name;
	}

	// Alarm names are not stored.
	public void setLevel1Alarm(String level1Alarm) {
	}

	public String getTotalContent1Name() {
		return totalContent1Name;
	}

	public void setTotalContent1(String totalContent1Name) {
		this.totalContent1Name = totalContent1Name;
	}

	public String getFlow1Name() {
		return flow1Name;
	}

	public void setFlow1(String flow1Name) {
		this.flow1Name = flow1Name;
	}

	public String getDailyFlow1Name() {
		return dailyFlow1Name;
	}

	public void setDailyFlow1(String dailyFlow1Name) {
		this.dailyFlow1Name = dailyFlow1Name;
	}

	public String getChlorine1Name() {
		return chlorine1Name;
	}

	public void setChlorine1(String chlorine1Name) {
		this.chlorine1Name = chlorine1Name;
	}

	public String getLevel2Name() {
		return level2Name;
	}

	public void setLevel2(String level2Name) {
		this.level2Name = level2Name;
	}

	public void setLevel2Alarm(String level2Alarm) {
	}

	public String getTotalContent2Name() {
		return totalContent2Name;
	}

	public void setTotalContent2(String totalContent2Name) {
		this.totalContent2Name = totalContent2Name;
	}

	public String getFlow2Name() {
		return flow2Name;
	}

	public void setFlow2(String flow2Name) {
		this.flow2Name = flow2Name;
	}

	public String getDailyFlow2Name() {
		return dailyFlow2Name;
	}

	public void setDailyFlow2(String dailyFlow2Name) {
		this.dailyFlow2Name = dailyFlow2Name;
	}

	public String getChlorine2Name() {
		return chlorine2Name;
	}

	public void setChlorine2(String chlorine2Name) {
		this.chlorine2Name = chlorine2Name;
	}

	public String getLevel3Name() {
		return level3Name;
	}

	public void setLevel3(String level3Name) {
		this.level3Name = level3Name;
	}

	public void setLevel3Alarm(String level3Alarm) {
	}

	public String getTotalContent3Name() {
		return totalContent3Name;
	}

	public void setTotalContent3(String totalContent3Name) {
		this.totalContent3Name = totalContent3Name;
	}

	public String getFlow3Name() {
		return flow3Name;
	}

	public void setFlow3(String flow3Name) {
		this.flow3Name = flow3Name;
	}

	public String getDailyFlow3Name() {
		return dailyFlow3Name;
	}

	public void setDailyFlow3(String dailyFlow3Name) {
		this.dailyFlow3Name = dailyFlow3Name;
	}

	public String getChlorine3Name() {
		return chlorine3Name;
	}

	public void setChlorine3(String chlorine3Name) {
		this.chlorine3Name = chlorine3Name;
	}

	public String getLevel4Name() {
		return level4Name;
	}

	/**
	 * getLevel4Name and the other getters return null for any element the filter entry lacks, as
	 * the parser test shows for Chlorine4.
	 */
	public void setLevel4(String level4Name) {
		this.level4Name = level4Name;
	}

	public void setLevel4Alarm(String level4Alarm) {
	}

	public String getTotalContent4Name() {
		return totalContent4Name;
	}

	public void setTotalContent4(String totalContent4Name) {
		this.totalContent4Name = totalContent4Name;
	}

	public String getFlow4Name() {
		return flow4Name;
	}

	public void setFlow4(String flow4Name) {
		this.flow4Name = flow4Name;
	}

	public String getDailyFlow4Name() {
		return dailyFlow4Name;
	}

	public void setDailyFlow4(String dailyFlow4Name) {
		this.dailyFlow4Name = dailyFlow4Name;
	}

	public String getChlorine4Name() {
		return chlorine4Name;
	}

	/**
	 * Every name setter stores its argument unchanged, so space stripping such as "Sump Level" to
	 * "SumpLevel" happens in the parser before the call.
	 */
	public void setChlorine4(String chlorine4Name) {
		this.chlorine4Name = chlorine4Name;
	}
}
