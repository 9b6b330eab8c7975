/*
 * Shows a group member's savings history, works out how much savings is still owed and whether a
 * penalty is due, and lets the member pay that sum. onCreate loads the history rows and the
 * member's default product settings from Databasehandler, then picks one of three schedulers:
 * weekly, monthlyDay for named weekday occurrences, or montlyDate for numbered dates. Each
 * scheduler walks the history in order and builds up the shared fields total_amount, to_be_paid
 * and penalty_total. onCreate writes the results to the amount and penalty views. The pay handler
 * stores their sum as a meeting row and opens MemberPassbook. The schedulers read start, end,
 * savings, penalty_days and penalty_amount, so onCreate must set those before calling any of them.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.Weeks;

/**
 * Runs as an Activity. Every computed value lives in instance fields that onCreate fills before
 * the scheduler methods read them.
 */
public class SavingsFragment extends Activity {

    /**
     * Built when the activity object is created, before onCreate runs, with the activity itself
     * passed as the constructor argument.
     */
    Databasehandler db = new Databasehandler(this);

    BusinessLogic bl = new BusinessLogic();

    Validations v = new Validations();

    TextView total_val, penalty_val, amount_val,noHistory;

    String shg_id, member_id,shg_name, member_name;

    ListView sav_list;

    /**
     * Payment history rows. The schedulers read the payment date from getcin as day/month/year
     * split on '/', and the paid amount from getName as an integer.
     */
    ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
    /**
     * Default settings read by position in onCreate: 0 formation date, 1 subscription, 2 savings,
     * 3 frequency, 4 meeting day(s), 5 penalty flag, and 6 and 7 grace days and penalty amount
     * when the flag is yes.
     */
    ArrayList details = new ArrayList();

    /**
     * Outputs of the chosen scheduler. Both start at 0, so when no scheduler runs the pay button
     * ends up disabled.
     */
    int to_be_paid = 0, penalty_total = 0;

    Button pay;
    byte[] photo;

    String regex = "(?<=[\\w&&\\D])(?=\\d)";

    int[] meetingDay = new int[1];

    String total = "0";
    /**
     * Day-of-month numbers of the named occurrences in one month, as returned by v.getDateList.
     * monthlyDay rebuilds it per payment month and again for the current month.
     */
    ArrayList meeting_day_temp_list = new ArrayList();
    /**
     * Fixed meeting dates kept as digit-only strings, which is why montlyDate compares them with
     * paid_date_int + "".
     */
    ArrayList meeting_date_list = new ArrayList();
    /**
     * Raw comma-separated meeting day names, passed to v.getDateList each time a month's dates are
     * rebuilt.
     */
    ArrayList meeting_day_list = new ArrayList();

    /**
     * Sum of payments credited as savings by the scheduler. Late overpayments are credited with
     * the penalty part removed.
     */
    int total_amount = 0;

    Date current_date_obj = new Date();
    /**
     * The MM pattern gives a 1-based month, so March yields 3. This matches the month that Joda's
     * DateTime expects for end.
     */
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    String current_date = dateFormat.format(current_date_obj);
    /**
     * Today's date is fixed when the object is created and split into day, month and year, which
     * the schedulers compare against payment dates.
     */
    String[] cur_items = current_date.split("/");
    int cur_year = Integer.parseInt(cur_items[2]);
    int cur_month = Integer.parseInt(cur_items[1]);
    int cur_day = Integer.parseInt(cur_items[0]);

    String[] meeting_date_Array, meeting_day_Array;

    // Start date of the Group

    String dof, meeting_frequency, meeting_day, penalty;
    /**
     * penalty_days is a grace period in days added to each meeting day before a payment counts as
     * late. penalty_amount is the flat charge for lateness.
     */
    int subscription, savings, penalty_days, penalty_amount;
    /**
     * start is the formation date and end is today, both at midnight. Weeks.weeksBetween and
     * Months.monthsBetween count only whole periods between them.
     */
    DateTime start, end;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savings_fragment);
        Intent intent = getIntent();
        shg_id = intent.getStringExtra("shg_id");
        member_id = intent.getStringExtra("member_id");
        shg_name = intent.getStringExtra("shg_name");
        member_name = intent.getStringExtra("member_name");
        photo = intent.getByteArrayExtra("photo");
        sav_list = (ListView) findViewById(R.id.sub_list);
        total_val = (TextView) findViewById(R.id.total_val);
        amount_val = (TextView) findViewById(R.id.amount_val);
        penalty_val = (TextView) findViewById(R.id.penalty_val);
        noHistory = (TextView) findViewById(R.id.nohistory);
        pay = (Button) findViewById(R.id.pen_pay);

        // History rows are fetched with the "sav" key. An empty result hides the list and shows
        // the no-history label instead.
        list = db.getSubSavHistory(member_id, "sav");
        if(list.isEmpty()){
            sav_list.setVisibility(View.GONE);
            noHistory.setVisibility(View.VISIBLE);
        }
        else{
            sav_list.setVisibility(View.VISIBLE);
            noHistory.setVisibility(View.GONE);

        }
        ItemListBaseAdapter adapter = new ItemListBaseAdapter(this,
                list, "mpsavings",db, null);

        // The helper calls adapter.getView itself, so it can size the list before the adapter is
        // attached.
        setListViewHeightBasedOnChildren(sav_list,list.size(),adapter);

            sav_list.setAdapter(adapter);


        total = db.getTotalSubsav(member_id, "sav");
        total_val.setText(total);
        // With settings incomplete, only a toast is shown and no scheduler runs. to_be_paid and
        // penalty_total stay 0, so the pay button is disabled below.
        if (!db.isSettingsCompleted(shg_id, "all"))
            bl.gettoast("Complete Group Settings and Product Settings to Proceed",
                    SavingsFragment.this);
        else {
            details = db.getDefaultSubSav(member_id, "sub_def", shg_id);
            dof = details.get(0).toString();
            subscription = Integer.parseInt(details.get(1).toString());
            savings = Integer.parseInt(details.get(2).toString());
            meeting_frequency = details.get(3).toString();
            meeting_day = details.get(4).toString();
            penalty = details.get(5).toString();

            // Penalties apply only when the flag is "yes" in any case. Otherwise grace days and
            // charge are both 0, so lateness is judged against the meeting day itself and adds
            // nothing.
            if (penalty.equalsIgnoreCase("yes")) {
                penalty_days = Integer.parseInt(details.get(6).toString());
                penalty_amount = Integer.parseInt(details.get(7).toString());
            } else {
                penalty_days = 0;
                penalty_amount = 0;
            }
            // The formation date is taken as the part before the first space and split on '-' into
            // year, month and day, in that order.
            String[] items = dof.split(" ")[0].split("-");
            int form_year = Integer.parseInt(items[0]);
            int form_month = Integer.parseInt(items[1]);
            int form_day = Integer.parseInt(items[2]);
            start = new DateTime(form_year, form_month, form_day, 0, 0, 0, 0);// start
            // date
            end = new DateTime(cur_year, cur_month, cur_day, 0, 0, 0, 0);// end date
            // Monthly settings naming an ordinal such as "First" go to monthlyDay, other monthly
            // settings go to montlyDate, and every other frequency goes to weekly.
            if (meeting_frequency.equalsIgnoreCase("monthly")) {
                if (meeting_day.contains("First")
                        || meeting_day.contains("Second")
                        || meeting_day.contains("Third")
                        || meeting_day.contains("Fourth")) {
                    meeting_day_Array = meeting_day.split(",");
                    for (int i = 0; i < meeting_day_Array.length; i++)
                        meeting_day_list.add(meeting_day_Array[i]);
                    // This list is built from the formation month. monthlyDay replaces it as soon
                    // as it sees the first nonzero payment.
                    meeting_day_temp_list = v.getDateList(form_year, form_month,
                            meeting_day_list);
                    monthlyDay();
                } else {
                    // Each comma-separated entry keeps only its digits, so an entry like "5th"
                    // becomes "5".
                    meeting_date_Array = meeting_day.split(",");
                    for (int i = 0; i < meeting_date_Array.length; i++)
                        meeting_date_list.add(meeting_date_Array[i].replaceAll(
                                "[^0-9]", ""));
                    montlyDate();

                }
            } else
                weekly();

        }
        amount_val.setText(to_be_paid + "");
        penalty_val.setText(penalty_total + "");

        // The button is disabled only when nothing is owed and no penalty is due.
        if(to_be_paid ==0 && penalty_total ==0){
            pay.setEnabled(false);
            pay.setBackgroundColor(R.color.grey);
        }
    }

    /**
     * Fits the ListView height to all its rows so the whole list shows without scrolling inside
     * it. Each row is measured through the adapter, reusing the previous view as convertView.
     * Dividers are then added for getCount()-1 gaps. Example: three rows of 50 px with a 2 px
     * divider give 1 + 150 + 2*2 = 155.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView,int Size, ItemListBaseAdapter penadapter) {

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 1;
        View view = null;

        for (int i = 0; i < Size; i++) {

            view = penadapter.getView(i, view, listView);

            view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();


        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (penadapter.getCount() - 1));
        listView.setLayoutParams(params);

        listView.requestLayout();
    }

    /**
     * Credits each nonzero payment, in date order, against the weekly meeting after the previous
     * payment. A payment within the grace days counts in full. A late payment counts only as
     * savings if it covers savings, and otherwise adds a penalty. The result is expected savings
     * of (whole weeks + 1) * savings minus the credited total.
     */
    public void weekly() {
        int previous_date = 0;
        int previous_month = 0;
        int previous_year = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemDetails item = list.get(i);
            String payment_date = item.getcin();
            int paid_amount = Integer.parseInt(item.getName());
            String[] date = payment_date.split("/");
            String paid_date = date[0];
            String paid_month = date[1];
            String paid_year = date[2];
            int paid_date_int = Integer.parseInt(paid_date);
            int paid_month_int = Integer.parseInt(paid_month);
            int paid_year_int = Integer.parseInt(paid_year);
            Calendar cal = Calendar.getInstance();
            cal.set(paid_year_int, paid_month_int, paid_date_int);
            if (paid_amount != 0) {
                // The first payment has no earlier meeting to compare with, so it always counts in
                // full, as does every payment when the meeting day names no weekday.
                if (previous_year == 0 || v.getDayVal(meeting_day) == 0) {
                    total_amount += paid_amount;
                } else {
                    // The previous month is passed 0-based, and the returned month is shifted back
                    // by one so it can be compared with the 1-based paid month.
                    HashMap map = v.getNextDateOfDay(previous_year,
                            previous_month - 1, previous_date, meeting_day);
                    int correct_date = Integer.parseInt(map.get("date")
                            .toString());
                    int correct_month = Integer.parseInt(map.get("month")
                            .toString()) + 1;
                    int correct_year = Integer.parseInt(map.get("year")
                            .toString());
                    // A payment is on time if it is in the meeting's month by meeting date plus
                    // grace days. Payments in the month before the meeting, including across a
                    // year end, also count when their day is at least that date plus grace.
                    // Example: meeting on the 10th with 3 grace days makes a payment on the 13th
                    // of that month on time.
                    if (((paid_date_int <= (correct_date + penalty_days)) && (paid_month_int == correct_month)
                            && (paid_year_int == correct_year))

                            || ((paid_date_int >= (correct_date + penalty_days)) && (correct_month
                            - paid_month_int) == 1 && (paid_year_int == correct_year))
                            || ((paid_date_int >= (correct_date + penalty_days)) && (paid_month_int
                            - correct_month) == 11 && (correct_year - paid_year_int) == 1)) {
                        total_amount += paid_amount;
                    } else {
                        // The expression reduces to savings, so a late payment of 150 with savings
                        // 100 credits 100. A late payment below savings credits nothing and adds
                        // one penalty.
                        if (paid_amount >= savings)
                            total_amount += paid_amount
                                    - (paid_amount - savings);
                        else
                            penalty_total += penalty_amount;
                    }
                }
                // Only nonzero payments move the reference date used to find the next meeting.
                previous_date = paid_date_int;
                previous_month = paid_month_int;
                previous_year = paid_year_int;

            }

        }

        // Expected savings cover every whole week since formation plus the current week. Example:
        // 4 weeks at 50 expects 250.
        Weeks weeks = Weeks.weeksBetween(start, end);
        int no_of_weeks = weeks.getWeeks();
        HashMap map = v.getNextDateOfDay(previous_year, previous_month - 1,
                previous_date, meeting_day);
        if (map != null) {
            int correct_date = Integer.parseInt(map.get("date").toString());
            int correct_month = Integer.parseInt(map.get("month").toString());
            int correct_year = Integer.parseInt(map.get("year").toString());

            // When nothing was credited, the whole expected sum is owed and one penalty is added.
            if (total_amount == 0) {
                to_be_paid = to_be_paid + (no_of_weeks * savings + savings);
                penalty_total += penalty_amount;
            } else {
                // Both branches add the same shortfall. The penalty is added only when today is
                // past the grace window relative to the last payment's month.
                if (((cur_day <= (correct_date + penalty_days)) && (cur_month - previous_month) == 1 && (cur_year == previous_year))
                        || ((cur_day <= (correct_date + penalty_days)) && (previous_month - cur_month) == 11 && (cur_year - previous_year) == 1)
                        || ((cur_day <= (correct_date + penalty_days)) && previous_month == cur_month && cur_year == previous_year)) {
                    to_be_paid = to_be_paid
                            + (((no_of_weeks * savings) + savings) - total_amount);
                } else {
                    to_be_paid = to_be_paid
                            + (((no_of_weeks * savings) + savings) - total_amount);
                    penalty_total += penalty_amount;
                }
            }
        }

        // However many penalties were added, at most one penalty amount is charged. Example: three
        // late payments at 20 give 60, which becomes 20.
        if (penalty_total != 0)
            penalty_total = penalty_amount;
        // An overpayment gives a negative shortfall, which is shown as 0 owed.
        if (to_be_paid < 0)
            to_be_paid = 0;

    }

    /**
     * Matches each nonzero payment to an expected meeting occurrence in that month's date list.
     * index points at the occurrence the next payment should settle and wraps round the list. Late
     * and short payments set or add penalties. Overpayments are taken to include the penalty and
     * clear it.
     */
    public void monthlyDay() {
        int current, index = 0;
        int previous_month = 0;
        int previous_year = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemDetails item = list.get(i);
            String payment_date = item.getcin();
            int paid_amount = Integer.parseInt(item.getName().toString());

            if (paid_amount != 0) {
                String[] date = payment_date.split("/");
                String paid_date = date[0];
                String paid_month = date[1];
                String paid_year = date[2];
                int paid_date_int = Integer.parseInt(paid_date);
                int paid_month_int = Integer.parseInt(paid_month);
                int paid_year_int = Integer.parseInt(paid_year);
                // This month's meeting dates are rebuilt whenever the payment falls in another month
                // than the previous one, the first payment included.
                if (paid_month_int != previous_month || paid_year_int != previous_year) {
                    meeting_day_temp_list.clear();
                    meeting_day_temp_list = v.getDateList(paid_year_int,
                            paid_month_int, meeting_day_list);
                }

                if (previous_year == 0) // for the first time!!
                {
                    // The first payment sets index to its slot when its day is a meeting day.
                    // Either way its amount is credited in full.
                    if (meeting_day_temp_list.contains(paid_date_int)) {
                        index = meeting_day_temp_list.indexOf(paid_date_int);
                        total_amount = total_amount + paid_amount;
                    } else {
                        total_amount = total_amount + paid_amount;

                    }
                } else {
                    // current is the meeting day the present payment is expected to settle.
                    current = Integer.parseInt(meeting_day_temp_list.get(index).toString());
                    // At index 0 the payment may fall in the next month, or in January after a
                    // December payment, since the last occurrence was settled before. A payment
                    // past the grace days still counts, but one at or below savings sets the
                    // penalty.
                    if (index == 0) // previous payment may be paid on last occurance
                    {


                        if (((paid_date_int <= (current + penalty_days))
                                && ((paid_month_int - previous_month) == 1) && paid_year_int == previous_year)
                                || ((paid_date_int <= ((current + penalty_days)))
                                && ((previous_month - paid_month_int) == 11) && ((paid_year_int - previous_year) == 1))
                                || (((paid_date_int <= (current + penalty_days)))
                                && (previous_month == paid_month_int) && previous_year == paid_year_int)) {
                            // An amount above savings is treated as savings plus penalty. Example:
                            // savings 100, penalty 10 and paid 110 credits 100 and clears the
                            // penalty.
                            if (paid_amount > savings) {
                                total_amount = total_amount + paid_amount
                                        - penalty_amount;
                                penalty_total = 0;
                            } else {
                                total_amount += paid_amount;

                            }

                        } else {
                            if (paid_amount > savings) {
                                total_amount = total_amount + paid_amount
                                        - penalty_amount;
                                penalty_total = 0;
                            } else {
                                total_amount += paid_amount;
                                penalty_total = penalty_amount;

                            }
                        }

                    }

                    else if ((paid_date_int <= (current + penalty_days)) && previous_month == paid_month_int && previous_year == paid_year_int) {
                        // Same month and within the grace days of the expected occurrence means on
                        // time. Only an overpayment changes the penalty here.
                        if (paid_amount > savings) {
                            total_amount = total_amount + paid_amount
                                    - penalty_amount;
                            penalty_total = 0;
                        } else {
                            total_amount += paid_amount;
                        }
                    }

                    else {
                        //One day consists multiple occurance are not considered
                        if ((paid_date_int > (current + penalty_days))
                                && (previous_month == paid_month_int)
                                && (previous_year == paid_year_int)
                                && (paid_date_int < Integer.parseInt(meeting_day_temp_list.get((index + 1) % meeting_day_temp_list.size()).toString()))
                                && ((index + 1) % meeting_day_temp_list.size() != 0)) {
                            // Reached when the payment is after the grace days but before the next
                            // occurrence in the same month, and that next occurrence does not wrap
                            // to index 0.
                            if (paid_amount > savings) {
                                total_amount = total_amount + paid_amount
                                        - penalty_amount;
                                penalty_total = 0;
                            } else {
                                total_amount += paid_amount;
                                penalty_total = penalty_amount;
                            }
                        } else {
                            // Otherwise the expected occurrence counts as missed: a penalty is
                            // added and i is stepped back. After index advances below, the same
                            // payment is checked against the following occurrence.
                            penalty_total += penalty_amount;
                            i--;
                        }

                    }
                }

                // The index moves to the next occurrence and wraps. With two meetings a month it
                // goes 0, 1, 0.
                index++;

                index = index % meeting_day_temp_list.size();
                previous_month = paid_month_int;
                previous_year = paid_year_int;
            }
        }
        // Expected savings are whole months since formation times savings times meetings per
        // month. Example: 5 months, savings 100 and 2 meetings gives 1000. This uses the list size
        // of the last month rebuilt above.
        Months months = Months.monthsBetween(start, end);
        int no_of_months = months.getMonths();
        int total_payment = no_of_months * savings
                * meeting_day_temp_list.size();
        int overdue_payment = total_payment;


        // The current month's occurrence days are rebuilt so that meetings already past today can
        // be added.
        meeting_day_temp_list = v.getDateList(cur_year, cur_month,
                meeting_day_list);
        // Each meeting before today adds one savings to the expected total. Each meeting before
        // today by more than the grace days adds one to the overdue total instead.
        for (int i = 0; i < meeting_day_temp_list.size(); i++) {
            if (cur_day > Integer.parseInt(meeting_day_temp_list.get(i)
                    .toString()))
                total_payment += savings;
            if (cur_day > Integer.parseInt(meeting_day_temp_list.get(i)
                    .toString()) + penalty_days)
                overdue_payment += savings;
        }

        // One penalty amount is charged here when an installment past its grace days is unpaid;
        // otherwise the loop's result stands.
        if (total_amount < overdue_payment)
            penalty_total = penalty_amount;

        // The amount owed is the expected total minus everything credited.
        to_be_paid = to_be_paid + (total_payment - total_amount);

        // Any nonzero penalty collapses to one penalty amount. Zero or negative values become 0.
        if (penalty_total != 0)
            penalty_total = penalty_amount;
        else if (penalty_total <= 0)
            penalty_total = 0;

        // When nothing is owed, no penalty is shown either.
        if (to_be_paid <= 0) {
            to_be_paid = 0;
            penalty_total = 0;
        }


    }

    /**
     * Works like monthlyDay, but against the fixed meeting_date_list, which stays the same for
     * every month. Membership and index lookups therefore use the payment day as a string.
     */
    public void montlyDate() {
        int current, index = 0;
        int previous_month = 0;
        int previous_year = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemDetails item = list.get(i);
            String payment_date = item.getcin();
            int paid_amount = Integer.parseInt(item.getName().toString());

            if (paid_amount != 0) {
                String[] date = payment_date.split("/");
                String paid_date = date[0];
                String paid_month = date[1];
                String paid_year = date[2];
                int paid_date_int = Integer.parseInt(paid_date);
                int paid_month_int = Integer.parseInt(paid_month);
                int paid_year_int = Integer.parseInt(paid_year);
                if (previous_year == 0) // for the first time!!
                {

                    // indexOf on the string form finds the slot only for an exact text match with
                    // the digit-only entry.
                    if (meeting_date_list.contains(paid_date_int + "")) {
                        index = meeting_date_list.indexOf(paid_date_int + "");
                        total_amount = total_amount + paid_amount;
                    } else {
                        total_amount = total_amount + paid_amount;
                    }
                } else {
                    current = Integer.parseInt(meeting_date_list.get(index).toString());
                    // The index-0 case accepts the next month or a year wrap, as in monthlyDay.
                    if (index == 0) // previous payment may be paid on last occurance
                    {


                        if (((paid_date_int <= (current + penalty_days))
                                && ((paid_month_int - previous_month) == 1) && paid_year_int == previous_year)
                                || ((paid_date_int <= ((current + penalty_days)))
                                && ((previous_month - paid_month_int) == 11) && ((paid_year_int - previous_year) == 1))
                                || (((paid_date_int <= (current + penalty_days)))
                                && (previous_month == paid_month_int) && previous_year == paid_year_int)) {
                            // Above savings, the excess up to one penalty amount is taken as the
                            // penalty, which is then cleared.
                            if (paid_amount > savings) {
                                total_amount = total_amount + paid_amount
                                        - penalty_amount;
                                penalty_total = 0;
                            } else {
                                total_amount += paid_amount;

                            }

                        } else {
                            if (paid_amount > savings) {
                                total_amount = total_amount + paid_amount
                                        - penalty_amount;
                                penalty_total = 0;
                            } else {
                                total_amount += paid_amount;
                                penalty_total = penalty_amount;

                            }
                        }

                    }

                    else if ((paid_date_int <= (current + penalty_days)) && previous_month == paid_month_int && previous_year == paid_year_int) {
                        // Same month and within the grace days of the expected date: the payment
                        // is credited, with the penalty removed from an overpayment.
                        if (paid_amount > savings) {
                            total_amount = total_amount + paid_amount
                                    - penalty_amount;
                            penalty_total = 0;
                        } else {
                            total_amount += paid_amount;
                        }
                    }

                    else {

                        if ((paid_date_int > (current + penalty_days))
                                && (previous_month == paid_month_int)
                                && (previous_year == paid_year_int)
                                && (paid_date_int < Integer.parseInt(meeting_date_list.get((index + 1) % meeting_date_list.size()).toString()))
                                && ((index + 1) % meeting_date_list.size() != 0)) {
                            // Reached when the payment falls after the grace days and before the
                            // next fixed date in the same month, with no wrap.
                            if (paid_amount > savings) {
                                total_amount = total_amount + paid_amount
                                        - penalty_amount;
                                penalty_total = 0;
                            } else {
                                total_amount += paid_amount;
                                penalty_total = penalty_amount;
                            }
                        } else {
                            // The expected date is missed. The penalty grows and the same payment
                            // is retried against the next date.
                            penalty_total += penalty_amount;
                            i--;
                        }

                    }
                }

                index++;

                // The index wraps modulo the number of fixed dates.
                index = index % meeting_date_list.size();
                previous_month = paid_month_int;
                previous_year = paid_year_int;
            }
        }
        Months months = Months.monthsBetween(start, end);
        int no_of_months = months.getMonths();
        // Expected savings are whole months since formation times savings times the number of
        // fixed dates.
        int total_payment = no_of_months * savings * meeting_date_list.size();
        int overdue_payment = total_payment;


        // The same fixed dates serve the current month: past ones add to the expected total, and
        // ones past the grace days add to the overdue total.
        for (int i = 0; i < meeting_date_list.size(); i++) {
            if (cur_day > Integer.parseInt(meeting_date_list.get(i).toString())){
                total_payment += savings;
            }
            if (cur_day > Integer.parseInt(meeting_date_list.get(i).toString()) + penalty_days){
                overdue_payment += savings;
            }
        }

        // One penalty amount is charged here when an installment past its grace days is unpaid;
        // otherwise the loop's result stands.
        if (total_amount < overdue_payment)
            penalty_total = penalty_amount;
        // The shortfall is added to to_be_paid, which onCreate then displays.
        to_be_paid = to_be_paid + (total_payment - total_amount);
        // As in monthlyDay, the penalty becomes either one penalty amount or 0.
        if (penalty_total != 0)
            penalty_total = penalty_amount;
        else if (penalty_total <= 0)
            penalty_total = 0;

        // A settled or overpaid account shows nothing owed and no penalty.
        if (to_be_paid <= 0) {
            to_be_paid = 0;
            penalty_total = 0;
        }

    }

    /**
     * Takes a View so it can serve as a click handler. It records one meeting row for today and,
     * on success, opens the member passbook.
     */
    public void pay(View view) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date dateobj = new Date();
        // The date is stored in the same day/month/year text form that the schedulers split when
        // reading history.
        String date = dateFormat.format(dateobj);

        ContentValues values = new ContentValues();
        values.put("member_Id", member_id);
        values.put("shg_Id", shg_id);
        values.put("Date", date);
        // The stored savings value is the amount owed plus the penalty. Example: 200 owed with a
        // 20 penalty stores 220.
        values.put("savings", (to_be_paid + penalty_total));
        values.put("attendance", "true");
        values.put("subscription", "0");
        // The returned row id decides success.
        long result = db.save(values, "microfin_member_meeting");
        System.out.println("result=======================>"+result);
        // Only a positive result shows the toast and moves on. Otherwise the activity stays open
        // with no message.
        if(result >0 )
        {
            bl.gettoast("Successfully Paid!!!", this);

            System.out.println("Amount Successfully paid=======================>");
            System.out.println("shg_id=======================>"+shg_id);
            System.out.println("shg_name=======================>"+shg_name);
            System.out.println("member_id=======================>"+member_id);
            System.out.println("member_name=======================>"+member_name);
            System.out.println("photo=======================>"+photo.length);

            // The passbook receives the same group, member and photo extras this activity was
            // started with.
            Intent i = new Intent(this, MemberPassbook.class);
            i.putExtra("shg_id", shg_id);
            i.putExtra("shg_name", shg_name);
            i.putExtra("member_id", member_id);
            i.putExtra("photo", photo);
            i.putExtra("member_name", member_name);
            startActivity(i);
            // finish() closes this screen, so going back from the passbook does not return to the
            // old totals.
            finish();
        }


    }

}
