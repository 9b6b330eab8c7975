/*
 * Shows a dashboard of counts and three collapsible task sections, all read from Databasehandler.
 * onCreate binds the views, hides the three forms and wires their headers to one shared click
 * listener. It then fills the "shg" quick panel and the one-month and three-month counters by
 * splitting comma-separated strings returned by the database. show_shg and show_customer swap
 * which quick panel is visible and fill it. The listener opens or closes a section: on opening it
 * queries Taskcheck with a period key, builds an ItemListBaseAdapter, sizes the list to its rows
 * with setListViewHeightBasedOnChildren and slides the form down.
 */
package com.melbeza.onefin;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.anim.AnimUtil;
import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

public class Task extends ListActivity {
    /**
     * Created in a field initializer with this activity as its context, and shared by onCreate,
     * both show_ methods and the click listener.
     */
    Databasehandler db = new Databasehandler(this);
    /**
     * Row counts from the last Taskcheck call for each section, passed on to
     * setListViewHeightBasedOnChildren.
     */
    int todaysize;
    int monthsize;
    int weeksize;
    /**
     * Each "1" view shows a raw count and its "2" partner shows that count subtracted from a total
     * field.
     */
    TextView product1, group1, onlinereg1, ob1, meeting1, subscription1, attendance1, onlinereg12, ob12;
    TextView product2, group2, onlinereg2, ob2, meeting2, subscription2, attendance2, onlinereg22, ob22;
    private LinearLayout thisweekh, thisweekform;
    private LinearLayout todayh, todayform;
    private LinearLayout thismonthh, thismonthform;
    private ImageView todaylay, thisweeklay, thismonthlay,shglay,customerlay;
    private ListView thisweeklist, thismonthlist;
    /**
     * Replaced with a fresh query result each time the matching section is opened.
     */
    private ArrayList<ItemDetails> todaytasks;
    private ArrayList<ItemDetails> thisweektasks;
    private ArrayList<ItemDetails> thismonthtasks;
    LinearLayout shg,customer,shgquick,customerquick;
    TextView new_group_onemonth, new_group_threemonth, new_mem_registered_onemonth, new_mem_registered_threemonth, text_group_meet_onemonth,
            text_group_meet_threemonth, text_group_meetnot_onemonth, text_group_meetnot_threemonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // Any failure in view lookup, database access, split indexing or number parsing is caught
        // below, and the rest of onCreate is skipped.
        try {

            todaylay = (ImageView) findViewById(R.id.todaylay);
            thisweeklay = (ImageView) findViewById(R.id.thisweeklay);
            thismonthlay = (ImageView) findViewById(R.id.thismonthlay);
            todayform = (LinearLayout) findViewById(R.id.todayform);
            // The forms start hidden because the listener treats a form that is not shown as
            // closed, so the first click on a header opens it.
            todayform.setVisibility(View.GONE);
            thisweekform = (LinearLayout) findViewById(R.id.thisweekform);
            thisweekform.setVisibility(View.GONE);
            thismonthform = (LinearLayout) findViewById(R.id.thismonthform);
            thismonthform.setVisibility(View.GONE);
            todayh = (LinearLayout) findViewById(R.id.today);
            thisweekh = (LinearLayout) findViewById(R.id.thisweek);
            thismonthh = (LinearLayout) findViewById(R.id.thismonth);


            // One listener serves all three headers and tells them apart by view id.
            todayh.setOnClickListener(globalOnClickListener);
            thisweekh.setOnClickListener(globalOnClickListener);
            thismonthh.setOnClickListener(globalOnClickListener);

            thisweeklist = (ListView) findViewById(R.id.thisweeklist);
            thismonthlist = (ListView) findViewById(R.id.thismonthlist);


            shg = (LinearLayout) findViewById(R.id.shg);
            shgquick = (LinearLayout) findViewById(R.id.shgquick);
            shglay = (ImageView) findViewById(R.id.shglay);
            product1 = (TextView) findViewById(R.id.product1);
            product2 = (TextView) findViewById(R.id.product2);
            group1 = (TextView) findViewById(R.id.group1);
            group2 = (TextView) findViewById(R.id.group2);
            onlinereg1 = (TextView) findViewById(R.id.onlinereg1);
            onlinereg2 = (TextView) findViewById(R.id.onlinereg2);
            ob1 = (TextView) findViewById(R.id.ob1);
            ob2 = (TextView) findViewById(R.id.ob2);

            customer = (LinearLayout) findViewById(R.id.customer);
            customerquick = (LinearLayout) findViewById(R.id.customerquick);
            customerlay = (ImageView) findViewById(R.id.customerlay);
            meeting1 = (TextView) findViewById(R.id.meeting1);
            meeting2 = (TextView) findViewById(R.id.meeting2);
            subscription1 = (TextView) findViewById(R.id.subscription1);
            subscription2 = (TextView) findViewById(R.id.subscription2);
            attendance1 = (TextView) findViewById(R.id.attendance1);
            attendance2 = (TextView) findViewById(R.id.attendance2);

            onlinereg12 = (TextView) findViewById(R.id.onlinereg12);
            onlinereg22 = (TextView) findViewById(R.id.onlinereg22);
            ob12 = (TextView) findViewById(R.id.ob12);
            ob22 = (TextView) findViewById(R.id.ob22);

            new_group_onemonth = (TextView) findViewById(R.id.new_group_onemonth);
            new_group_threemonth = (TextView) findViewById(R.id.new_group_threemonth);
            new_mem_registered_onemonth = (TextView) findViewById(R.id.new_mem_registered_onemonth);
            new_mem_registered_threemonth = (TextView) findViewById(R.id.new_mem_registered_threemonth);
            text_group_meet_onemonth = (TextView) findViewById(R.id.text_group_meet_onemonth);
            text_group_meet_threemonth = (TextView) findViewById(R.id.text_group_meet_threemonth);
            text_group_meetnot_onemonth = (TextView) findViewById(R.id.text_group_meetnot_onemonth);
            text_group_meetnot_threemonth = (TextView) findViewById(R.id.text_group_meetnot_threemonth);
            // Fills the "shg" panel at startup and makes it the visible one, hiding the customer
            // panel; the argument passed is not read.
            show_shg(shgquick);
            // Only the first two comma-separated fields are used, as one-month and three-month
            // values: "4,10" puts 4 and 10 in the two views. With fewer than two fields, indexing
            // throws and the catch below ends setup.
            String group_str = db.getreg_date("shg");
            String[] group_split = group_str.split(",");
            new_group_onemonth.setText(group_split[0]);
            new_group_threemonth.setText(group_split[1]);
            String member_str = db.getreg_date("member");
            String[] member_split = member_str.split(",");
            new_mem_registered_onemonth.setText(member_split[0]);
            new_mem_registered_threemonth.setText(member_split[1]);
            String meeting_str = db.getreg_date("meeting_count");
            String[] meeting_split = meeting_str.split(",");
            text_group_meet_onemonth.setText(meeting_split[0]);
            text_group_meet_threemonth.setText(meeting_split[1]);
            // The meeting counts are passed back as strings, and the result is split the same way
            // into one-month and three-month values.
            String mn = db.meeting_not_conducted(meeting_split[0], meeting_split[1]);
            String[] meetingnot_split = mn.split(",");
            text_group_meetnot_onemonth.setText(meetingnot_split[0]);
            text_group_meetnot_threemonth.setText(meetingnot_split[1]);

        } catch (Exception e) {
            // The exception is printed only, so the screen remains with whatever views were filled
            // before the failure.
            e.printStackTrace();
        }


    }

    /**
     * Its (View) signature fits Android's layout onClick handler form. It needs at least five
     * comma fields from getQuick("shg"), with index 3 as the total. For example, "2,5,1,10,4"
     * shows product 2/8, group 5/5, onlinereg 1/9 and ob 4/6.
     */
    public void show_shg(View v){
        shgquick.setVisibility(View.VISIBLE);
        customerquick.setVisibility(View.GONE);
        String shg_det=db.getQuick("shg");
        // The upred arrow marks the open panel and downred marks the closed one; show_customer
        // sets them the other way round.
        shglay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
        customerlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
        String[] shgvalues=shg_det.split(",");
        product1.setText(shgvalues[0]);
        // parseInt throws NumberFormatException on a non-numeric field, and this method does not
        // catch it; only the call from onCreate is inside a try.
        int pval=Integer.parseInt(shgvalues[3])-Integer.parseInt(shgvalues[0]);
        product2.setText(String.valueOf(pval));
        group1.setText(shgvalues[1]);
        int gval=Integer.parseInt(shgvalues[3])-Integer.parseInt(shgvalues[1]);
        group2.setText(String.valueOf(gval));

        onlinereg1.setText(shgvalues[2]);
        int oval=Integer.parseInt(shgvalues[3])-Integer.parseInt(shgvalues[2]);
        onlinereg2.setText(String.valueOf(oval));

        ob1.setText(shgvalues[4]);
        int onbval=Integer.parseInt(shgvalues[3])-Integer.parseInt(shgvalues[4]);
        ob2.setText(String.valueOf(onbval));
    }


    /**
     * Mirrors show_shg for the customer panel, reading four comma fields with index 2 as the
     * total. For example, "3,1,8,2" shows meeting 3/5, subscription 3/5, onlinereg 1/7, ob 2/6 and
     * attendance 3/5.
     */
    public void show_customer(View v) {
        shgquick.setVisibility(View.GONE);
        customerquick.setVisibility(View.VISIBLE);
        String shg_det=db.getQuick("customer");
        shglay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
        customerlay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
        String[] shgvalues=shg_det.split(",");
        meeting1.setText(shgvalues[0]);
        int meet=Integer.parseInt(shgvalues[2])-Integer.parseInt(shgvalues[0]);
        meeting2.setText(String.valueOf(meet));

        subscription1.setText(shgvalues[0]);
        int subs=Integer.parseInt(shgvalues[2])-Integer.parseInt(shgvalues[0]);
        subscription2.setText(String.valueOf(subs));

        onlinereg12.setText(shgvalues[1]);
        int oreg=Integer.parseInt(shgvalues[2])-Integer.parseInt(shgvalues[1]);
        onlinereg22.setText(String.valueOf(oreg));

        ob12.setText(shgvalues[3]);
        int ob=Integer.parseInt(shgvalues[2])-Integer.parseInt(shgvalues[3]);
        ob22.setText(String.valueOf(ob));

        attendance1.setText(shgvalues[0]);
        int att=Integer.parseInt(shgvalues[2])-Integer.parseInt(shgvalues[0]);
        attendance2.setText(String.valueOf(att));
    }

    /**
     * Built in a field initializer; the anonymous class reaches the activity's fields and
     * Task.this through its enclosing instance.
     */
    final OnClickListener globalOnClickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {

            switch (v.getId()) {

                case R.id.today:

                    // isShown is true only when the form and all its ancestors are visible, and it
                    // serves as the open or closed test.
                    if (todayform.isShown()) {
                        AnimUtil.slide_up(Task.this, todayform);
                        todayform.setVisibility(View.GONE);
                        todaylay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
                    } else {
                        // The empty list is replaced at once by the Taskcheck result, so the size
                        // comes from the returned list.
                        todaytasks = new ArrayList<ItemDetails>();
                        todaytasks = db.Taskcheck("today");
                        todaysize = todaytasks.size();
                        final ItemListBaseAdapter todayAdapter = new
                                ItemListBaseAdapter(getApplicationContext(), todaytasks, "Task", null, null);
                        final OnTouchListener globalOnTouch = new OnTouchListener() {

                            @Override
                            public boolean onTouch(final View v, final MotionEvent event) {
                                // Stops the enclosing scroll container from intercepting the
                                // gesture so the inner list receives it. Returning false lets the
                                // list still handle the touch itself.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        };

                        // The today section uses the ListActivity's own list from getListView
                        // rather than a field. It is sized before setListAdapter because the
                        // helper calls the adapter directly.
                        setListViewHeightBasedOnChildren(getListView(), todaysize, todayAdapter);
                        setListAdapter(todayAdapter);

                        todayform.setVisibility(View.VISIBLE);
                        AnimUtil.slide_down(Task.this, todayform);
                        todaylay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
                    }

                    break;
                case R.id.thisweek:

                    if (thisweekform.isShown()) {
                        thisweekform.setVisibility(View.GONE);
                        AnimUtil.slide_up(Task.this, thisweekform);
                        thisweeklay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
                    } else {
                        thisweektasks = new ArrayList<ItemDetails>();
                        thisweektasks = db.Taskcheck("weekly");
                        weeksize = thisweektasks.size();
                        final ItemListBaseAdapter thisweekAdapter = new
                                ItemListBaseAdapter(getApplicationContext(), thisweektasks, "Task", null, null);
                        final OnTouchListener globalOnTouch = new OnTouchListener() {

                            @Override
                            public boolean onTouch(final View v, final MotionEvent event) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        };
                        // The touch listener is attached here so the week list keeps its gestures
                        // inside a scrolling parent; the month section does the same below.
                        thisweeklist.setOnTouchListener(globalOnTouch);
                        setListViewHeightBasedOnChildren(thisweeklist, weeksize, thisweekAdapter);
                        thisweeklist.setAdapter(thisweekAdapter);
                        thisweekform.setVisibility(View.VISIBLE);
                        AnimUtil.slide_down(Task.this, thisweekform);
                        thisweeklay.setImageDrawable(getResources().getDrawable(R.drawable.upred));
                    }

                    break;
                case R.id.thismonth:

                    if (thismonthform.isShown()) {
                        thismonthform.setVisibility(View.GONE);
                        AnimUtil.slide_up(Task.this, thismonthform);
                        thismonthlay.setImageDrawable(getResources().getDrawable(R.drawable.downred));
                    } else {
                        thismonthtasks = new ArrayList<ItemDetails>();
                        // The "monthly" key drives the month query, matching "today" and "weekly"
                        // in the other two cases.
                        thismonthtasks = db.Taskcheck("monthly");
                        monthsize = thismonthtasks.size();
                        final ItemListBaseAdapter thismonthAdapter = new
                                ItemListBaseAdapter(getApplicationContext(), thismonthtasks, "Task", null, null);
                        final OnTouchListener globalOnTouch = new OnTouchListener() {

                            @Override
                            public boolean onTouch(final View v, final MotionEvent event) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        };

                        thismonthlist.setOnTouchListener(globalOnTouch);
                        setListViewHeightBasedOnChildren(thismonthlist, monthsize, thismonthAdapter);
                        thismonthlist.setAdapter(thismonthAdapter);


                        thismonthform.setVisibility(View.VISIBLE);
                        AnimUtil.slide_down(Task.this, thismonthform);

                        thismonthlay.setImageDrawable(getResources().getDrawable(R.drawable.upred));

                    }

                    break;
            }


        }

    };


    /**
     * Computes the list height by building every row through the adapter, measuring it and summing
     * the heights. It then writes the total into the list's LayoutParams so all rows fit without
     * the list needing to scroll. It is static and touches only its arguments.
     */
    static public void setListViewHeightBasedOnChildren(ListView myList, int Size, ItemListBaseAdapter penadapter) {
        // get listview height
        int totalHeight = 1;
        int listviewWidth = myList.getWidth();
        View view = null;
        // Built from the list's current width, which getWidth reports as 0 if the list has not
        // been laid out yet.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listviewWidth, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < Size; i++) {
            // Passing the previous row back in as convertView lets the adapter reuse one view for
            // measuring each position.
            view = penadapter.getView(i, view, myList);
            view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = myList.getLayoutParams();

        // totalHeight starts at 1, and one divider is added between each pair of rows. For
        // example, three rows of 48px with a 2px divider give 1 + 144 + 2*2 = 149. Size comes from
        // the caller while getCount comes from the adapter, and both describe the same list here.
        params.height = totalHeight + (myList.getDividerHeight() * (penadapter.getCount() - 1));

        myList.setLayoutParams(params);
        // Needed so the new height is applied on the next layout pass.
        myList.requestLayout();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; TasksActivity is
        // started on top of it.
        startActivity(new Intent(getApplicationContext(), TasksActivity.class));
    }


}
