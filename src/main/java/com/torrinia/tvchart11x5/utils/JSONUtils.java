/*
 * Date formatting and parsing helpers plus a Gson factory, all using one date-time pattern.
 * Because of that shared pattern, dates that Gson writes and reads match the strings from
 * getFmtDateTime and getDateTime. The formatters are static instances shared by every caller.
 */
package com.torrinia.tvchart11x5.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JSONUtils {
	public static final String dateTimeFmt="yyyy-MM-dd'T'HH:mm:ss";
	
	static SimpleDateFormat dateTimeFormat=new SimpleDateFormat(dateTimeFmt);
	static SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
	static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	public static Gson newGson() {
		// Pretty printing adds line breaks and indentation to the JSON that saveData in FileUtils
		// writes to disk.
		return new GsonBuilder().setDateFormat(dateTimeFmt).setPrettyPrinting().create();
	}
	
	public static String getFmtDate(Date date){
		return dateFormat.format(date);
	}
	
	public static String getFmtDateTime(Date datetime){
		return dateTimeFormat.format(datetime);
	}
	
	/**
	 * A null date means the current time.
	 */
	public static String getToday(Date date){
		Date target= date==null? new Date(System.currentTimeMillis()) :date;
		return dateFormat.format(target);
	}

	public static String getYestoday(Date date){
		Date target;
		if (date==null) {
			// The null case subtracts exactly 86,400,000 ms. The other branch uses Calendar, which
			// steps back one calendar day and keeps the clock time even across a daylight-saving
			// change.
			target= new Date(System.currentTimeMillis()-24*3600*1000L);
		} else {
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, -1);
			target= calendar.getTime();
		}
		return dateFormat.format(target);
	}
	
	/**
	 * Returns null when the text does not match the pattern, for example a date without the T and
	 * the time part.
	 */
	public static Date getDateTime(String sdate){
		Date date=null;
		try {
			date=dateTimeFormat.parse(sdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Only the clock fields are parsed, so the returned Date sits on the epoch day.
	 */
	public static Date getTime(String stime){
		Date date=null;
		try {
			date=timeFormat.parse(stime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
