/*
 * Formats millisecond timestamps with SimpleDateFormat in the device's default time zone, and
 * splits time differences into days, hours, minutes and seconds.
 */
package com.bratetra.fivelife.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyDataUtil {

    public static String getData(long time){
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String format = df.format(new Date(time));
        return format;
    }
    public static String getgData(long time){
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        String format = df.format(new Date(time));
        return format;
    }
    public static String getAllData(long time){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = df.format(new Date(time));
        return format;
    }
    /**
     * Takes time1 minus time2 plus one minute, then peels off whole days, hours, minutes and
     * seconds by integer division. For example, time1 = time2 + 3,723,000 gives l = 3,783,000 and
     * the list [0, 1, 3, 3]. A negative difference truncates toward zero, so every part is zero or
     * negative.
     */
    public static List<Long> getdataChuoCha(long time1,long time2){

        List<Long> data=new ArrayList<>();
        long l=time1-(time2-60000);
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        data.add(day);
        data.add(hour);
        data.add(min);
        data.add(s);
        return data;
    }

    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss; if either fails to parse, the error is printed
     * and the method returns.
     */
    public void getdataCha(String time1,String time2){
        Date now = null;
        Date date = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now = df.parse(time1);
            date = df.parse(time2);
            long l = now.getTime() - date.getTime();
            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace(); }
    }

    public void compileData(){
        String s1 = "2008-01-25 09:12:09";
        String s2="2008-01-29 09:12:11";
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c1=Calendar.getInstance();Calendar c2=Calendar.getInstance();
        try{	c1.setTime(df.parse(s1));	c2.setTime(df.parse(s2));
        }
        catch(ParseException e){
            System.err.println("格式不正确");}
        // If either parse failed, that Calendar keeps the current time and the comparison still
        // runs.
        int result=c1.compareTo(c2);
        if(result==0)
            System.out.println("c1相等c2");
        else if(result<0)System.out.println("c1小于c2");
        else System.out.println("c1大于c2"); }




   /**
    * Returns false only when now is before last. Equal times give l = 0 and return true.
    */
   public static boolean  isGuoqi(long last,long now){
       boolean isGq=true;
       long l=now-last;
      if( l<0){
       isGq=false;

      }else {
       isGq=true;
      }
       return isGq;
   }
}
