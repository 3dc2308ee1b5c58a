/*
 * Converts JSON text to typed objects or lists, and objects back to JSON, through one static Gson.
 * The static block creates a default instance. Each parse call then replaces it with one that
 * reads Calendar fields via CalendarDeserializer and Date fields as yyyy-MM-dd. As a result, how
 * objectToJson writes Date fields depends on whether a parse has already run.
 */
package com.braratra.business.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.braratra.common.StringUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * 对象和JSON串相互转换的工具类
 * 
 */
public class GsonUtil {
	private static Gson gson = null;
    
    static{    
    	if (gson == null) {
    		gson = new Gson();
    	}
    }
 
    
    public static <T> List<T> getEntitiesList(String json, TypeToken<List<T>> typeToken) throws JSONException{
        	List<T> entitiesList = null;
        	// A nil string returns null before the shared instance is touched.
        	if(StringUtil.isNil(json)){
        		return null;
        	}
        	GsonBuilder gsonBuilder = new GsonBuilder();
        	gson = (gson != null) ? gson : new Gson();
        	// Calendar fields go through CalendarDeserializer, and java.util.Date fields are read
        	// with the yyyy-MM-dd pattern.
        	gson = gsonBuilder.registerTypeAdapter(Calendar.class,	new CalendarDeserializer()).
							   setDateFormat("yyyy-MM-dd").
							   create();
        	// The token keeps the element type that erasure would drop, so fromJson builds T
        	// objects rather than generic maps.
        	Type listType = typeToken.getType();
        	try {
        		// Gson's syntax errors subclass JsonParseException, so malformed text lands in the
        		// catch as well. Only the message is carried into the JSONException.
        		entitiesList = gson.fromJson(json,listType);
        	} catch (JsonParseException e) {
        		throw new JSONException(e.getMessage()); // 不是可解析的JSON
        	}
        	return entitiesList;
    }
    
    public static <T> T getEntities(String json,TypeToken<T> typeToken) throws JSONException{
    	T  entities = null;
    	if(StringUtil.isNil(json)){
    		return null;
    	}
    	GsonBuilder gsonBuilder = new GsonBuilder();
    	gson = (gson != null) ? gson : new Gson();
    	gson = gsonBuilder.registerTypeAdapter(Calendar.class,	new CalendarDeserializer()).
							   setDateFormat("yyyy-MM-dd").
							   create();
    	Type listType = typeToken.getType();
    	try {
    		entities = gson.fromJson(json,listType);
    	} catch (JsonParseException e) {
    		throw new JSONException(e.getMessage()); // 不是可解析的JSON
    	}
    	return entities;
    }
    
    /**
     * Serializes with whichever instance the shared field currently holds. A null argument comes
     * out as the JSON text null.
     */
    public static String objectToJson(Object ts){
            String jsonStr = null;
            if(gson != null){
                    jsonStr = gson.toJson(ts);
            }
            return jsonStr;
    }
    /**
     * Turns a yyyy-MM-dd string into a Calendar set to midnight of that day in the default time
     * zone.
     */
    public static class CalendarDeserializer implements JsonDeserializer<Calendar> {
		@Override
		public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException{
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
			String result = json.getAsString();
			Calendar calendar = Calendar.getInstance();
			try {
				// Text that doesn't match the pattern prints a stack trace and leaves the Calendar
				// at the current time from getInstance.
				calendar.setTime(dateformat.parse(result));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return calendar;
		}
	}
}
