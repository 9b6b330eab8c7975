/*
 * Lazily created shared holder of session values: page selection, two session strings, an mpin,
 * latitude and longitude as text, a mobile number and a camera status. The values are instance
 * fields, so code sees the same values only when it goes through getInstance.
 */
package com.melbeza.pacs.utility;

public class SurveyContext 
{

	public static SurveyContext mTestContext = null;

	private String page_selection = "";
	private String sess = "";
	/**
	 * sess1 starts as "nil", while the other strings start empty and the ints start at 0.
	 */
	private String sess1 = "nil";
	private int mpin = 0;
	private String      lat="";
	private String      longtiude="";
	private String mobileno="";
	private int camerastatus=0;


	public String getSess1() {
		return sess1;
	}

	public void setSess1(String sess1) {
		this.sess1 = sess1;
	}

	public int getMpin() {
		return mpin;
	}

	public void setMpin(int mpin) {
		this.mpin = mpin;
	}

	public String getSess() {
		return sess;
	}

	public void setSess(String sess) {
		this.sess = sess;
	}

	public String getPage_selection() {
		return page_selection;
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

	public void setPage_selection(String page_selection) {
		this.page_selection = page_selection;
	}	

	/**
	 * Creates the object on the first call and returns the same one afterwards.
	 */
	public static SurveyContext getInstance(){

		if(mTestContext == null){
			mTestContext = new SurveyContext();
		}
		return mTestContext;
	}

	public int getCamerastatus() {
		return camerastatus;
	}

	public void setCamerastatus(int camerastatus) {
		this.camerastatus = camerastatus;
	}


}
