/*
 * Four string properties describing a redemption window, serialized by passing the class and this
 * to Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * When an offer can be redeemed.
 */
public class RedemptionSchedule implements ISerialize {
	/**
	 * Times are kept as strings; nothing here parses them or compares startTime with endTime.
	 */
	private String startTime;
	private String endTime;
	/**
	 * scheduleType and scheduleValue are independent strings whose combined meaning is not
	 * interpreted in this class.
	 */
	private String scheduleType;
	private String scheduleValue;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RedemptionSchedule.class, this);
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public String getScheduleValue() {
		return scheduleValue;
	}

	public void setScheduleValue(String scheduleValue) {
		this.scheduleValue = scheduleValue;
	}
}
