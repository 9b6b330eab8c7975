/*
 * Validates form input and computes dates and round images for the UI. Each static check returns
 * true for acceptable input. Otherwise it passes a prompt and the caller's Context to the shared
 * businessLogic and returns false. The instance methods do not use that field. getRoundedShape
 * clips a bitmap to a circle. getNextDateOfDay and getDateList turn weekday names into Calendar
 * constants through getDayVal and keep only dates that are not after today.
 */
package com.melbeza.pacs.utility;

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
     * Shared by all static checks; each failure message goes to its gettoast together with the
     * caller's Context.
     */
    static BusinessLogic businessLogic= new BusinessLogic();

    /**
     * Only the exact empty string fails, so a value of spaces passes; value must not be null, as
     * equalsIgnoreCase is called on it.
     */
    public static boolean checkEmpty(String value, String name, Context context) {
        boolean flag = false;
        if (value.equalsIgnoreCase("")) {
            businessLogic.gettoast("Please Enter " + name,context);
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * Only the text "0" fails; "00" or "0.0" pass, since the string is compared rather than a
     * parsed number.
     */
    public static boolean checkZero(String value, String name, Context context) {
        boolean flag = false;
        if (value.equalsIgnoreCase("0")) {
            businessLogic.gettoast("Please Enter Valid"  + name,context);
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }


/**
 * A value of 0 fails, so index 0 is treated as nothing chosen; any other index, including a
 * negative one, passes.
 */
public static boolean checkSpinner(int value, String spinner, Context context){

        boolean flag = false;

        if (value == 0){
            businessLogic.gettoast("Please Select " + spinner, context);
            flag = false;
        }else {
            flag = true;
        }

        return flag;
}

    /**
     * Accepts exactly ten characters starting with 9, 8 or 7, other than "0000000000"; for example
     * "9876543210" passes and "6123456789" fails with a prompt. A null number throws inside the
     * try, is printed, and yields false without a prompt.
     */
    public static boolean mobileNumberValidation(String mobileNumber,Context context) {
        boolean flag=false;
        try {
            if(mobileNumber.length()==10 && !mobileNumber.equals("0000000000") && (String.valueOf(mobileNumber.charAt(0)).equals("9") || String.valueOf(mobileNumber.charAt(0)).equals("8") || String.valueOf(mobileNumber.charAt(0)).equals("7"))){
                flag=true;
            }else {
                businessLogic.gettoast("Please Enter Valid Mobile Number",context);
                flag=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * "alone" in any case gives a 200 by 200 result and any other flag gives 100 by 100. The
     * circle is centred at (size-1)/2 with radius size/2, so a size of 200 gives centre 99.5 and
     * radius 100. The whole source is scaled into that square, and only pixels inside the clip are
     * drawn.
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage,String flag) {// getting bitmap from  passed param
        int targetWidth = 0;// mention width of image
        int targetHeight = 0;// mention height of image

        if(flag.equalsIgnoreCase("alone")){
            targetWidth = 200;// mention width of image
            targetHeight = 200;// mention height of image
        } else {
            targetWidth = 100;// mention width of image
            targetHeight = 100;// mention height of image
        }

        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight, Bitmap.Config.ARGB_8888);
        // creating new  object

        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2,
                ((float) targetHeight - 1) / 2,
                (Math.min(((float) targetWidth),
                        ((float) targetHeight)) / 2),
                Path.Direction.CCW);
        canvas.clipPath(path); // makes it round

        Bitmap sourceBitmap = scaleBitmapImage;
        canvas.drawBitmap(sourceBitmap,
                new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()),
                new Rect(0, 0, targetWidth,
                        targetHeight), null);// mentioning canvas
        return targetBitmap;// returning our created circular bitmap
    }


    /**
     * mon is 0-based here because it goes straight to Calendar.set, unlike getDateList, which
     * subtracts 1.
     */
    public HashMap getNextDateOfDay(int year,int mon,int day,String dayOfWeek) {
        HashMap hashMap=null;
        Calendar cal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        cal.set(year,mon,day);
        int dayOfWeekVal;
        dayOfWeekVal=getDayVal(dayOfWeek);
        // Steps forward at most six days; starting on a Monday with "wed" lands two days later.
        // dayOfWeek must contain an abbreviation getDayVal knows, since this loop ends only on a
        // match.
        while (cal.get(Calendar.DAY_OF_WEEK) != dayOfWeekVal) {//expected day
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // only a date that is not after today is returned
        if((todayCal.get(Calendar.DAY_OF_MONTH)>=cal.get(Calendar.DAY_OF_MONTH) || todayCal.get(Calendar.MONTH)!=cal.get(Calendar.MONTH) || todayCal.get(Calendar.YEAR)!=cal.get(Calendar.YEAR))&&(todayCal.get(Calendar.MONTH)>=cal.get(Calendar.MONTH) || todayCal.get(Calendar.YEAR)!=cal.get(Calendar.YEAR))&&(todayCal.get(Calendar.YEAR)>=cal.get(Calendar.YEAR))) {
            // The day is compared only when month and year equal today's, and the month only when
            // the year does; a later date leaves hashMap null.
            hashMap=new HashMap();
            hashMap.put("date",cal.get(Calendar.DAY_OF_MONTH));
            hashMap.put("month",cal.get(Calendar.MONTH));
            hashMap.put("year",cal.get(Calendar.YEAR));
        }
        return hashMap;
    }

    /**
     * Each entry yields at most one day number, so the result may be shorter than the list and
     * does not record which entry produced which day.
     */
    public ArrayList getDateList(int year,int mon,ArrayList dayOfWeekList) {// mention month form 1 to 12
        ArrayList meetingDayTempList = new ArrayList();
        int occourance = 0;
        Calendar todayCal = Calendar.getInstance();

        for(int i=0;i<dayOfWeekList.size();i++) {

            Calendar cal = Calendar.getInstance();
            // A fresh Calendar for each entry restarts counting from the 1st of the month.
            cal.set(year, mon - 1, 1);

            int dayOfWeekVal;
            dayOfWeekVal = getDayVal(dayOfWeekList.get(i).toString());

            // occourance is declared outside the loop, so an entry without First to Fourth reuses
            // the previous entry's value; if the very first entry has none, it stays 0 and the
            // loop stops at the first match, counting the 1st.
            if (dayOfWeekList.get(i).toString().contains("First"))
                occourance = 1;
            else if (dayOfWeekList.get(i).toString().contains("Second"))
                occourance = 2;
            else if (dayOfWeekList.get(i).toString().contains("Third"))
                occourance = 3;
            else if (dayOfWeekList.get(i).toString().contains("Fourth"))
                occourance = 4;

            // In a month starting on a Tuesday, "Second mon" starts count at 0; the 7th makes it 1
            // and the 14th makes it 2, so the 14th is chosen.
            int count = (cal.get(Calendar.DAY_OF_WEEK) == dayOfWeekVal) ? 1 : 0;

            // Counts matching weekdays from the 1st onwards. If the month starts on the wanted
            // weekday, "First" yields the 1st.
            while (!(cal.get(Calendar.DAY_OF_WEEK) == dayOfWeekVal && count >= occourance)) {//expected day
                cal.add(Calendar.DAY_OF_MONTH, 1);
                if (cal.get(Calendar.DAY_OF_WEEK) == dayOfWeekVal)
                    count++;
            }

            // only dates that are not after today are added
            if ((todayCal.get(Calendar.DAY_OF_MONTH) >= cal.get(Calendar.DAY_OF_MONTH) || todayCal.get(Calendar.MONTH) != cal.get(Calendar.MONTH) || todayCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) && (todayCal.get(Calendar.MONTH) >= cal.get(Calendar.MONTH) || todayCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) && (todayCal.get(Calendar.YEAR) >= cal.get(Calendar.YEAR))) {
                // Only the day of month is stored; month and year come from the arguments.
                meetingDayTempList.add(cal.get(Calendar.DAY_OF_MONTH));
            }
        }

        return meetingDayTempList;
    }

    /**
     * Checks lower-case substrings in order and returns the first match, so "Second mon" gives
     * Calendar.MONDAY. Matching is case-sensitive, and text containing none of them gives 0, which
     * no DAY_OF_WEEK value equals.
     */
    public int  getDayVal(String dayOfWeek)
    {
        int dayOfWeekVal=0;
        if(dayOfWeek.contains("sun"))
            dayOfWeekVal=Calendar.SUNDAY;
        else if(dayOfWeek.contains("mon"))
            dayOfWeekVal=Calendar.MONDAY;
        else if(dayOfWeek.contains("tue"))
            dayOfWeekVal=Calendar.TUESDAY;
        else if(dayOfWeek.contains("wed"))
            dayOfWeekVal=Calendar.WEDNESDAY;
        else if(dayOfWeek.contains("thu"))
            dayOfWeekVal=Calendar.THURSDAY;
        else if(dayOfWeek.contains("fri"))
            dayOfWeekVal=Calendar.FRIDAY;
        else if(dayOfWeek.contains("sat"))
            dayOfWeekVal=Calendar.SATURDAY;

        return dayOfWeekVal;
    }

}
