/*
 * Holds shared, mutable state for the survey screens in one lazily created object. getInstance
 * builds it on first call and then keeps returning the same one, held in the static mTestContext.
 * Screens store values through the setters and later read them back through the getters on that
 * same object, so a value set on one screen is seen by every later reader until it is overwritten.
 * Every setter stores its argument as given, with no checks, and every getter returns the stored
 * value directly.
 */
package com.melbeza.util;

public class SurveyContext {
    /**
     * Public and not final, so code outside getInstance can replace or clear the shared object;
     * setting it to null makes the next getInstance call build a fresh one with all defaults
     * restored.
     */
    public static SurveyContext mTestContext = null;
    /**
     * Both read as 0 until set.
     */
    private int shgid = 0,mpin = 0;
    private double portfolio;
    /**
     * shgname, requestpage, shg_id and member_id have no initializer and read as null until set,
     * while the other strings start as empty text; kyc_status alone starts as "tour".
     */
    private String shgname,requestpage,shg_id,trans="",
            member_id,idss="",lat ="",longtiude="",mobileno="",types="",start_time="",end_time="",page_redirect="",
            request="",meeting_id="",latts="",longs="",places="",kyc_status="tour";
    /**
     * Package-private rather than private, so classes in this package can read or write these
     * directly as well as through the accessors.
     */
    String group_check="",msg_board="";
    /**
     * Stays null until setImgNo is called.
     */
    private byte[] imgNo = null;
    private int camerastatus=0;

    public String getGroup_check() {
        return group_check;
    }

    public void setGroup_check(String group_check) {
        this.group_check = group_check;
    }

    public String getMsg_board() {
        return msg_board;
    }

    public void setMsg_board(String msg_board) {
        this.msg_board = msg_board;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getIdss() {
        return idss;
    }

    public void setIdss(String idss) {
        this.idss = idss;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getLatts() {
        return latts;
    }

    public void setLatts(String latts) {
        this.latts = latts;
    }

    public String getLongs() {
        return longs;
    }

    public void setLongs(String longs) {
        this.longs = longs;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getPage_redirect() {
        return page_redirect;
    }

    public void setPage_redirect(String page_redirect) {
        this.page_redirect = page_redirect;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getKyc_status() {
        return kyc_status;
    }

    public void setKyc_status(String kyc_status) {
        this.kyc_status = kyc_status;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongtiude() {
        return longtiude;
    }

    public void setLongtiude(String longtiude) {
        this.longtiude = longtiude;
    }

    public String getShgname() {
        return shgname;
    }

    public void setShgname(String shgname) {
        this.shgname = shgname;
    }

    public String getRequestpage() {
        return requestpage;
    }

    public void setRequestpage(String requestpage) {
        this.requestpage = requestpage;
    }

    public int getCamerastatus() {
        return camerastatus;
    }

    public void setCamerastatus(int camerastatus) {
        this.camerastatus = camerastatus;
    }

    public int getShgid() {
        return shgid;
    }

    public void setShgid(int shgid) {
        this.shgid = shgid;
    }

    /**
     * Creates an instance only when mTestContext is null; otherwise it returns whatever
     * mTestContext currently holds.
     */
    public static SurveyContext getInstance(){
        if(mTestContext == null){
            mTestContext = new SurveyContext();
        }
        return mTestContext;
    }

    /**
     * Reads 0.0 until set, since the field has no initializer.
     */
    public double getPortfolio() {
        return portfolio;
    }

    public void setPortfolio(double portfolio) {
        this.portfolio = portfolio;
    }

    public int getMpin() {
        return mpin;
    }

    public void setMpin(int mpin) {
        this.mpin = mpin;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by every
     * later reader of the shared instance.
     */
    public byte[] getImgNo() {
        return imgNo;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setImgNo(byte[] imgNo) {
        this.imgNo = imgNo;
    }

    public String getShg_id() {
        return shg_id;
    }

    public void setShg_id(String shg_id) {
        this.shg_id = shg_id;
    }
}
