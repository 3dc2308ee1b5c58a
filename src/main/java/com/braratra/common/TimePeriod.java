/*
 * Holds a start and an end Calendar as one time span, and derives day counts and an expiry check
 * from them. Constructors taking both ends route through the two-Calendar constructor and its
 * assertions; the setters replace either end with no check, so start can end up after end. Readers
 * go through fetchStart and fetchEnd, which pass each end to DateHelper.clone.
 */
package com.braratra.common;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 封装DateTime 开始时间点和结束时间点
 *
 */
public class TimePeriod {

    /**
     * 开始时间点
     */
    private Calendar startTime;

    /**
     * 结束时间点
     */
    private Calendar endTime;

    /**
     * Start comes from DateHelper.getCurrentDateTime and end from DateHelper.getMax; like the
     * single-Calendar constructor, this sets the fields directly and skips the assertions.
     */
    public TimePeriod() {
        this.startTime = DateHelper.getCurrentDateTime();
        this.endTime = DateHelper.getMax();
    }

    /**
     * 默认结束时间点为无穷大,所有这里传入的写开始时间
     */
    public TimePeriod(Calendar startTime) {
        this.startTime = startTime;
        this.endTime = DateHelper.getMax();
    }

    public TimePeriod(Date start) {
        this(DateHelper.toCalendar(start), DateHelper.getMax());
    }

    public TimePeriod(Date start, Date end) {
        this(DateHelper.toCalendar(start), DateHelper.toCalendar(end));
    }

    public TimePeriod(Calendar startTime, Calendar endTime) {
        super();
        // These checks run only when the JVM has assertions enabled; otherwise null or reversed
        // ends are stored as given.
        assert startTime != null : "开始时间为null";
        assert endTime != null : "结束时间为null";
        assert startTime.compareTo(endTime) <= 0 : MessageFormat.format("开始点必须小于等于结束点。请检查参数,开始时间:{0};结束时间:{1}", DateHelper.toDateTimeString(startTime),
                DateHelper.toDateTimeString(endTime));
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public void setStart(Date start) {
        Calendar startCalendar = DateHelper.getCurrentDateTime();
        startCalendar.setTime(start);
        setStartTime(startCalendar);
    }

    public void setStart(Calendar start) {
        setStartTime(start);
    }

    public void setEnd(Date end) {
        Calendar endCalendar = DateHelper.getCurrentDateTime();
        endCalendar.setTime(end);
        setEndTime(endCalendar);
    }

    public void setEnd(Calendar end) {
        setEndTime(end);
    }

    public Calendar fetchStart() {
        return DateHelper.clone(getStartTime());
    }

    public Calendar fetchEnd() {
        return DateHelper.clone(getEndTime());
    }

    public TimePeriod fetch() {
        return new TimePeriod(fetchStart(), fetchEnd());
    }

    /**
     * 是否结束
     */
    public boolean expired() {
        Calendar now = DateHelper.getCurrentDateTime();
        // Strict comparison: at exactly the end moment the period is not yet expired.
        return now.compareTo(fetchEnd()) > 0;
    }

    /**
     * 计算两个日期之间一共多少天
     */
    public int calculateDays() {
        // Absolute millisecond gap divided by 86,400,000 and truncated, so a 36-hour span gives
        // 129,600,000 / 86,400,000 = 1 day.
        return (int) (Math.abs((fetchEnd().getTimeInMillis() - fetchStart().getTimeInMillis())) / (1000 * 60 * 60 * 24));
    }

    /**
     * 离今天相差天数(正数)
     */
    public int calculateFromEndToTodayDays(){
    	// Same truncated division but measured against Calendar.getInstance, and the absolute
    	// value makes an end in the past count the same as one in the future.
    	return (int) (Math.abs((fetchEnd().getTimeInMillis() - Calendar.getInstance().getTimeInMillis())) / (1000 * 60 * 60 * 24));
    }


    @Override
    public TimePeriod clone() {
        // Rebuilds through the two-Calendar constructor, so the ordering assertion is checked
        // again for the new period.
        return new TimePeriod((Calendar) fetchStart().clone(), (Calendar) fetchEnd().clone());
    }

    @Override
    public String toString() {
        return "Period [startTime=" + (startTime == null ? null : DateHelper.toDateTimeString(startTime)) + ", endTime="
                + (endTime != null ? DateHelper.toDateTimeString(endTime) : null) + "]";
    }



}
