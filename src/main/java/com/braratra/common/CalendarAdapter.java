/*
 * JAXB adapter that converts between text and Calendar with the DateHelper.DATE pattern. main
 * parses a sample timestamp and prints the resulting Calendar.
 */
package com.braratra.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class CalendarAdapter extends XmlAdapter<String, Calendar> {
    /**
     * A single static formatter is shared by every instance and every call.
     */
    private static SimpleDateFormat format = new SimpleDateFormat(DateHelper.DATE);

    public Calendar unmarshal(String v) throws Exception {
        // Starts from the Calendar returned by getCurrentDateTime, then overwrites its instant
        // with the parsed time.
        Calendar cal = DateHelper.getCurrentDateTime();
        cal.setTime(format.parse(v));
        return cal;
    }

    public String marshal(Calendar v) throws Exception {
        return format.format(v.getTime());
    }
    
    public static void main(String[] args) {
		String c = "2013-07-31 10:10:10";
		CalendarAdapter ca = new CalendarAdapter();
		try {
			System.out.println(ca.unmarshal(c));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
