/*
 * Supplies form checks for input fields, a circular crop for bitmaps and date helpers for meeting
 * schedules. The static checks each show a toast through the shared BusinessLogic object and
 * return false on bad input, or return true, so a caller can run them in turn and stop at the
 * first false. getNextDateOfDay and getDateList both turn a day name into a Calendar weekday with
 * getDayVal, step a Calendar forward to the wanted date, and then compare it with the current date
 * before returning it.
 */
package com.melbeza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Validations {
    /**
     * One object shared by every static check, used here only to show the failure toasts.
     */
    static BusinessLogic businessLogic=new BusinessLogic();
    public static boolean checkEmpty(String field_val, String field, Context activity) {
        // A null field_val throws NullPointerException here instead of failing the check.
        if (field_val.equalsIgnoreCase("")) {
            businessLogic.gettoast("Please Enter "+field,activity);
            return false;
        }
        return true;
    }

    public static boolean checkZero(String field_val, String field, Context activity) {
        // Only the exact text "0" fails, so "00" or "0.0" pass.
        if (field_val.equalsIgnoreCase("0")) {
            businessLogic.gettoast("Please Enter Valid"+field,activity);
            return false;
        }
        return true;
    }

    public static boolean checkSpinner(int selected_pos, String field, Context activity){
        // Only position 0 fails; any other index, negative ones included, passes.
        if (selected_pos == 0) {
            businessLogic.gettoast("Please Select "+field,activity);
            return false;
        }
        return true;
    }

    public static boolean mobileNumberValidation(String mobno, Context activity){
        boolean flag=false;
        // Any exception, such as one from a null mobno, is printed and the method returns false
        // without showing a toast.
        try {
            // Example: "9876543210" passes, "6123456789" fails on its first digit and "987654321"
            // fails on its length.
            if (mobno.length()==10 && !mobno.equals("0000000000") && ((String.valueOf(mobno.charAt(0)))
                    .equals("9")||(String.valueOf(mobno.charAt(0)).equals("8"))
                    ||(String.valueOf(mobno.charAt(0)).equals("7")))) {
                flag = true;
            }
            else {
                businessLogic.gettoast("Please Enter Valid Mobile Number",activity);
                flag = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * Output is 200x200 when type is "alone" in any case and 100x100 otherwise; the whole source
     * is scaled to fill that square whatever its aspect ratio.
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage,String type) {
        int targetWidth = 0;
        int targetHeight = 0;
        if (type.equalsIgnoreCase("alone")) {
            targetWidth = 200;
            targetHeight = 200;
        } else {
            targetWidth = 100;
            targetHeight = 100;
        }

        Bitmap targetBmpImg = Bitmap.createBitmap(targetWidth,
                targetHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBmpImg);

        Path path = new Path();
        // Circle centred at ((w-1)/2, (h-1)/2) with radius min(w,h)/2, e.g. centre 99.5 and radius
        // 100 in the 200 case; pixels outside it stay transparent in the new ARGB_8888 bitmap.
        path.addCircle(((float) targetWidth - 1) / 2, ((float) targetHeight - 1)
                / 2, Math.min(((float) targetWidth), ((float) targetHeight)) / 2,
                Path.Direction.CCW);
        canvas.clipPath(path);
        Bitmap sourceBitmap = scaleBitmapImage;
        canvas.drawBitmap(
                sourceBitmap,
                new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap
                        .getHeight()), new Rect(0, 0, targetWidth, targetHeight),
                null);
        return targetBmpImg;
    }

    /**
     * month uses Calendar's zero-based numbering, unlike getDateList, and the returned "month"
     * value is zero-based too.
     */
    public HashMap getNextDateOfDay(int year, int month,int date, String meeting_day) {

        HashMap map = null;
        Calendar cal = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Only year, month and day are replaced; cal keeps the current time of day.
        cal.set(year, month, date);
        // If no day name matches, key is 0. DAY_OF_WEEK is never 0, so null is returned instead.
        int key = getDayVal(meeting_day);
        if (key == 0) {
            return map;
        }
        // Moves forward at most six days, and the start date itself counts when it already falls
        // on the day. Example: starting on Wednesday the 10th with "fri" stops on Friday the 12th.
        while (cal.get(Calendar.DAY_OF_WEEK) != key) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        // only dates that are not after today are returned
        if((today.get(Calendar.DAY_OF_MONTH)>=cal.get(Calendar.DAY_OF_MONTH)
                ||today.get(Calendar.MONTH) != cal.get(Calendar.MONTH)
                ||today.get(Calendar.YEAR) != cal.get(Calendar.YEAR))
                &&(today.get(Calendar.MONTH)>=cal.get(Calendar.MONTH)
                || today.get(Calendar.YEAR) != cal.get(Calendar.YEAR))
                &&(today.get(Calendar.YEAR) >= cal.get(Calendar.YEAR))){
            // Keys are "date", "month" and "year", each holding a boxed int.
            map = new HashMap();
            map.put("date", cal.get(Calendar.DAY_OF_MONTH));
            map.put("month", cal.get(Calendar.MONTH));
            map.put("year", cal.get(Calendar.YEAR));
        }

        return map;
    }

    /**
     * month is one-based here; the result holds days of the month in the order of
     * meeting_day_list, and identical entries add the same day again.
     */
    public ArrayList getDateList(int year, int month, ArrayList meeting_day_list) {

        int key,cnt=0;
        ArrayList meeting_day_temp_list = new ArrayList();
        Calendar cal;
        Calendar today = Calendar.getInstance();
        for(int i=0;i<meeting_day_list.size();i++) {
            cal = Calendar.getInstance();
            // Starts from the 1st, converting the one-based month to Calendar's zero-based value.
            cal.set(year, month-1, 1);
            key = getDayVal(meeting_day_list.get(i).toString());
            // Ordinal words are matched case-sensitively by substring, so "First mon" works but
            // "first mon" does not.
            if(meeting_day_list.get(i).toString().contains("First")){cnt=1;}
            else if(meeting_day_list.get(i).toString().contains("Second")){cnt=2;}
            else if(meeting_day_list.get(i).toString().contains("Third")){cnt=3;}
            else if(meeting_day_list.get(i).toString().contains("Fourth")){cnt=4;}
            if (cnt == 0 || key == 0) {
                continue;
            }
            // j counts the matches so far, the 1st included. Example: if the 1st is a Monday,
            // "First mon" stops on the 1st and "Second mon" on the 8th.
            int j=cal.get(Calendar.DAY_OF_WEEK)==key?1:0;
            // Every month has at least 28 days, so each weekday occurs at least four times and the
            // walk for cnt up to 4 stays within the month.
            while (cal.get(Calendar.DAY_OF_WEEK) != key || j != cnt) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
                if (cal.get(Calendar.DAY_OF_WEEK) == key)
                    j++;
            }

            // only dates that are not after today are collected
            if((today.get(Calendar.DAY_OF_MONTH)>=cal.get(Calendar.DAY_OF_MONTH)
                    ||today.get(Calendar.MONTH) != cal.get(Calendar.MONTH)
                    ||today.get(Calendar.YEAR) != cal.get(Calendar.YEAR))
                    &&(today.get(Calendar.MONTH)>=cal.get(Calendar.MONTH)
                    || today.get(Calendar.YEAR) != cal.get(Calendar.YEAR))
                    &&(today.get(Calendar.YEAR) >= cal.get(Calendar.YEAR)))
            meeting_day_temp_list.add(cal.get(Calendar.DAY_OF_MONTH));
        }
        return meeting_day_temp_list;
    }

    /**
     * Matching is case-sensitive and by substring, giving Calendar's SUNDAY to SATURDAY, or 0 if
     * nothing matches.
     */
    public int getDayVal(String day) {
        int key = 0;
        // Full lowercase names work as well as short ones, since "monday" contains "mon", but
        // "Monday" with a capital letter gives 0; a null day throws NullPointerException.
        if (day.contains("sun"))
            key = Calendar.SUNDAY;
        else if (day.contains("mon"))
            key = Calendar.MONDAY;
        else if (day.contains("tue"))
            key = Calendar.TUESDAY;
        else if (day.contains("wed"))
            key = Calendar.WEDNESDAY;
        else if (day.contains("thu"))
            key = Calendar.THURSDAY;
        else if (day.contains("fri"))
            key = Calendar.FRIDAY;
        else if (day.contains("sat"))
            key = Calendar.SATURDAY;

        return key;
    }
}
